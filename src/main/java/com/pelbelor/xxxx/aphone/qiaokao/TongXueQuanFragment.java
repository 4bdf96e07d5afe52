/*
 * Runs the classmate-circle home screen: a weekly sign-in strip, the user's coin count and avatar,
 * a layered avatar figure with an optional background image and animation, three PK entry tiles,
 * shortcuts to dubbing and picture books, and a paged activity feed. The fragment is its own
 * RequestCallback, so every request sent with "this" comes back to the single onSuccess or
 * onFailure, which switch on the request type. onCreateView must bind the layout, register with
 * EventBus, wire views and create the adapters before refreshAll fires the first requests, because
 * the response handlers write into the binding and adapters. Feed paging is shared through
 * pageIndex and hasNoMore, which refreshAll resets, the load-more listener advances and the feed
 * failure path rolls back. Lifecycle and visibility callbacks pause or resume the adapter's video
 * and audio helpers.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.data.StudyDataManager;
import com.pelbelor.xxxx.aphone.databinding.FragmentTongxuequanHomeBinding;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.dialog.VisualizeChooseSexDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.DubHomeActivity;
import com.pelbelor.xxxx.aphone.english.activity.mclass.StudentInfoFragmentActivity;
import com.pelbelor.xxxx.aphone.english.activity.zhltime.ZHLBookListActivity;
import com.pelbelor.xxxx.aphone.entity.AwardResultEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.SchoolmateCircleSignRspEntity;
import com.pelbelor.xxxx.aphone.entity.SchoolmateItemEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.entity.VisualizeEntity;
import com.pelbelor.xxxx.aphone.entity.VisualizeShowEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.ClassMateAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.ClassMateWeekAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.util.GoldRewardView;
import com.pelbelor.xxxx.aphone.summer.entity.PkSignUpInfoEntity;
import com.pelbelor.xxxx.aphone.summer.entity.PkStudentNumberEntity;
import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;
import com.pelbelor.xxxx.aphone.util.AudioBall.AudioBallManager;
import com.pelbelor.xxxx.aphone.util.GetRewardUtil;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.DensityUtils;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.ChineseNumberFormat;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import event.RefreshUserInfoEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import zhl.common.base.BaseActivity;
import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.AppStorage;
import zhl.common.utils.CommonUtils;

/**
 * 同学圈首页Fragment
 * <p>
 * 提供同学圈动态信息流的展示，支持动态列表的下拉刷新和上拉加载更多。
 */
public class TongXueQuanFragment extends BaseFragment implements RequestCallback {

    /**
     * Values compared against the integer that the gender query (type 762) returns; only 1 and 2
     * count as a chosen gender, and any other value shows the choose-gender hint.
     */
    public final static int SEX_MALE = 1;
    public final static int SEX_FEMALE = 2;
    public final static int SEX_UNKNOWN = 0;

    /**
     * Sent as the page size of each feed request and compared with each page's item count: a page
     * shorter than this marks the end of the feed.
     */
    private final static int PAGE_SIZE = 10;

    /**
     * Read back in onCreate from the "menuInfo" argument that newInstance stores.
     */
    private MenuInfo menuInfo;
    private int startPage = 1;
    private FragmentTongxuequanHomeBinding binding;
    private View rootView;

    private ClassMateAdapter classMateAdapter;
    private LottieAnimationView lottieAnimationView;
    /**
     * Latest sign-in response, null until a type 769 request succeeds; the sign button, the week
     * grid click and the statistics report all read it, and each does nothing or throws into its
     * own catch while it is null.
     */
    private SchoolmateCircleSignRspEntity signInfo;
    private ClassMateWeekAdapter weekAdapter;

    /**
     * 是否已经加载所有数据
     */
    private boolean hasNoMore;
    /**
     * Starts as male and is overwritten by the gender query or the dialog choice; renderVisualize
     * uses it to pick the default body image.
     */
    private int sexType = SEX_MALE;
    /**
     * The three PK jump targets are filled from the type 703 response by pk_type and stay null
     * until then, in which case handlePkClick falls back to the generic PK web page.
     */
    private JumpOpEntity wordPkJump;
    private JumpOpEntity mouthPkJump;
    private JumpOpEntity poemPkJump;
    /**
     * Created in initViews from the host activity; onRewardReceived uses it to show the gold
     * gained.
     */
    private GoldRewardView rewardHelper;
    /**
     * Zero-based feed page index: 0 means the first page, which replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 0;
    /**
     * Lets onStart skip its delayed reload on the first start, since onCreateView has just called
     * refreshAll.
     */
    private boolean isFirstStart = true;


    /**
     * Returns the first entry whose prop_type is 6, or null if none has it; the list must not be
     * null, and the only caller checks it has at least one item first.
     */
    private VisualizeEntity findSuitVisualize(List<VisualizeEntity> list) {
        for (VisualizeEntity entity : list) {
            if (entity.prop_type == 6) {
                return entity;
            }
        }
        return null;
    }

    /**
     * The "menuInfo" key here must match the key onCreate reads back from the arguments.
     */
    public static TongXueQuanFragment newInstance(MenuInfo info) {
        TongXueQuanFragment fragment = new TongXueQuanFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载签到信息
     */
    private void loadSignInfo() {
        // Request type 769; onSuccess casts its result to the sign-in response, stores it in
        // signInfo and refreshes the button and week grid.
        execute(RequestFactory.create(769), this);
    }

    /**
     * 更新用户信息显示
     */
    private void refreshUserInfo() {
        // The coin text changes only when member info exists; the avatar and VIP badge are
        // reloaded on every call.
        UserEntity entity = OwnApplicationLike.getUserInfo();
        UserMemberEntity userMemberEntity = entity.memberInfo;

        if (userMemberEntity != null) {
            int gold = userMemberEntity.gold;
            // The stored gold is divided by 100 with integer division before formatting, so 250
            // shows as 2 and 99 as 0.
            binding.tvCoin.setText(ChineseNumberFormat.formatCompactEnglish(gold / 100));
        }

        // Avatar loading runs even with no member info, so a user without it still gets an avatar
        // and the gray VIP badge.
        loadUserAvatar(entity);
    }

    /**
     * 更新性别显示状态
     *
     * @param canShow 是否可以显示虚拟形象
     */
    private void updateSexState(boolean canShow) {
        // True means a gender is known: the hint is hidden and the medal, store icon and a
        // clickable avatar frame are shown with no background; false reverses all of these and
        // puts back the placeholder background.
        if (canShow) {
            binding.llSexHint.setVisibility(View.GONE);
            binding.ivMadel.setVisibility(View.VISIBLE);
        } else {
            binding.llSexHint.setVisibility(View.VISIBLE);
            binding.ivMadel.setVisibility(View.GONE);
        }
        binding.ivStore.setVisibility(canShow ? View.VISIBLE : View.GONE);
        binding.flVisualize.setClickable(canShow);
        // Passing null clears the frame background so the rendered figure shows through; the
        // drawable is set again only while no gender is chosen.
        binding.flVisualize.setBackground(canShow ? null : context.getResources().getDrawable(R.drawable.fl_txq_user_visualize_draw_bg));

    }

    /**
     * 上报签到统计
     */
    private void reportSignStats() {
        // Wrapped in try because signInfo or the week adapter data may not be ready; any exception
        // is only printed and no statistic is sent.
        try {
            if (signInfo.sign_status == 1) {
                StatisticsUtil.reportResign();
            } else {
                // The count starts at 1 for the sign-in being made now, plus every week item
                // already marked signed: with three signed days it reports 4.
                int count = 1;
                for (SchoolmateItemEntity item : weekAdapter.getData()) {
                    if (item.is_sign == 1) {
                        count++;
                    }
                }
                StatisticsUtil.reportSign(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理领取奖励成功的后续逻辑
     *
     * @param awardResultEntity 奖励结果实体
     */
    private void onRewardReceived(AwardResultEntity awardResultEntity) {
        // The reward is handled first, then the coin display is refreshed, the gold animation is
        // shown and the sign state is reloaded, so the button leaves its sign-able state once the
        // server records the sign-in.
        GetRewardUtil.handleReward(awardResultEntity);
        refreshUserInfo();
        // Gold arrives in hundredths, as in refreshUserInfo: an award of 500 shows 5.
        rewardHelper.showGoldReward(awardResultEntity.gold / 100);
        StatisticsUtil.reportRewardReceived(CommonUtils.getStatParam());
        // Reloading the sign info after the award makes updateSignButton switch the button text
        // and enabled state from the new status.
        loadSignInfo();
    }

    /**
     * 处理PK入口点击逻辑
     *
     * @param topicType 题目类型 (1-单词 2-口算 3-古诗文)
     * @param jumpOp    PK入口的跳转操作
     * @param subjectId 学科ID
     */
    private void handlePkClick(int topicType, JumpOpEntity jumpOp, int subjectId) {
        // Request type 704 is sent with the topic type; its result is never read, and the
        // navigation runs only after it succeeds, because the failure callback is empty and does
        // nothing.
        execute(RequestFactory.create(704, topicType), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // Topics 1 and 3 go straight to their target; topic 2 takes the extra path below;
                // any other topic does nothing.
                if (topicType != 1 && topicType != 3) {
                    if (topicType == 2) {
                        if (OwnApplicationLike.isZheJiao()) {
                            // For topic 2 on an isZheJiao build, a type 720 request first checks
                            // sign-up; the first list item decides, and an empty list or failure
                            // opens the sign-up page instead of the PK.
                            execute(RequestFactory.create(720, topicType), new RequestCallback() {
                                @Override
                                public void onSuccess(Request2 request, AbsResult result) {
                                    List<PkSignUpInfoEntity> list = (List<PkSignUpInfoEntity>) result.getT();
                                    if (list != null && list.size() > 0) {
                                        PkSignUpInfoEntity pkSignUpInfoEntity = list.get(0);
                                        // Signed up: go to the server-given jump if it has a
                                        // redirect_url, otherwise to the PK page built from topic
                                        // and subject, e.g. topic_type=2 with the math subject id.
                                        if (pkSignUpInfoEntity.sign_up == 1) {
                                            if (jumpOp == null || TextUtils.isEmpty(jumpOp.redirect_url)) {
                                                CommonWebViewActivity.start(getContext(), UrlConstants.PK_URL + "?topic_type=" + topicType + "&subject_id=" + subjectId, false);
                                            } else {
                                                JumpUtil.jump(context, jumpOp, false);
                                            }
                                        } else {
                                            CommonWebViewActivity.start(getContext(), UrlConstants.PK_SIGN_UP_URL + "?business_id=3", false);
                                        }
                                    } else {
                                        // An empty or null sign-up list is treated the same as not
                                        // signed up.
                                        CommonWebViewActivity.start(getContext(), UrlConstants.PK_SIGN_UP_URL + "?business_id=3", false);
                                    }
                                }

                                @Override
                                public void onFailure(Request2 request, String msg) {
                                    // A failed sign-up check also sends the user to the sign-up
                                    // page rather than leaving the tap with no result.
                                    CommonWebViewActivity.start(getContext(), UrlConstants.PK_SIGN_UP_URL + "?business_id=3", false);
                                }
                            });
                        } else {
                            if (jumpOp == null || TextUtils.isEmpty(jumpOp.redirect_url)) {
                                CommonWebViewActivity.start(getContext(), UrlConstants.PK_URL + "?topic_type=" + topicType + "&subject_id=" + subjectId, false);
                            } else {
                                JumpUtil.jump(context, jumpOp, false);
                            }
                        }
                        // Ends the topic-2 path so control does not fall through to the branch
                        // below.
                        return;
                    }
                } else {
                    // Same fallback rule as above: a null jump or an empty redirect_url opens the
                    // PK web page with topic_type and subject_id in the query string.
                    if (jumpOp == null || TextUtils.isEmpty(jumpOp.redirect_url)) {
                        CommonWebViewActivity.start(getContext(), UrlConstants.PK_URL + "?topic_type=" + topicType + "&subject_id=" + subjectId, false);
                    } else {
                        JumpUtil.jump(context, jumpOp, false);
                    }
                }
            }

            // Left empty: when type 704 fails, the tap has no visible effect.
            @Override
            public void onFailure(Request2 request, String msg) {

            }
        });
    }

    /**
     * 刷新所有数据
     * 依次加载可视化、签到信息、PK统计和动态信息流
     */
    private void refreshAll() {
        // Fires the gender, sign-in, PK and first feed page requests one after another without
        // waiting; each answer arrives on its own in onSuccess and is handled by type.
        loadVisualizeSex();
        loadSignInfo();
        loadPkStats();
        // Paging must be reset before loadFeed, because loadFeed shows the loading view and
        // onSuccess replaces the list only when pageIndex is 0, and hasNoMore would otherwise keep
        // blocking load-more after a refresh.
        pageIndex = 0;
        hasNoMore = false;
        loadFeed();
    }

    /**
     * Returns an entry holding the image URL of the last list item with the given prop_type, since
     * the loop does not stop at a match; with no match, or a null or empty list, it returns an
     * empty entry with no URL.
     */
    private VisualizeShowEntity buildVisualizeShow(int type, List<VisualizeEntity> list, int index) {
        VisualizeShowEntity showEntity = new VisualizeShowEntity();
        if (list != null && !list.isEmpty()) {
            for (VisualizeEntity entity : list) {
                if (entity.prop_type == type) {
                    // Type 1 with index 1 takes the second image URL of the item, and every other
                    // call takes the first; a list too short for the wanted position leaves netUrl
                    // unset.
                    if (type == 1 && index == 1) {
                        showEntity = new VisualizeShowEntity();
                        if (entity.img_urls != null && entity.img_urls.size() > 1) {
                            showEntity.netUrl = entity.img_urls.get(1);
                        }
                    } else {
                        showEntity = new VisualizeShowEntity();
                        if (entity.img_urls != null && entity.img_urls.size() > 0) {
                            showEntity.netUrl = entity.img_urls.get(0);
                        }
                    }
                }
            }
        }
        // Never null, so renderVisualize can add the result as a layer without checking it; an
        // empty entry just adds a blank ImageView.
        return showEntity;
    }

    /**
     * 显示选择性别对话框
     */
    private void showChooseSexDialog() {
        // The dialog reports the chosen gender back here; nothing is sent until the user picks
        // one.
        VisualizeChooseSexDialog.newInstance(new VisualizeChooseSexDialog.OnSexChosenListener() {
            @Override
            public void onSexChosen(int sex) {
                // The field and the view state change before the save request, so the following
                // type 764 render uses the chosen body even though the save has not yet answered.
                sexType = sex;
                updateSexState(true);
                // Request type 763 saves the gender; its success in onSuccess sends the type 764
                // look request that redraws the figure.
                execute(RequestFactory.create(763, SubjectEnum.ENGLISH.getSubjectId(), sex), TongXueQuanFragment.this);
            }
        }).show(getActivity());
    }

    /**
     * 请求配音相关权限
     */
    private void requestDubPermission() {
        // Only a FrameHomeActivity host gets the permission flow, because the grant request is
        // stored on that activity's permissionUtil field; any other context opens dubbing straight
        // away.
        if (context instanceof FrameHomeActivity) {
            // From Android 13 on only the recording permission is checked, as the storage
            // permissions no longer apply to this access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
                List<String> permissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }

                // Empty title and content stay empty only when nothing is missing, and then the
                // dialog below is not shown.
                String title = "";
                String content = "";
                if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    title = "开启录音权限";
                    content = "，用于口语测评";
                }

                // The purpose dialog explains why the permission is needed; the system request
                // starts only after the user agrees, and dubbing opens from the Runnable passed to
                // PermissionRequester.
                if (permissions.size() > 0) {
                    String name = title;
                    PermissionPurposeDialog.newInstance(title, "如需正常使用趣味配音功能，需" + title + content, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onAgree() {//同意
                            ((FrameHomeActivity) context).permissionUtil =
                                    PermissionRequester.request((FrameHomeActivity) context, permissions.toArray(new String[permissions.size()]), name, name, new Runnable() {
                                        // Runs through PermissionRequester after the request; what
                                        // happens on denial depends on that helper.
                                        @Override
                                        public void run() {
                                            DubHomeActivity.start(context, 0);
                                        }
                                    });
                        }

                        // Refusing just closes the dialog; dubbing is not opened.
                        @Override
                        public void onRefuse() {//不同意

                        }
                    }).show(getChildFragmentManager());
                } else {
                    // With every permission already granted the dialog is skipped and dubbing
                    // opens at once.
                    DubHomeActivity.start(context, 0);
                }
            } else {
                // Before Android 13 both recording and storage are checked; the storage check uses
                // the write permission alone.
                List<String> permissions = new ArrayList<>();
                int statusPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                int statusStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (statusPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }
                //WRITE_EXTERNAL_STORAGE
                if (statusStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // Missing write access adds both read and write, so one grant covers both; the
                    // title checks below test only the write entry.
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                String title = "";
                String content = "";
                // Exactly one of the three title rules can match: both missing, recording only, or
                // storage only; with neither missing the list is empty and the dialog is skipped.
                if (permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启录音/存储权限";
                    content = "，其中录音权限用于口语测评，存储权限用于缓存数据";
                }

                if (permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && !permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启录音权限";
                    content = "，用于口语测评";
                }

                if (!permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启存储权限";
                    content = "，用于缓存数据";
                }

                // Same grant flow as the Android 13 branch, only with the wider permission list
                // and title chosen above.
                if (permissions.size() > 0) {
                    String name = title;
                    PermissionPurposeDialog.newInstance(title, "如需正常使用趣味配音功能，需" + title + content, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onAgree() {//同意
                            ((FrameHomeActivity) context).permissionUtil =
                                    PermissionRequester.request((FrameHomeActivity) context, permissions.toArray(new String[permissions.size()]), name, name, new Runnable() {
                                        @Override
                                        public void run() {
                                            DubHomeActivity.start(context, 0);
                                        }
                                    });
                        }

                        @Override
                        public void onRefuse() {//不同意

                        }
                    }).show(getChildFragmentManager());
                } else {
                    DubHomeActivity.start(context, 0);
                }

            }
        } else {
            // A non-FrameHomeActivity context has nowhere to keep the requester, so no permission
            // is checked here.
            DubHomeActivity.start(context, 0);
        }
    }

    /**
     * 请求绘本相关权限
     */
    private void requestBookListPermission() {
        // Same permission flow as requestDubPermission, but with picture-book wording, and each
        // path records the entry statistic before opening the book list with argument 2.
        if (context instanceof FrameHomeActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
                List<String> permissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }

                String title = "";
                String content = "";
                if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    title = "开启录音权限";
                    content = "，用于口语测评";
                }

                if (permissions.size() > 0) {
                    String name = title;
                    PermissionPurposeDialog.newInstance(title, "如需正常使用精选绘本功能，需" + title + content, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onAgree() {//同意
                            ((FrameHomeActivity) context).permissionUtil =
                                    PermissionRequester.request((FrameHomeActivity) context, permissions.toArray(new String[permissions.size()]), name, name, new Runnable() {
                                        @Override
                                        public void run() {
                                            // The entry statistic is sent only when the book list
                                            // actually opens, so a refused dialog reports nothing.
                                            StatisticsUtil.reportBookListEnter("同学圈");
                                            ZHLBookListActivity.start(context, 2);
                                        }
                                    });
                        }

                        @Override
                        public void onRefuse() {//不同意

                        }
                    }).show(getChildFragmentManager());
                } else {
                    StatisticsUtil.reportBookListEnter("同学圈");
                    ZHLBookListActivity.start(context, 2);
                }
            } else {
                List<String> permissions = new ArrayList<>();
                int statusPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                int statusStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (statusPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }
                //WRITE_EXTERNAL_STORAGE
                if (statusStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                String title = "";
                String content = "";
                if (permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启录音/存储权限";
                    content = "，其中录音权限用于口语测评，存储权限用于缓存数据";
                }

                if (permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && !permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启录音权限";
                    content = "，用于口语测评";
                }

                if (!permissions.contains(Manifest.permission.RECORD_AUDIO)
                        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    title = "开启存储权限";
                    content = "，用于缓存数据";
                }

                if (permissions.size() > 0) {
                    String name = title;
                    PermissionPurposeDialog.newInstance(title, "如需正常使用精选绘本功能，需" + title + content, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onAgree() {//同意
                            ((FrameHomeActivity) context).permissionUtil =
                                    PermissionRequester.request((FrameHomeActivity) context, permissions.toArray(new String[permissions.size()]), name, name, new Runnable() {
                                        @Override
                                        public void run() {
                                            StatisticsUtil.reportBookListEnter("同学圈");
                                            ZHLBookListActivity.start(context, 2);
                                        }
                                    });
                        }

                        @Override
                        public void onRefuse() {//不同意

                        }
                    }).show(getChildFragmentManager());
                } else {
                    StatisticsUtil.reportBookListEnter("同学圈");
                    ZHLBookListActivity.start(context, 2);
                }

            }
        } else {
            // A non-FrameHomeActivity context skips permissions, as in the dubbing path.
            StatisticsUtil.reportBookListEnter("同学圈");
            ZHLBookListActivity.start(context, 2);
        }
    }

    /**
     * 初始化后处理
     */
    private void afterLayoutSetup() {
    }

    /**
     * 加载动态信息流数据
     * <p>
     * 从服务器请求分页的动态数据列表。
     */
    private void loadFeed() {
        // Only the first page shows the full loading view; later pages rely on the refresh
        // layout's footer, and onSuccess and onFailure both call hideLoading.
        if (pageIndex == 0) {
            showLoading();
        }
        // Request type 710 with the zero-based page and PAGE_SIZE; onSuccess turns each item into
        // a QuickMultipleEntity for the feed adapter.
        execute(RequestFactory.create(710, pageIndex, PAGE_SIZE), this);
    }

    /**
     * 初始化界面元素
     * <p>
     * 设置各按钮点击监听器，初始化金币奖励助手，并根据用户类型调整界面显示。
     */
    public void initViews() {
        //点击事件监听器
        binding.tvChooseSex.setOnClickListener(this);
        // All these views send clicks to the fragment's onClick, which switches on the view id;
        // the sign button and week grid get their own listeners in initRefreshAndAdapters.
        binding.rlPoemPk.setOnClickListener(this);
        binding.rlWordPk.setOnClickListener(this);
        binding.rlMouthPk.setOnClickListener(this);
        binding.tvCoin.setOnClickListener(this);
        binding.ivMadel.setOnClickListener(this);
        binding.ivStore.setOnClickListener(this);
        binding.flVisualize.setOnClickListener(this);
        binding.flSuitVisualize.setOnClickListener(this);
        binding.rlQuweiDub.setOnClickListener(this);
        binding.rlHuiben.setOnClickListener(this);
        binding.ivUserHead.setOnClickListener(this);

        //金币奖励
        rewardHelper = new GoldRewardView((BaseActivity) getActivity());

        //根据用户类型隐藏口算PK
        if (CoachingPrefs.getUserType() == 1) {
            // Runs before the role switch in initRefreshAndAdapters, which onCreateView calls next
            // and which also sets this tile's visibility, so that later switch decides how the
            // tile ends up.
            binding.rlMouthPk.setVisibility(View.GONE);
        }

        // Any exception while resizing, such as layout params that are not RelativeLayout ones, is
        // only printed and the XML sizes remain.
        try {
            //趣味配音和绘本按钮按比例缩放，确保两个按钮大小一致
            int itemWidth = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 19) - DisplayUtil.dp2px(getContext(), 10) - DisplayUtil.dp2px(getContext(), 19)) / 2;
            // Two tiles share the screen width less 19dp, 10dp and 19dp of margins and gap, at a
            // 162:102 width-to-height ratio: on a 1080px screen at density 3 that is (1080 - 144)
            // / 2 = 468 wide and 294 high.
            int itemHeight = (int) (itemWidth * 102 / 162f);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rlQuweiDub.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            binding.rlQuweiDub.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.rlHuiben.getLayoutParams();
            lp2.width = itemWidth;
            lp2.height = itemHeight;
            binding.rlHuiben.setLayoutParams(lp2);

            //底部文字也按比例缩放
            itemHeight = (int) (itemHeight * 40 / 125f);
            // The caption height is 40/125 of the tile height computed above, so a 294px tile gets
            // a 94px caption.
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) binding.tvQuweiDub.getLayoutParams();
            lp3.height = itemHeight;
            binding.tvQuweiDub.setLayoutParams(lp3);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) binding.tvHuiben.getLayoutParams();
            lp4.height = itemHeight;
            binding.tvHuiben.setLayoutParams(lp4);

            afterLayoutSetup();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化滚动监听器
     * <p>
     * 监听NestedScrollView的滚动事件，处于底部时停止加载更多，并控制AudioBall的显示。
     */
    private void initScrollListener() {
        //NestedScrollView的滚动监听器，处于底部时，停止加载更多
        binding.nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when scrollY equals the content height minus the viewport
                // height; only then, with no more pages, are the adapter's load-more states
                // closed.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//滑动到底部
                    if (hasNoMore) {
                        classMateAdapter.loadMoreComplete();
                        classMateAdapter.loadMoreEnd();
                    }
                }

                // Scrolling down hides the floating audio ball; scrolling up shows it again only
                // near the top, within the stored threshold.
                if (scrollY > oldScrollY) {
                    AudioBallManager.getInstance().hide();
                }

                if (scrollY < oldScrollY) {
                    if (scrollY <= AppStorage.getScrollThreshold(context)) {
                        AudioBallManager.getInstance().show();
                    }
                }
            }
        });


        binding.nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }

    /**
     * 加载PK统计数据
     * <p>
     * 请求单词、口算、古诗三种类型PK的人数和跳转信息。
     */
    private void loadPkStats() {
        // Asks for all three PK types in one type 703 request; onSuccess sets each count and jump
        // target by pk_type.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        execute(RequestFactory.create(703, typeList), this);
    }

    /**
     * 更新签到按钮状态
     * <p>
     * 根据签到信息设置按钮文字、样式和可点击状态。
     */
    private void updateSignButton() {
        // Nothing changes until a sign-in response has arrived.
        if (signInfo == null) return;
        binding.tvDate.setText(signInfo.sign_date_range);
        // Status 1 allows signing again with a red button and the tip shown, 2 disables a
        // half-transparent button, and any other value, including 0, shows the plain enabled sign
        // button.
        switch (signInfo.sign_status) {
            case 1: // 重新签到
                binding.tvSign.setEnabled(true);
                binding.tvSign.setAlpha(1f);
                binding.tvSign.setText("重新签到");
                binding.tvSign.setBackgroundResource(R.drawable.sign_btn_bg_red);
                binding.tvSignTip.setVisibility(View.VISIBLE);
                break;
            case 2: // 已签到
                binding.tvSign.setEnabled(false);
                binding.tvSign.setAlpha(0.5f);
                binding.tvSign.setText("已签到");
                binding.tvSign.setBackgroundResource(R.drawable.sign_btn_bg);
                binding.tvSignTip.setVisibility(View.GONE);
                break;
            default: // 待签到
                binding.tvSign.setEnabled(true);
                binding.tvSign.setAlpha(1f);
                binding.tvSign.setText("签到");
                binding.tvSign.setBackgroundResource(R.drawable.sign_btn_bg);
                binding.tvSignTip.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 加载用户头像
     * <p>
     * 使用Glide加载圆形头像，并根据VIP状态设置VIP标识。
     *
     * @param userEntity 用户信息实体
     */
    private void loadUserAvatar(UserEntity userEntity) {
        // The VIP badge is colored when the stored member type matches a known member, and gray
        // otherwise.
        if (MemberUtils.findMember(CoachingPrefs.getMemberType()) != null) {
            binding.ivSummerVip.setImageResource(R.drawable.icon_user_head_vip);
        } else {
            binding.ivSummerVip.setImageResource(R.drawable.icon_user_head_vip_gray);
        }

        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.icon_user_head);
        // Both branches use the same circle crop, so the default drawable is cropped the same way
        // as a downloaded avatar.
        if (!DisplayUtil.isEmpty(userEntity.avatar_url)) {
            Glide.with(context).asBitmap().load(userEntity.avatar_url).apply(options).into(binding.ivUserHead);
        } else {
            Glide.with(context).asBitmap().load(R.drawable.icon_user_head).apply(options).into(binding.ivUserHead);
        }
    }


    /**
     * 初始化刷新和适配器
     * <p>
     * 设置SmartRefreshLayout的刷新/加载更多监听，初始化各RecyclerView的适配器。
     */
    private void initRefreshAndAdapters() {
        // Pull-to-refresh rebuilds the listeners and adapters, then reloads everything, and the
        // header closes at once without waiting for the answers.
        binding.srlTxq.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initRefreshAndAdapters();
                refreshAll();
                binding.srlTxq.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no pages left, the footer is closed at once and no request is sent.
                if (hasNoMore) {
                    binding.srlTxq.finishLoadMore();
                    return;
                }
                // The index moves forward before the request; onFailure moves it back so the same
                // page is asked for on the next try.
                pageIndex++;
                loadFeed();
            }
        });

        binding.srlTxq.setOnMultiListener(new com.scwang.smart.refresh.layout.listener.OnMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The top image grows with the pull distance relative to its container height: a
                // 600px container pulled 120px gives a scale of 1.2.
                float scale = (offset + binding.clMyImage.getHeight()) / (float) binding.clMyImage.getHeight();
                binding.ivMyImage.setScaleX(scale);
                binding.ivMyImage.setScaleY(scale);
            }

            @Override
            public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging) {

            }

            @Override
            public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }
        });
        // Setting the scroll listener here means each refresh installs it again, along with the
        // header colors and margin below.
        initScrollListener();
        binding.smh.setDrawableMarginRightPx(DensityUtils.dp2px(context, 6));
        binding.smh.setPrimaryColorId(R.color.transparent);
        binding.smh.setAccentColorId(R.color.color_80FFFFFF);

        // Fills the coin count and avatar from cached user data before any request answers.
        refreshUserInfo();

        // Seven columns lay the week's sign-in items out as one row of days.
        binding.rvWeek.setLayoutManager(new GridLayoutManager(context, 7));
        weekAdapter = new ClassMateWeekAdapter();
        binding.rvWeek.setAdapter(weekAdapter);
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SchoolmateItemEntity schoolmateItemEntity = (SchoolmateItemEntity) adapter.getItem(position);
                    // Only the cell marked as today accepts a tap, and only while the status
                    // allows signing (0 or 1); errors such as a missing item are printed and
                    // ignored.
                    if (schoolmateItemEntity.is_today == 1) {
                        if (signInfo != null) {
                            if (signInfo.sign_status == 0
                                    || signInfo.sign_status == 1) {
                                // Request type 120 with the sign-in reward type; its success runs
                                // onRewardReceived, which reloads the sign state.
                                execute(RequestFactory.create(120, GetRewardUtil.RewardType.SIGN_IN.type, 0, 0), TongXueQuanFragment.this);
                                // The statistic is sent as soon as the request goes out, before
                                // the server answers, so it is counted even if the sign-in fails.
                                reportSignStats();
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // Same rule as the week grid: the sign button sends the reward request only while the
        // status is 0 or 1.
        binding.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo != null) {
                    if (signInfo.sign_status == 0
                            || signInfo.sign_status == 1) {
                        execute(RequestFactory.create(120, GetRewardUtil.RewardType.SIGN_IN.type, 0, 0), TongXueQuanFragment.this);
                        reportSignStats();
                    }
                }
            }
        });

        // The feed list does not scroll itself, so the outer scroll view's positions are passed to
        // the adapter's video helper.
        binding.nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                classMateAdapter.videoHelper.onScrolled(binding.rvClassMate, scrollX, scrollY);
            }
        });
        // Scroll state changes of the list itself are also passed to the video helper.
        binding.rvClassMate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                classMateAdapter.videoHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                classMateAdapter.videoHelper.onScrolled(recyclerView, dx, dy);
            }
        });

        // User types 2 and 3 hide the mental-arithmetic PK tile, type 1 shows it, and any other
        // value leaves it as it was.
        int role = CoachingPrefs.getUserType();
        switch (role) {
            case 2:
            case 3:
                binding.rlMouthPk.setVisibility(View.GONE);
                break;
            case 1:
                binding.rlMouthPk.setVisibility(View.VISIBLE);
                break;
        }

        binding.rvClassMate.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView,
        // which is why the scroll listeners above watch that view.
        binding.rvClassMate.setNestedScrollingEnabled(false);
        // The fragment is handed to the adapter, and the load-more and video and audio calls in
        // this class all go through this instance.
        classMateAdapter = new ClassMateAdapter(this);
        binding.rvClassMate.setAdapter(classMateAdapter);
    }


    /**
     * 加载可视化性别设置
     */
    private void loadVisualizeSex() {
        LogUtil.e("执行：" + "initVisualize" + OauthApplicationLike.getCurrentUserId());
        // Request type 762 with the English subject id and current user id; onSuccess reads an
        // Integer gender from it.
        execute(RequestFactory.create(762, SubjectEnum.ENGLISH.getSubjectId(), OauthApplicationLike.getCurrentUserId()), this);
    }

    /**
     * 从可视化列表中查找背景类型的可视化
     * <p>
     * 背景类型的可视化用于设置虚拟形象的背景图。
     *
     * @param list 可视化列表
     * @return 背景类型的可视化实体，未找到返回null
     */
    private VisualizeEntity findBackgroundVisualize(List<VisualizeEntity> list) {
        // Returns the first entry with prop_type 7, or null if none has it; the caller has already
        // checked that the list is non-empty.
        for (VisualizeEntity entity : list) {
            if (entity.prop_type == 7) {
                return entity;
            }
        }
        return null;
    }

    public void renderVisualize(List<VisualizeEntity> list, ViewGroup container, int size, int defSex, boolean isSchoolmate) {
        // Clearing the container first keeps repeated renders from stacking old layers; it also
        // removes every child, including the gender hint.
        container.removeAllViews();
        List<VisualizeShowEntity> visualizeShowEntityList = new ArrayList<>();
        // Layers are added in this fixed order and a FrameLayout draws later children on top: type
        // 1 first image, the default body, type 1 second image, then types 4, 3, 2 and 5.
        visualizeShowEntityList.add(buildVisualizeShow(1, list, 0));
        VisualizeShowEntity visualizeShowEntity = new VisualizeShowEntity();
        // The default body is male for 1, female for 2, and has no image for any other value.
        if (defSex == 1) {
            visualizeShowEntity.resId = R.drawable.visualize_man_icon;
        } else if (defSex == 2) {
            visualizeShowEntity.resId = R.drawable.visualize_woman_icon;
        }
        visualizeShowEntityList.add(visualizeShowEntity);
        visualizeShowEntityList.add(buildVisualizeShow(1, list, 1));
        visualizeShowEntityList.add(buildVisualizeShow(4, list, 0));
        visualizeShowEntityList.add(buildVisualizeShow(3, list, 0));
        visualizeShowEntityList.add(buildVisualizeShow(2, list, 0));
        visualizeShowEntityList.add(buildVisualizeShow(5, list, 0));

        for (VisualizeShowEntity entity : visualizeShowEntityList) {
            // Each layer is size dp tall and 0.53333 of that wide, all anchored bottom center:
            // size 300 gives a 300dp by 160dp layer.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (DisplayUtil.dp2px(getContext(), size) * 0.53333336f), DisplayUtil.dp2px(getContext(), size));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            if (isSchoolmate) {
                // For the schoolmate view the layers are pushed 50dp below the container's bottom
                // edge.
                lp.bottomMargin = DisplayUtil.dp2px(getContext(), -50);
            }
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(lp);
            // A network URL wins and is loaded with 8dp rounded corners; otherwise a local
            // resource is used; a layer with neither stays empty.
            if (!TextUtils.isEmpty(entity.netUrl)) {
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(DisplayUtil.dp2px(context, 8)));
                Glide.with(context).load(entity.netUrl).apply(options).into(iv);
            } else if (entity.resId != 0) {
                iv.setImageResource(entity.resId);
            }
            container.addView(iv);
        }
        FrameLayout.LayoutParams lpFlag = new FrameLayout.LayoutParams((int) (DisplayUtil.dp2px(getContext(), 170) * 0.4f), DisplayUtil.dp2px(getContext(), 170));
        lpFlag.gravity = Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One handler for the views registered in initViews; ids not listed do nothing beyond the
        // base class call.
        switch (v.getId()) {
            case R.id.tv_choose_sex://选择性别
                showChooseSexDialog();
                break;
            case R.id.rl_poem_pk://古诗PK
                // Each PK tile passes its topic type, the jump target from the type 703 response
                // and its subject: poem 3 with Chinese, word 1 with English, arithmetic 2 with
                // math.
                handlePkClick(3, poemPkJump, SubjectEnum.CHINESE.getSubjectId());
                break;
            case R.id.rl_word_pk://单词PK
                handlePkClick(1, wordPkJump, SubjectEnum.ENGLISH.getSubjectId());
                break;
            case R.id.rl_mouth_pk://口算PK
                handlePkClick(2, mouthPkJump, SubjectEnum.MATH.getSubjectId());
                break;
            case R.id.tv_coin://金币
                StatisticsUtil.reportCoinClick();
                CommonWebViewActivity.start(getContext(), ShareUrlUtil.buildUrl(AppConfig.MALL_ZHIHUIBI_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()), false);
                break;
            case R.id.iv_madel://奖励
                StatisticsUtil.reportMedalClick();
                CommonWebViewActivity.start(context, UrlConstants.MEDAL_URL, false);
                break;
            case R.id.iv_store://商城
            // The store icon and both avatar frames open the same mall page, so tapping the figure
            // leads to the store.
            case R.id.fl_visualize://虚拟形象
            case R.id.fl_suit_visualize://虚拟形象套装
                StatisticsUtil.reportStoreClick();
                CommonWebViewActivity.start(context, UrlConstants.MALL_URL + "?mallId=1", false);
                break;
            case R.id.iv_user_head://个人中心
                StatisticsUtil.reportUserHeadClick();
                StudentInfoFragmentActivity.start(getContext(), OauthApplicationLike.getCurrentUserId());
                break;
            case R.id.rl_quwei_dub://趣味配音
                requestDubPermission();
                break;
            case R.id.rl_huiben://绘本
                requestBookListPermission();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance or given arguments
        // some other way.
        if (getArguments() != null) {
            menuInfo = (MenuInfo) getArguments().getSerializable("menuInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews and the listeners below, since they all go
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tongxuequan_home, container, false);
        rootView = binding.getRoot();
        // Registered here and unregistered in onDestroyView, so event delivery is tied to the view
        // lifetime and each new view registers once.
        EventBus.getDefault().register(this);
        initViews();
        // Adapters are created before refreshAll, because the feed and sign-in answers write
        // straight into classMateAdapter and weekAdapter.
        initRefreshAndAdapters();
        refreshAll();
        return rootView;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus when a refresh event is posted, so the coin count
     * and avatar can be updated here.
     */
    public void onEventMainThread(RefreshUserInfoEvent event) {
        refreshUserInfo();
    }

    /**
     * A posted UserEntity refreshes the user display and reapplies the user-type rule for the
     * arithmetic PK tile, as initRefreshAndAdapters does.
     */
    public void onEventMainThread(UserEntity event) {
        refreshUserInfo();

        int role = CoachingPrefs.getUserType();
        switch (role) {
            case 2:
            case 3:
                binding.rlMouthPk.setVisibility(View.GONE);
                break;
            case 1:
                binding.rlMouthPk.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoading();
        // Feed failures are handled without a toast: the first page clears the list and closes the
        // header, and a later page rolls pageIndex back and marks load-more as failed.
        if (request.getType() == 710) {
            if (pageIndex == 0) {
                classMateAdapter.setNewData(null);
                binding.srlTxq.finishRefresh();
            } else {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again.
                pageIndex--;
                binding.srlTxq.finishLoadMore();
                classMateAdapter.loadMoreFail();
            }
        } else {
            // Every other request type just shows the message; the PK and sign-up paths use their
            // own callbacks and do not come here.
            toast(msg);
            hideLoading();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding pauses both video and audio; showing resumes only audio, so video stays paused
        // until the video helper starts it again.
        if (hidden) {
            if (classMateAdapter != null) {
                if (classMateAdapter.videoHelper != null) {
                    classMateAdapter.videoHelper.pause();
                }
                if (classMateAdapter.audioPlayHelper != null) {//音频
                    classMateAdapter.audioPlayHelper.pause();
                }
            }
        } else {
            // Null checks cover calls that arrive before the adapter is created or when the
            // adapter has no helper.
            if (classMateAdapter != null) {
                if (classMateAdapter.audioPlayHelper != null) {//音频
                    classMateAdapter.audioPlayHelper.resume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops only video; audio keeps playing until the fragment is hidden or becomes
        // invisible.
        if (classMateAdapter != null) {
            if (classMateAdapter.videoHelper != null) {
                classMateAdapter.videoHelper.pause();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the first.
        StudyDataManager.update();
        // Later starts reload the user display, gender and PK counts after 500 ms, while the feed
        // and sign state are left as they are.
        if (!isFirstStart) {
            // The delayed task runs on the base class handler; nothing here cancels it if the view
            // goes away first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                    loadVisualizeSex();
                    loadPkStats();
                }
            }, 500);
        } else {
            isFirstStart = false;
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoading();
        // A false flag means the server rejected the request; those cases are handled in the else
        // branch at the end.
        if (result.getR()) {
            List<QuickMultipleEntity> lells;
            List<QuickMultipleEntity.StudyDynamicEntity> list;
            switch (request.getType()) {
                case 762://查询人物性别
                    Integer sex = (Integer) result.getT();
                    LogUtil.e("性别：" + sex);
                    // The Integer is unboxed for the comparison; a known gender turns on the
                    // figure and asks for the look with type 764, anything else shows the hint.
                    if (sex == SEX_MALE || sex == SEX_FEMALE) {
                        updateSexState(true);
                        sexType = sex;
                        // The look request follows only a known gender, so a user who has not
                        // chosen one never has the figure drawn.
                        execute(RequestFactory.create(764, SubjectEnum.ENGLISH.getSubjectId(), OauthApplicationLike.getCurrentUserId()), this);
                    } else {
                        updateSexState(false);
                    }
                    break;
                // A saved gender from the dialog leads straight to reloading the look so the new
                // body is drawn.
                case 763:
                    execute(RequestFactory.create(764, SubjectEnum.ENGLISH.getSubjectId(), OauthApplicationLike.getCurrentUserId()), this);
                    break;
                case 764://形象
                    List<VisualizeEntity> list2 = (List<VisualizeEntity>) result.getT();
                    // A non-empty look list sets the background and chooses between the suit and
                    // the layered figure; a null or empty list takes the else branch and draws
                    // only the default body.
                    if (list2 != null && list2.size() > 0) {
                        VisualizeEntity backgroundEntity = findBackgroundVisualize(list2);
                        if (backgroundEntity != null) {
                            if (backgroundEntity.img_urls != null && backgroundEntity.img_urls.size() > 0) {
                                // The background is screen width wide and 2.16 times that tall,
                                // shifted up by a quarter of its height: a 1080px screen gives
                                // 2332px tall with a -583px top margin.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.ivMyImage.getLayoutParams();
                                layoutParams.width = DisplayUtil.getScreenWidth(context);
                                layoutParams.height = (int) (DisplayUtil.getScreenWidth(context) * 2.16f);
                                layoutParams.topMargin = -(int) (layoutParams.height * 0.25f);
                                binding.ivMyImage.setLayoutParams(layoutParams);
                                RequestOptions options = RequestOptions.placeholderOf(R.drawable.schoolmate_visualize_top);
                                Glide.with(context).load(backgroundEntity.img_urls.get(0)).apply(options).into(binding.ivMyImage);
                            }
                            // A background with an animation URL gets an animation view sized the
                            // same as the image, so both stay aligned; without one the animation
                            // frame is hidden.
                            if (!TextUtils.isEmpty(backgroundEntity.special_efficacy_url)) {//有特效
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.lottieBg.getLayoutParams();
                                layoutParams.width = DisplayUtil.getScreenWidth(context);
                                layoutParams.height = (int) (DisplayUtil.getScreenWidth(context) * 2.16f);
                                layoutParams.topMargin = -(int) (layoutParams.height * 0.25f);
                                binding.lottieBg.setLayoutParams(layoutParams);

                                binding.flLottieBg.setVisibility(View.VISIBLE);
                                binding.lottieBg.setAnimationFromUrl(backgroundEntity.special_efficacy_url);
                                binding.lottieBg.playAnimation();
                            } else {
                                binding.flLottieBg.setVisibility(View.GONE);
                            }
                        } else {
                            // With no background entry the default top image is loaded into the
                            // same view.
                            Glide.with(context).load(R.drawable.schoolmate_visualize_top).into(binding.ivMyImage);
                        }

                        // A suit entry replaces the layered figure with the suit frame, and its
                        // animation plays when it has a URL.
                        VisualizeEntity suitEntity = findSuitVisualize(list2);
                        if (suitEntity != null) {
                            binding.flVisualize.setVisibility(View.GONE);
                            binding.flSuitVisualize.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(suitEntity.special_efficacy_url)) {//有特效
                                binding.lottieSuitVisualize.setAnimationFromUrl(suitEntity.special_efficacy_url);
                                binding.lottieSuitVisualize.playAnimation();
                            }
                        } else {
                            // Without a suit the gender hint is removed and the layered figure is
                            // drawn at 300dp using the current sexType.
                            binding.flVisualize.setVisibility(View.VISIBLE);
                            binding.flSuitVisualize.setVisibility(View.GONE);
                            binding.flVisualize.removeView(binding.llSexHint);
                            binding.flVisualize.setClickable(true);
                            renderVisualize(list2, binding.flVisualize, 300, sexType, true);
                        }
                    } else {
                        // Here list2 is null or empty, so buildVisualizeShow returns empty layers
                        // and only the default body image appears.
                        binding.flVisualize.setVisibility(View.VISIBLE);
                        binding.flSuitVisualize.setVisibility(View.GONE);
                        binding.flVisualize.removeView(binding.llSexHint);
                        binding.flVisualize.setClickable(true);
                        renderVisualize(list2, binding.flVisualize, 300, sexType, true);
                    }
                    break;
                case 769://获取签到
                    // The response replaces signInfo even when it is null; the button and week
                    // grid change only for a non-null response, and the grid only when there are
                    // items.
                    this.signInfo = (SchoolmateCircleSignRspEntity) result.getT();
                    if (this.signInfo != null) {
                        updateSignButton();
                        // An empty sign_detail list leaves the previous week items in place.
                        if (signInfo.sign_detail != null && signInfo.sign_detail.size() > 0) {
                            weekAdapter.setNewData(signInfo.sign_detail);
                        }
                    }
                    break;
                case 703:
                    // Each entry updates the count text and jump target of its own tile by pk_type
                    // 1, 2 or 3; other types are ignored.
                    List<PkStudentNumberEntity> pkList = (List<PkStudentNumberEntity>) result.getT();
                    if (pkList != null && pkList.size() > 0) {
                        for (PkStudentNumberEntity entity : pkList) {
                            // The count is shown with a suffix appended, so a pk_number of 35 is
                            // shown as 35 followed by 人.
                            if (entity.pk_type == 1) {
                                binding.tvWorkPkCount.setText(entity.pk_number + "人");
                                wordPkJump = entity.jump_op;
                            } else if (entity.pk_type == 2) {
                                binding.tvMouthPkCount.setText(entity.pk_number + "人");
                                mouthPkJump = entity.jump_op;
                            } else if (entity.pk_type == 3) {
                                binding.tvPoemPkCount.setText(entity.pk_number + "人");
                                poemPkJump = entity.jump_op;
                            }
                        }
                    }
                    break;
                case 120://领取奖励
                    // Only the sign-in flow sends type 120 to this callback, so a success goes
                    // straight to the reward handling.
                    onRewardReceived((AwardResultEntity) result.getT());
                    break;
                case 710://动态列表
                    list = (List<QuickMultipleEntity.StudyDynamicEntity>) result.getT();
                    // Each feed item is wrapped in a QuickMultipleEntity because that is the item
                    // type the adapter holds.
                    if (list != null && list.size() > 0) {
                        lells = new ArrayList<>();
                        for (QuickMultipleEntity.StudyDynamicEntity entity : list) {
                            QuickMultipleEntity qm = new QuickMultipleEntity();
                            qm.studyDynamicEntity = entity;
                            lells.add(qm);
                        }
                        // Page 0 replaces the list, which pull-to-refresh needs; later pages
                        // append.
                        if (pageIndex == 0) {
                            classMateAdapter.setNewData(lells);
                        } else {
                            classMateAdapter.addData(lells);
                        }
                        // A full page of 10 means more may follow; a shorter page, such as 7
                        // items, ends paging and sets hasNoMore.
                        if (list.size() == PAGE_SIZE) {
                            binding.srlTxq.finishLoadMore();
                            classMateAdapter.loadMoreComplete();
                        } else {//加载完，不在加载更多
                            binding.srlTxq.finishLoadMore();
                            classMateAdapter.loadMoreEnd();
                            hasNoMore = true;
                        }
                    } else {
                        // An empty or null page also ends paging.
                        binding.srlTxq.finishLoadMore();
                        classMateAdapter.loadMoreEnd();
                        hasNoMore = true;
                    }

                    // An empty first page clears any old items so stale content does not stay
                    // after a refresh.
                    if (pageIndex == 0) {
                        if (list != null && list.size() > 0) {
                        } else {
                            classMateAdapter.setNewData(null);
                        }
                    } else {
                        if (list != null) {
                            list.size();
                        }
                    }

                    break;
                default:
                    break;
            }
        } else {
            // A rejected gender query shows the choose-gender hint instead of a toast; every other
            // rejection shows the server message.
            if (request.getType() == 762) {
                updateSexState(false);
            } else {
                toast(result.getMsg());
                hideLoading();
            }
        }
    }

    @Override
    protected void onInvisible() {
        // Becoming invisible pauses both video and audio in the feed.
        super.onInvisible();
        if (classMateAdapter != null) {
            if (classMateAdapter.videoHelper != null) {//停止旧列表视频
                classMateAdapter.videoHelper.pause();
            }
            if (classMateAdapter.audioPlayHelper != null) {//音频
                classMateAdapter.audioPlayHelper.pause();
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }
}
