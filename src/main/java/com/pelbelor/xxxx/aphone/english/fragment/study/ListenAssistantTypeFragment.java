/*
 * Shows a panel that slides in from the left, 60% of the screen wide, listing the exercise types
 * of the selected edition without the entry at index 5. Tapping a row writes its exercise type
 * into the adapter's selection. Commit copies that selection into category.selectBean, caches it
 * as JSON per user and position, and reports it to the listener; back only dismisses and reports.
 * The category and position come from arguments read in convertView, and setupAdapter, called from
 * onStart, depends on them.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.dialog.BaseFragmentDialog;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.summer.adapter.AssistantMoreAdapter;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;

import zhl.common.utils.AppStorage;
import zhl.common.utils.CacheUtils;

public class ListenAssistantTypeFragment extends BaseFragmentDialog {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rv_assistant_more)
    RecyclerView rvAssistantMore;
    private GradeVolumeTypeCategoryEntity category;

    /**
     * Receives category.selectBean whenever the panel is closed with back or commit.
     */
    interface TypeSelectListener {
        void onTypeSelected(GradeVolumeTypeCategoryEntity.SelectBean selectBean);
    }

    private int position;
    private UserEntity user;
    private Gson gson;
    private AssistantMoreAdapter adapter;
    private TypeSelectListener listener;

    private void setupAdapter() {
        // Copies the edition's list so that removing an entry leaves the category's own list
        // untouched. The list needs at least six entries, or remove(5) throws
        // IndexOutOfBoundsException.
        List exercises = new ArrayList(category.edition_list.get(category.selectBean.editionPosition).exercise_list);
        exercises.remove(5);
        adapter = new AssistantMoreAdapter(category.selectBean);
        rvAssistantMore.setAdapter(adapter);
        rvAssistantMore.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setNewData(exercises);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows after the removed entry sit one lower than in the full list, so the index
                // is shifted back: row 4 maps to entry 4, and row 5 maps to entry 6.
                ListenAssistantTypeFragment.this.adapter.selectBean.exercise =
                        category.edition_list
                                .get(category.selectBean.editionPosition)
                                .exercise_list.get(position < 5 ? position : position + 1).exercise_type;
                ListenAssistantTypeFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public static ListenAssistantTypeFragment newInstance(GradeVolumeTypeCategoryEntity category, int position) {
        ListenAssistantTypeFragment f = new ListenAssistantTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("argument_0", category);
        bundle.putInt("argument_1", position);
        f.setArguments(bundle);
        return f;
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.activity_assistant_more2;
    }

    public void showDialog(FragmentManager manager, int style) {
        super.show(manager);
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        ButterKnife.bind(this, holder.getConvertView());
        category = (GradeVolumeTypeCategoryEntity) getArguments().getSerializable("argument_0");
        position = getArguments().getInt("argument_1");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.LEFT;
            // The window is 60% of the screen wide (for example, 1080 px gives 648 px), full
            // height, and anchored to the left edge.
            lp.width = (int) (AppStorage.getScreenWidth(getActivity()) * 0.6);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.anim_slide_leftin_leftout);
            ViewUtils.inject(this, window.getDecorView());
        }
        user = OwnApplicationLike.getUserInfo();
        gson = new Gson();
        // Builds the adapter only on the first start, so a later onStart keeps the choice already
        // made in the list.
        if (adapter == null) {
            setupAdapter();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                dismiss();
                if (listener != null) {
                    listener.onTypeSelected(category.selectBean);
                }
                break;
            case R.id.tv_commit:
                // Only commit copies the adapter's pick back into the category before it is saved
                // and reported.
                category.selectBean.exercise = adapter.selectBean.exercise;
                UserEntity user = OwnApplicationLike.getUserInfo();
                Gson gson = new Gson();
                // The key ends with user_id followed directly by position; for example, user 42 at
                // position 3 gives a key ending in "423".
                CacheUtils.putString(getContext(), "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + user.user_id + position, gson.toJson(category.selectBean));
                dismiss();
                if (listener != null) {
                    listener.onTypeSelected(category.selectBean);
                }
                break;
        }
    }
}
