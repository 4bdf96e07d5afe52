/*
 * A left-anchored side dialog that loads the grade, volume, edition and exercise-type options for
 * one category and lets the user pick one of each from rows of tags. onStart sizes the window and
 * sends the category request. onSuccess merges the initial selection with a cached one and wires
 * an adapter and click listener to each row. Every row reads and writes the shared
 * categoryEntity.selectBean, and rows redraw from it after each click. The confirm button caches
 * that selection per user and category, passes it to the callback and the event bus, and closes
 * the dialog.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qiyukf.unicorn.widget.flowlayout.TagAdapter;
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.dialog.BaseFragmentDialog;
import com.pelbelor.xxxx.aphone.personal.entity.ExerciseNameEventBean;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zhl.common.base.ProgressDialogFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.request.RequestManager;
import zhl.common.utils.AppStorage;
import zhl.common.utils.CacheUtils;

/**
 * Implements RequestCallback so that the first load, every retry and the reload after the "more"
 * dialog all deliver their results to onSuccess and onFailure on this instance.
 */
public class ListenGradeVolumeTypeFragment extends BaseFragmentDialog implements RequestCallback {
    @BindView(R.id.fl_grade)
    TagFlowLayout flGrade;
    @BindView(R.id.fl_volume)
    TagFlowLayout flVolume;
    @BindView(R.id.fl_edition)
    TagFlowLayout flEdition;
    @BindView(R.id.fl_classify)
    TagFlowLayout flClassify;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_loading)
    RequestLoadingView rlLoading;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_tip)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvTip;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_loading)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_retry)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvRetry;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_edition)
    TextView tvEdition;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    /**
     * Initial selection passed through newInstance. It is copied into selectBean only to build the
     * default JSON, so a selection cached for the same user and category replaces it.
     */
    private int categoryId;
    private int grade;
    private int volume;
    private int edition;
    private int exercise;
    private int bookType;
    /**
     * Result of the last successful category request, and null until one succeeds, which the
     * confirm button checks. Its selectBean is the one mutable selection that every tag adapter
     * reads and every click listener writes.
     */
    private GradeVolumeTypeCategoryEntity categoryEntity;
    /**
     * Rebuilt whenever the edition changes, because the exercise list it shows belongs to the
     * edition at selectBean.editionPosition.
     */
    private TagAdapter classifyAdapter;
    /**
     * Both this and userEntity are set in onStart before the request is sent. onSuccess and the
     * confirm handler use them to build the cache key and to convert selectBean to and from JSON.
     */
    private Gson gson;
    private UserEntity userEntity;
    private ListenGradeVolumeTypeFragment.SelectCallback callback;

    /**
     * Builds the exercise-type row from the edition at selectBean.editionPosition, which must be a
     * valid index into edition_list. When isOnlyHYW is true and that edition has five or more
     * exercises, the first five are shown plus a trailing "more" tag. Otherwise the whole list is
     * used.
     */
    private TagAdapter createClassifyAdapter() {
        List<GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean> exerciseList = new ArrayList<>();
        if (OwnApplicationLike.isOnlyHYW()) {
            // Example: nine exercises with the selected one at index 7. The selected one is moved
            // to index 0 so that it stays among the five tags that are shown.
            if (categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.size() >= 5) {
                int select = 0;
                for (int i = 0; i < categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.size(); i++) {
                    if (categoryEntity.selectBean.exercise == categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.get(i).exercise_type) {
                        select = i;
                        break;
                    }
                }
                // add(0, …) shifts every element right by one, so the old copy of the selected
                // item now sits at select + 1 and is removed there. With select 7, the removal
                // happens at index 8.
                if (select > 4) {
                    categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.add(0, categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.get(select));
                    categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.remove(select + 1);
                }
                // drop a "more" item left from an earlier call before adding a new one
                if (categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.size() > 5
                        && categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.get(5).isMore) {
                    categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.remove(5);
                }
                // subList is a view of exercise_list, so the add below inserts the "more" item
                // into exercise_list itself at index 5. That is why the check above looks at index
                // 5, and why the click handler can map tag position 5 directly to
                // exercise_list.get(5).
                exerciseList = categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list.subList(0, 5);
                GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean listBean = new GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean();
                listBean.isMore = true;
                listBean.exercise_type_name = "更多";
                listBean.exercise_type = -1;
                exerciseList.add(listBean);
            } else {
                exerciseList = categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list;
            }
        } else {
            exerciseList = categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).exercise_list;
        }
        // Only the header label follows whether the chosen edition has any exercises; the tag row
        // itself is left visible here.
        if (exerciseList.size() == 0) {
            tv_classify.setVisibility(View.GONE);
        } else {
            tv_classify.setVisibility(View.VISIBLE);
        }
        // Final reference for the anonymous adapter. Its size marks the last position, the only
        // place where the "more" tag is drawn.
        final List<GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean> tagList = exerciseList;
        return new TagAdapter<GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean>(exerciseList) {
            @Override
            public View getView(FlowLayout parent, int position, GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean bean) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.book_set_r8_item, parent, false);
                // The "more" tag gets an arrow drawable, blue text and wider 18dp padding, then
                // returns early, so it never goes through the selected highlight below.
                if (OwnApplicationLike.isOnlyHYW() && position == tagList.size() - 1 && bean.isMore) {
                    Drawable drawable = getResources().getDrawable(R.drawable.double_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTag.setCompoundDrawables(null, null, drawable, null);
                    tvTag.setTextColor(getResources().getColor(R.color.color_3089F0));
                    tvTag.setBackgroundResource(R.drawable.bg_gray_r8);
                    tvTag.setText("更多");
                    tvTag.setPadding(DensityUtils.dp2px(getContext(), 18), 0, DensityUtils.dp2px(getContext(), 18), 0);
                    return tvTag;
                } else {
                    tvTag.setPadding(DensityUtils.dp2px(getContext(), 11), 0, DensityUtils.dp2px(getContext(), 11), 0);
                    tvTag.setCompoundDrawables(null, null, null, null);
                }
                tvTag.setText(bean.exercise_type_name);
                // Drawing the selected tag also copies its name into selectBean.exerciseName,
                // which the confirm button later saves and posts. A restored selection therefore
                // has its name filled only once this tag is rendered.
                if (categoryEntity.selectBean.exercise == bean.exercise_type) {
                    categoryEntity.selectBean.exerciseName = bean.exercise_type_name;
                    tvTag.setTextColor(getResources().getColor(R.color.white));
                    tvTag.setBackgroundResource(R.drawable.bg_green_r8);
                } else {
                    tvTag.setTextColor(getResources().getColor(R.color.text_666666));
                    tvTag.setBackgroundResource(R.drawable.bg_gray_r8);
                }
                return tvTag;
            }
        };
    }

    /**
     * Shows the loading state and sends the category request for categoryId. The retry listener
     * repeats exactly these two steps, and the outcome arrives in onSuccess or onFailure.
     */
    private void requestCategories() {
        rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                rlLoading.showLoading("正在加载年级信息，请稍候...");
                RequestManager.execute(RequestFactory.getRequest(693, categoryId), ListenGradeVolumeTypeFragment.this);
            }
        });
        rlLoading.showLoading("正在加载年级信息，请稍候...");
        RequestManager.execute(RequestFactory.getRequest(693, categoryId), ListenGradeVolumeTypeFragment.this);
    }

    /**
     * Packs the category id and the initial grade, volume, edition, exercise and book type into
     * arguments under argument_0 to argument_5. convertView reads them back by the same keys, so
     * the two methods must change together.
     */
    public static ListenGradeVolumeTypeFragment newInstance(int param1, int grade, int volume, int edition, int exercise, int bookType) {
        ListenGradeVolumeTypeFragment fragment = new ListenGradeVolumeTypeFragment();
        Bundle args = new Bundle();
        args.putInt("argument_0", param1);
        args.putInt("argument_1", grade);
        args.putInt("argument_2", volume);
        args.putInt("argument_3", edition);
        args.putInt("argument_4", exercise);
        args.putInt("argument_5", bookType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.listen_grade_valume_dialog_layout;
    }

    /**
     * Optional. When it is null, confirming still caches the selection, but no callback runs and
     * the selection is not posted on the event bus.
     */
    public void setSelectCallback(ListenGradeVolumeTypeFragment.SelectCallback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager, int animalStyle) {
        super.show(manager);
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        // Binds the annotated views from the dialog's view; the loading view and tag rows used in
        // onStart and onSuccess come from this binding. The argument fields hold only the starting
        // selection, not what is displayed.
        ButterKnife.bind(this, holder.getConvertView());
        categoryId = getArguments().getInt("argument_0");
        grade = getArguments().getInt("argument_1");
        volume = getArguments().getInt("argument_2");
        edition = getArguments().getInt("argument_3");
        exercise = getArguments().getInt("argument_4");
        bookType = getArguments().getInt("argument_5");
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        ProgressDialogFragment.dismissDialog(getActivity());
        // Only type 693 failures put the loading view into its error state. Every failure hides
        // the progress dialog and shows a toast.
        if (request.getType() == 693) {
            rlLoading.showError(msg);
        }
        showToast(msg);
    }

    /**
     * Runs on every start of the dialog, so each start fetches the categories again and rebuilds
     * all the rows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.LEFT;
            // Example: on a 1080-pixel-wide screen the dialog is 648 pixels wide, pinned to the
            // left edge at full height.
            params.width = (int) (AppStorage.getScreenWidth(getActivity()) * 0.6);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.anim_slide_leftin_leftout); //设置窗口弹出动画
            ViewUtils.inject(this, window.getDecorView());
        }
        // The user and Gson must be ready before requestCategories, because onSuccess builds the
        // cache key from user_id and parses JSON with gson.
        userEntity = OwnApplicationLike.getUserInfo();
        gson = new Gson();
        requestCategories();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        ProgressDialogFragment.dismissDialog(getActivity());
        if (result.getR()) {
            if (request.getType() == 693) {
                categoryEntity = (GradeVolumeTypeCategoryEntity) result.getT();
                if (categoryEntity != null) {
                    rlLoading.hide();
                    // grade_list and volume_list hold numeric codes, and their display names are
                    // appended in the same order. Tags are drawn from the name lists while clicks
                    // read the code lists at the same position, so each pair must stay aligned.
                    for (int grade : categoryEntity.grade_list) {
                        categoryEntity.grade_name.add(Constants.getGradeName(grade));
                    }
                    for (int volume : categoryEntity.volume_list) {
                        categoryEntity.volume_name.add(Constants.getVolumeName(volume));
                    }

                    // These arguments only shape the default JSON. If a selection is cached under
                    // the key below, it replaces selectBean entirely, including editionPosition.
                    categoryEntity.selectBean.grade = grade;
                    categoryEntity.selectBean.volume = volume;
                    categoryEntity.selectBean.edition = edition;
                    categoryEntity.selectBean.exercise = exercise;
                    categoryEntity.selectBean.book_type = bookType;
                    // The key is the prefix, then user_id, then categoryId, so each user keeps one
                    // saved selection per category. Example: user 12 and category 3 give the
                    // prefix followed by "123". The confirm button writes to the same key.
                    String dataJson = CacheUtils.getStringOrDefault(getContext(), "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + userEntity.user_id + categoryId, gson.toJson(categoryEntity.selectBean));
                    categoryEntity.selectBean = gson.fromJson(dataJson, GradeVolumeTypeCategoryEntity.SelectBean.class);
                    flGrade.setAdapter(new TagAdapter<String>(categoryEntity.grade_name) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.book_set_r8_item, parent, false);
                            tvTag.setCompoundDrawables(null, null, null, null);
                            tvTag.setText(s);
                            // The highlight is worked out from selectBean on every render, so a
                            // click only has to update selectBean and call notifyDataChanged.
                            if (categoryEntity.selectBean.grade == categoryEntity.grade_list.get(position)) {
                                tvTag.setTextColor(getResources().getColor(R.color.white));
                                tvTag.setBackgroundResource(R.drawable.bg_green_r8);
                            } else {
                                tvTag.setTextColor(getResources().getColor(R.color.text_666666));
                                tvTag.setBackgroundResource(R.drawable.bg_gray_r8);
                            }
                            return tvTag;
                        }
                    });
                    flGrade.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Only the grade changes here; the volume, edition and exercise
                            // selections stay as they were.
                            categoryEntity.selectBean.grade = categoryEntity.grade_list.get(position);
                            flGrade.getAdapter().notifyDataChanged();
                            return true;
                        }
                    });
                    flVolume.setAdapter(new TagAdapter<String>(categoryEntity.volume_name) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.book_set_r8_item, parent, false);
                            tvTag.setCompoundDrawables(null, null, null, null);
                            tvTag.setText(s);
                            if (categoryEntity.selectBean.volume == categoryEntity.volume_list.get(position)) {
                                tvTag.setTextColor(getResources().getColor(R.color.white));
                                tvTag.setBackgroundResource(R.drawable.bg_green_r8);
                            } else {
                                tvTag.setTextColor(getResources().getColor(R.color.text_666666));
                                tvTag.setBackgroundResource(R.drawable.bg_gray_r8);
                            }
                            return tvTag;
                        }
                    });
                    flVolume.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            categoryEntity.selectBean.volume = categoryEntity.volume_list.get(position);
                            flVolume.getAdapter().notifyDataChanged();
                            return true;
                        }
                    });
                    // Editions whose edition_id is 22 are dropped before the size checks, so they
                    // are neither shown nor counted.
                    Iterator<GradeVolumeTypeCategoryEntity.EditionListBean> iterator = categoryEntity.edition_list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().edition_id == 22) {
                            iterator.remove();//内部调用该对象的remove()
                        }
                    }
                    // With a single edition the row is hidden, and that edition's id is written
                    // into the selection because the user has no choice to make.
                    if (categoryEntity.edition_list.size() == 1) {
                        flEdition.setVisibility(View.GONE);
                        tvEdition.setVisibility(View.GONE);
                        categoryEntity.selectBean.edition = categoryEntity.edition_list.get(0).edition_id;
                    } else {
                        flEdition.setVisibility(View.VISIBLE);
                        tvEdition.setVisibility(View.VISIBLE);
                    }
                    // With no editions there is no exercise list to read, so the classify row is
                    // hidden, edition is set to 0 and neither the edition adapter nor the classify
                    // adapter is created.
                    if (categoryEntity.edition_list.size() == 0) {
                        flClassify.setVisibility(View.GONE);
                        tv_classify.setVisibility(View.GONE);
                        categoryEntity.selectBean.edition = 0;
                    } else {
                        flEdition.setAdapter(new TagAdapter<GradeVolumeTypeCategoryEntity.EditionListBean>(categoryEntity.edition_list) {
                            @Override
                            public View getView(FlowLayout parent, int position, GradeVolumeTypeCategoryEntity.EditionListBean bean) {
                                TextView tvTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.book_set_r8_item, parent, false);
                                tvTag.setCompoundDrawables(null, null, null, null);
                                tvTag.setText(bean.edition_name);
                                // An edition matches only when both edition_id and book_type
                                // agree. While drawing, the matching tag writes its position into
                                // editionPosition, which createClassifyAdapter and the classify
                                // click handler use as their index into edition_list.
                                if (categoryEntity.selectBean.edition == bean.edition_id && categoryEntity.selectBean.book_type == bean.book_type) {
                                    categoryEntity.selectBean.editionPosition = position;
                                    tvTag.setTextColor(getResources().getColor(R.color.white));
                                    tvTag.setBackgroundResource(R.drawable.bg_green_r8);
                                } else {
                                    tvTag.setTextColor(getResources().getColor(R.color.text_666666));
                                    tvTag.setBackgroundResource(R.drawable.bg_gray_r8);
                                }
                                return tvTag;
                            }
                        });
                        flEdition.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Position, id and book type are updated together. The classify
                                // row is then rebuilt because its exercises belong to the new
                                // edition. selectBean.exercise is left unchanged.
                                categoryEntity.selectBean.editionPosition = position;
                                categoryEntity.selectBean.edition = categoryEntity.edition_list.get(position).edition_id;
                                categoryEntity.selectBean.book_type = categoryEntity.edition_list.get(position).book_type;
                                flEdition.getAdapter().notifyDataChanged();
                                classifyAdapter = createClassifyAdapter();
                                flClassify.setAdapter(classifyAdapter);
                                return false;
                            }
                        });
                        // The classify row reads editionPosition, either as restored from the
                        // cache or as written by the edition adapter while it draws.
                        classifyAdapter = createClassifyAdapter();
                        flClassify.setAdapter(classifyAdapter);
                        flClassify.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The tag position indexes exercise_list directly. This lines up
                                // with the shown tags because the trimmed list is a prefix of
                                // exercise_list and the "more" item sits at index 5.
                                if (categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).
                                        exercise_list.get(position).isMore) {
                                    // The "more" tag opens a child dialog that receives the whole
                                    // entity. When it reports a choice, the category request is
                                    // sent again, and onSuccess rebuilds every row from the cache
                                    // and the fresh result.
                                    ListenAssistantTypeFragment fragment = ListenAssistantTypeFragment.newInstance(categoryEntity, categoryId);
                                    fragment.show(getChildFragmentManager());
                                    fragment.setListener(new ListenAssistantTypeFragment.TypeSelectListener() {
                                        @Override
                                        public void onTypeSelected(GradeVolumeTypeCategoryEntity.SelectBean selectBean) {
                                            RequestManager.execute(RequestFactory.getRequest(693, categoryId), ListenGradeVolumeTypeFragment.this);
                                        }
                                    });
                                } else {
                                    // A normal tag stores both the type and its name, so the
                                    // confirm button has the name even before the row redraws.
                                    categoryEntity.selectBean.exercise = categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).
                                            exercise_list.get(position).exercise_type;
                                    categoryEntity.selectBean.exerciseName = categoryEntity.edition_list.get(categoryEntity.selectBean.editionPosition).
                                            exercise_list.get(position).exercise_type_name;
                                    flClassify.getAdapter().notifyDataChanged();
                                }
                                return true;
                            }
                        });
                    }
                } else {
                    if (rlLoading != null) {
                        rlLoading.showEmpty(null, "暂无年级信息\n 敬请期待");
                    }
                }
            }
        } else {
            showToast(result.getMsg());
            rlLoading.hide();
        }
    }

    /**
     * Close only dismisses, without saving. Confirm caches selectBean under the key that onSuccess
     * reads, notifies the callback and the event bus, updates a stored name if one exists, then
     * dismisses.
     */
    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Leaving here keeps the dialog open while no load has succeeded, so the loading
                // view's retry is still available.
                if (categoryEntity == null) {
                    break;
                }
                CacheUtils.putString(getContext(), "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + userEntity.user_id + categoryId, gson.toJson(categoryEntity.selectBean));
                if (callback != null) {
                    callback.onSelected(categoryEntity.selectBean);
                    // Posted only when a callback is set, and only after the callback has been
                    // called with the same object.
                    EventBus.getDefault().post(categoryEntity.selectBean);
                }
                // The stored name is overwritten only when a non-empty one is already saved; with
                // none saved, no name event is posted. The new value is the exerciseName filled in
                // by the classify row.
                if (!TextUtils.isEmpty(CacheUtils.getString(getContext(), "KEY_TYPE_LISTEN_BOOK_NAME" + userEntity.user_id))) {
                    CacheUtils.putString(getContext(), "KEY_TYPE_LISTEN_BOOK_NAME" + userEntity.user_id, categoryEntity.selectBean.exerciseName);
                    ExerciseNameEventBean exerciseNameEventBean = new ExerciseNameEventBean();
                    exerciseNameEventBean.exerciseName = categoryEntity.selectBean.exerciseName;
                    EventBus.getDefault().post(exerciseNameEventBean);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed selection from the confirm button, synchronously and before the same
     * object is posted on the event bus.
     */
    interface SelectCallback {
        void onSelected(GradeVolumeTypeCategoryEntity.SelectBean selectBean);
    }
}
