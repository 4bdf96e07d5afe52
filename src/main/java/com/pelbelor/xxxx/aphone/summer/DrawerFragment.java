/*
 * Builds the home screen's side drawer. It shows the signed-in user's avatar, name, grade,
 * membership, coin score, unread-message dot and printer status, and sends each drawer item to a
 * screen, web page or permission prompt. refreshAll runs when the view is created and on every
 * RefreshEvent; it reads the cached user, fires server requests whose replies come back in
 * onSuccess keyed by request type, and redraws the profile and printer rows. pendingKey carries
 * the requested service key from a click to its reply, and printConnectState carries the printer
 * state from refreshPrintStatus to the print click.
 */
package com.pelbelor.xxxx.aphone.summer;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.note.NoteListActivity;
import com.pelbelor.xxxx.aphone.common.activity.ConnectDeviceActivity;
import com.pelbelor.xxxx.aphone.common.activity.DeviceListActivity;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.common.activity.wrongbook.WrongBookActivity;
import com.pelbelor.xxxx.aphone.common.entity.BluetoothDeviceInfo;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.common.util.PrintDeviceUtil;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.mclass.StudentInfoFragmentActivity;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.data.StudyDataManager;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.live.activity.LiveListActivity;
import com.pelbelor.fep.aphone.activity.me.GetEnglishNameActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeSettingActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MessageMainActivity;
import com.pelbelor.xxxx.aphone.personal.entity.HtmlEntity;
import com.pelbelor.xxxx.aphone.personal.entity.RjBookChoiceBean;
import com.pelbelor.xxxx.aphone.personal.entity.RjChoiceEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;
import com.pelbelor.xxxx.aphone.qiaokao.BookSelectActivity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.summer.dialog.ReplaceClassDialog;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.summer.entity.ShareEntity;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.JumpUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter;

import de.greenrobot.event.EventBus;
import event.RefreshEvent;
import event.UserInfoEvent;
import account.AccountEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;

/**
 * Serves as the RequestCallback for every request it starts, so all replies go through onSuccess
 * and onFailure and are told apart only by Request2.getType().
 */
public class DrawerFragment extends BaseFragment implements RequestCallback {

    public static final String SET_NAME_GUIDE_KEY = "KEY_SET_NAME_GUIDE";
    /**
     * ButterKnife fills this and the other bound view fields in onCreateView; they are usable only
     * after that bind call, and the refresh methods and click handlers read them directly.
     */
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.view_pwd_red_point)
    View view_pwd_red_point;
    @BindView(R.id.view_pwd_red_point_top)
    View view_pwd_red_point_top;
    @BindView(R.id.iv_summer_vip)
    ImageView ivSummerVip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_draw_vip)
    TextView tvDrawVip;
    @BindView(R.id.tv_draw_coin)
    TextView tvDrawCoin;
    @BindView(R.id.fl_good)
    FrameLayout flGood;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_draw_space)
    FrameLayout flDrawSpace;
    @BindView(R.id.iv_space_point)
    ImageView ivSpacePoint;
    @BindView(R.id.fl_draw_homework)
    FrameLayout flDrawHomework;
    @BindView(R.id.fl_draw_collect)
    FrameLayout flDrawCollect;
    @BindView(R.id.fl_print)
    FrameLayout flPrint;
    @BindView(R.id.tv_print_device_connect_status)
    TextView tvPrintDeviceConnectStatus;
    @BindView(R.id.v_connect_status_point)
    View connectStatusPoint;
    @BindView(R.id.fl_service)
    FrameLayout flService;
    @BindView(R.id.fl_draw_diandu_outside)
    FrameLayout flDrawDianduOutside;
    @BindView(R.id.fl_draw_msg)
    FrameLayout flDrawMsg;
    @BindView(R.id.fl_draw_vip)
    FrameLayout flDrawVip;
    @BindView(R.id.tv_draw_due_date)
    TextView tvDrawDueDate;
    @BindView(R.id.fl_draw_my_class)
    FrameLayout flDrawMyClass;
    @BindView(R.id.fl_draw_shop)
    FrameLayout flDrawShop;
    @BindView(R.id.fl_draw_lesson)
    FrameLayout flDrawLesson;
    @BindView(R.id.iv_lesson_point)
    ImageView ivLessonPoint;
    @BindView(R.id.fl_draw_wrong_ques)
    FrameLayout flDrawWrongQues;
    @BindView(R.id.fl_draw_live)
    FrameLayout flDrawLive;
    @BindView(R.id.iv_wrong_ques)
    ImageView ivWrongQues;
    @BindView(R.id.iv_draw_live)
    ImageView ivFrawLive;
    @BindView(R.id.fl_draw_setting)
    FrameLayout flDrawSetting;
    @BindView(R.id.fl_draw_coupon)
    FrameLayout flDrawCoupon;
    @BindView(R.id.fl_draw_eyes)
    FrameLayout flDrawEyes;
    @BindView(R.id.fl_draw_card)
    FrameLayout flDrawCard;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.fl_my_book)
    FrameLayout flMyBook;
    @BindView(R.id.cl_drawer)
    ConstraintLayout clDrawer;
    @BindView(R.id.tv_switch_grade)
    TextView tvSwitchGrade;
    @BindView(R.id.fl_draw_parent_collect)
    FrameLayout flDrawaHywCollect;

    @BindView(R.id.tv_allright)
    TextView tvAllright;
    @BindView(R.id.iv_class_point)
    ImageView ivClassPoint;
    @BindView(R.id.iv_draw_homework_point)
    ImageView ivDrawHomeworkPoint;
    @BindView(R.id.iv_draw_msg)
    ImageView ivMsgPoint;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Config keys sent with request type 144; when the reply arrives, pendingKey is compared with
     * CUSTOMER_URL_KEY to tell the customer-service request from the reward request.
     */
    public static final String CUSTOMER_URL_KEY = "en_app_customer_url";
    public static final String REWARD_URL_KEY = "en_app_get_reward_url";

    /**
     * Snapshot of the global user taken by loadUserBooks; refreshUserProfile reads this field
     * instead of fetching again, so loadUserBooks must run first.
     */
    private UserEntity userInfo;
    private ArrayList<Integer> selectedIds;
    /**
     * Grade and volume of the English book found by loadUserBooks; both stay 0 until such a book
     * is seen and keep their last values if a later load finds none.
     */
    private int gradeId;
    private int volume;
    private GradeVolumeEntity gradeVolume;
    private VolumeEntity volumeEntity;
    /**
     * Rebuilt by initCommentDialog on each showCommentDialogIfNeeded call; the dialog's buttons
     * are dismissed through onClick.
     */
    private Dialog commentDialog;
    /**
     * Rows for the comment dialog, rebuilt by fillCommentTips; initCommentDialog inflates one
     * title and content row per entry, so the list must be filled before the dialog is built.
     */
    private List<HtmlEntity> commentTips = new ArrayList<>();
    private ShareContent shareListener;
    private String pendingUrlKey;
    /**
     * Set to a config key just before a type-144 request is sent, read and reset when the reply
     * arrives; a 144 reply that is not the migu_item_show config expects it to be set.
     */
    private String pendingKey;
    private BluetoothManager bluetoothManager;
    /**
     * Taken from the system Bluetooth service in onCreateView; getAdapter returns null on hardware
     * without Bluetooth, and refreshPrintStatus treats that like Bluetooth switched off.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 1 means no bound printer is known, so the print item opens ConnectDeviceActivity; 2 means a
     * printer is connected or bound, so it opens DeviceListActivity. It starts at 1 and
     * refreshPrintStatus recomputes it.
     */
    private int printConnectState = 1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // mContext is assigned before refreshAll because the Glide, CacheUtils and PrintDeviceUtil
        // calls made during the refresh take it as their context.
        mContext = getContext();
        ButterKnife.bind(this, view);
        // Registration lets the three onEventMainThread handlers receive events; it is undone in
        // onDestroy, so events can still reach this fragment between view teardown and
        // destruction.
        EventBus.getDefault().register(this);
        bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        StatisticsUtil.onDrawerShow();
        // The first full load runs here, after the views are bound and the Bluetooth adapter is
        // known, because refreshAll writes to bound views and refreshPrintStatus reads the
        // adapter.
        refreshAll();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads everything the drawer shows. The order matters: loadUserBooks refreshes userInfo,
     * gradeId and volume before refreshUserProfile reads them, and fillCommentTips prepares the
     * dialog rows. The requests sent here run without a loading indicator, and their replies
     * update the views later in onSuccess.
     */
    public void refreshAll() {
        loadUserBooks();
        if (OwnApplicationLike.isHYW()) {
            flDrawaHywCollect.setVisibility(View.VISIBLE);
        } else {
            flDrawaHywCollect.setVisibility(View.GONE);
        }
        // Request 171 returns unread message counts; onSuccess shows the message dot only when
        // their sum is positive.
        execute(RequestFactory.create(171), this);

        //加载分享的URL及标题
        execute(RequestFactory.create(256, "app_share_url_title", "app_share_url_title"), this);
        // Recreated on every refresh; it only forwards to ShareContent.onResult, and it is handed
        // to ShareHelper when a type-27 reply arrives.
        shareListener = new ShareContent("", "我的") {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                super.onResult(share_media);
            }
        };
        // Request 469 is sent only when isRenJiao() holds, and it carries the English subject id;
        // its reply is handled in the 469 case of onSuccess.
        if (OwnApplicationLike.isRenJiao()) {
            execute(RequestFactory.create(469, SubjectEnum.ENGLISH.getSubjectId()), this);
        }

        refreshUserProfile();
        fillCommentTips();
        refreshPrintStatus();
    }


    /**
     * Walks the user's books and keeps the grade and volume of each English-subject book it meets,
     * so if several match, the last in the list wins; a null list leaves both fields untouched.
     */
    private void loadUserBooks() {
        userInfo = OwnApplicationLike.getUserInfo();
        List<NewUserBookInfoEntity> userBooks = userInfo.books;
        if (userBooks != null) {
            for (NewUserBookInfoEntity userBook : userBooks) {
                if (SubjectEnum.ENGLISH.getSubjectId() == userBook.subject_id) {
                    gradeId = userBook.grade_id;
                    volume = userBook.volume;
                }
            }
        }
    }

    /**
     * Redraws the profile area from the cached member info and userInfo. It issues no request, so
     * it can run on every UserInfoEvent; the values it reads must already be current.
     */
    private void refreshUserProfile() {
        // A null member info is treated as non-member: grey badge, the open-membership button and
        // a slogan built from getStageName.
        UserMemberEntity.MemberInfo memberInfo = MemberUtils.getMemberInfo(CoachingPrefs.getMemberType());
        tvAllright.setText("全优金牌会员");
        if (memberInfo != null) {
            ivSummerVip.setImageResource(R.drawable.icon_user_head_vip);
            // expiration_time is in seconds. The long cast applies before the multiply by 1000, so
            // a value such as 1700000000 becomes 1700000000000 ms instead of overflowing int; the
            // result is formatted as yyyy-MM-dd.
            tvDrawDueDate.setText("到期时间" + DateFormatter.format(((long) memberInfo.expiration_time * 1000), "yyyy-MM-dd"));
            tvDrawVip.setText("会员中心");
            tvDrawVip.setTextColor(getResources().getColor(R.color.color_F2D1AF));

        } else {
            tvDrawDueDate.setText("一个会员搞定" + getStageName() + "课后辅导");
            ivSummerVip.setImageResource(R.drawable.icon_user_head_vip_gray);
            tvDrawVip.setBackgroundResource(R.drawable.bg_red_r14);
            tvDrawVip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tvDrawVip.setText("开通会员");
        }
        // Both branches go through the same circle-crop options, so the default head image is
        // cropped exactly like a downloaded avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.icon_user_head);
        if (!DisplayUtil.isEmpty(userInfo.avatar_url)) {
            Glide.with(mContext).asBitmap().load(userInfo.avatar_url).apply(options).into(ivUserHead);
        } else {
            Glide.with(mContext).asBitmap().load(R.drawable.icon_user_head).apply(options).into(ivUserHead);
        }
        // With a default name and an 11-digit phone, only the last four digits are shown:
        // 12345678901 gives "8901同学". If neither branch matches, the previous name text stays.
        if (userInfo.default_name == 1 && !TextUtils.isEmpty(userInfo.phone) && userInfo.phone.length() == 11) {
            tvUserName.setText(userInfo.phone.substring(7, 11) + "同学");
        } else if (!TextUtils.isEmpty(userInfo.real_name)) {
            tvUserName.setText(userInfo.real_name);
        }
        // Uses the gradeId and volume that loadUserBooks set, or 0 and 0 if no English book has
        // been seen.
        tvSwitchGrade.setText(Constants.getGradeVolumeName(gradeId, volume));
        // The coin label shows gold divided by 100 with integer truncation: 2550 gold shows 25, 99
        // shows 0, and missing member data shows 0.
        int score =0;
        UserMemberEntity userMemberEntity = userInfo.memberInfo;
        if (userMemberEntity != null) {
            int coin = userMemberEntity.gold;
            score = coin / 100;
        }
        tvDrawCoin.setText(String.valueOf(score));
        if (!DisplayUtil.isEmpty(userInfo.class_info) && !DisplayUtil.isEmpty(userInfo.class_info.class_name)) {
        }
        int stageId = CoachingPrefs.getStageId();
        if (OwnApplicationLike.isRenJiao() && !MemberUtils.isCoinStage(stageId)) {
        } else if (MemberUtils.isCoinStage(stageId)) {
        }
        // The two password dots are hidden only when the cached flag equals 1; the default 0 and
        // any other value show both.
        boolean ifNeedSetPwd = CacheUtil.get("IF_SET_PWD_KEY", 0) == 1;
        if (ifNeedSetPwd) {
            view_pwd_red_point.setVisibility(View.GONE);
            view_pwd_red_point_top.setVisibility(View.GONE);
        } else {
            view_pwd_red_point.setVisibility(View.VISIBLE);
            view_pwd_red_point_top.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Every reply first hides the loading indicator; when result.getR() is false nothing else
     * happens. Each case casts getT() to the type its request returns.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoading();
        if (result.getR()) {
            switch (request.getType()) {
                // Before sharing, each share URL gets the English subject id and the source "wd"
                // appended. A single entry is shared at once, several open a chooser, and a null
                // or empty list shows a retry toast.
                case 27:
                    List<SocializeShareEntity> shareEntities = (List<SocializeShareEntity>) result.getT();
                    if (shareEntities != null && shareEntities.size() > 0) {
                        for (SocializeShareEntity shareEntity : shareEntities) {
                            String url = ShareUrlUtil.appendSubjectId(shareEntity.share_url, SubjectEnum.ENGLISH.getSubjectId());
                            url = ShareUrlUtil.appendSource(url, "wd");
                            shareEntity.share_url = url;
                        }
                        ShareUtil.prepareShareList(shareEntities);
                        if (shareEntities.size() == 1) {
                            ShareHelper.share(shareEntities.get(0), getContext(), shareListener);
                        } else {
                            ShareHelper.showShareDialog(shareEntities, getContext(), shareListener);
                        }
                    } else {
                        showToast("分享内容获取失败，请重试！");
                    }
                    break;
                case 171:
                    MessageEn.MsgReadInfo messageEn = (MessageEn.MsgReadInfo) result.getT();
                    if (messageEn != null) {
                        // The dot depends only on these three counters: counts of 0, 2 and 0 show
                        // it, while all zero hides it. A null payload leaves the dot as it was.
                        if (messageEn.unread_count_1 + messageEn.unread_count_5 + messageEn.unread_count_6 > 0) {
                            ivMsgPoint.setVisibility(View.VISIBLE);
                        } else {
                            ivMsgPoint.setVisibility(View.GONE);
                        }
                    }
                    break;
                // This request type serves two replies. When key_name is migu_item_show, the value
                // is parsed as an integer, cached under KEY_MI_GU_SHOW, and the method returns
                // without reading pendingKey. Any other non-empty key_name is the service reply.
                // An empty key_name does nothing.
                case 144:
                    SpokenConfigEntity entity = (SpokenConfigEntity) result.getT();
                    if (!TextUtils.isEmpty(entity.key_name)) {
                        //咪咕运营的数据
                        if (entity.key_name.equals("migu_item_show")) {
                            int miGuRes = Integer.valueOf(entity.value);
                            CacheUtils.putInt(getContext(), "KEY_MI_GU_SHOW", miGuRes);
                            return;
                        }
                        String rewardType = pendingKey.equals(CUSTOMER_URL_KEY) ? "index" : "reward";
                        String url = "https://service.example:4001/callcenter/" + rewardType;
                        // The page address comes from the reply value, with the user's phone,
                        // business id 3 and the app version code added as query parameters.
                        String parans = entity.value + "?phone=" + OwnApplicationLike.getUserInfo().phone + "&businessid=3&version=" + DisplayUtil.getVersionCode(getContext());
                        // Resetting pendingKey before the page opens means the next type-144 reply
                        // is not read against this click's key.
                        pendingKey = "";
                        CommonWebViewActivity.start(getContext(), parans, true);
                    }
                    break;
                case 256:
                    // Only the app_share_url_title tag is handled. Its raw JSON string is cached
                    // and then read back through loadShareEntity, so the share label and the share
                    // click use the same stored data.
                    SpokenConfigEntity spokenConfigEntity = (SpokenConfigEntity) result.getT();
                    switch (spokenConfigEntity.tag) {
                        case "app_share_url_title":
                            CacheUtils.putString(mContext, "app_share_url_title", spokenConfigEntity.value);
                            ShareEntity shareEntity = loadShareEntity();
                            if (shareEntity != null) {
                                if (!TextUtils.isEmpty(shareEntity.title)) {
                                    tvShare.setText(shareEntity.title);
                                }
                            }
                            break;
                    }
                    break;
                case 469://获取人教版教材选择
                    RjChoiceEntity rjChoiceEntity = (RjChoiceEntity) result.getT();
                    // A null payload ends handling here.
                    if (rjChoiceEntity == null) {
                        return;
                    }
                    List<RjBookChoiceBean> rjBookChoices = rjChoiceEntity.rj_book_choice;
                    if (rjBookChoices != null && rjBookChoices.size() > 0) {
                        RjBookChoiceBean choiceBean = rjBookChoices.get(0);

                    }
                    break;

            }
        }
    }

    /**
     * Stage ids 1, 2 and 3 map to the primary, junior and senior school words; any other id,
     * including an unset one, falls back to the stage 1 word.
     */
    private String getStageName() {
        int stageId = CoachingPrefs.getStageId();
        switch (stageId) {
            case 1:
                return "小学";
            case 2:
                return "初中";
            case 3:
                return "高中";
            default:
                return "小学";

        }
    }

    @Override
    public void onFailure(Request2 request, String error) {
        hideLoading();
        // Only the share list (27) and the service page address (144) are started with loading.
        if (request.getType() == 27 || request.getType() == 144) {
            showToast(error);
        }
    }

    /**
     * ButterKnife sends clicks on all listed ids here. Most branches call hideDrawer before
     * starting the target, and many record a statistic first. The local-reading,
     * parent-collection, homework, good-review, note and share items leave the drawer open.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_user_name, R.id.fl_draw_coupon,
            R.id.fl_draw_collect, R.id.fl_print, R.id.fl_draw_msg, R.id.tv_draw_vip, R.id.fl_draw_shop,
            R.id.fl_draw_eyes, R.id.fl_draw_card, R.id.fl_draw_setting,
            R.id.fl_draw_live, R.id.fl_draw_wrong_ques, R.id.fl_draw_lesson, R.id.tv_switch_grade,
            R.id.fl_good, R.id.fl_draw_homework, R.id.fl_draw_space, R.id.tv_draw_coin, R.id.fl_draw_my_class, R.id.fl_service,
            R.id.fl_draw_parent_collect, R.id.fl_draw_note, R.id.fl_draw_diandu_outside, R.id.fl_my_book, R.id.fl_share,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 打开设置
            case R.id.fl_draw_setting:
                hideDrawer();
                StatisticsUtil.onSettingClick();
                MeSettingActivity.start(getActivity());
                break;
            //本地点读
            case R.id.fl_draw_diandu_outside:
                // The jump is described only by op_type, and JumpUtil picks the destination from
                // it.
                JumpOpEntity opEntity = new JumpOpEntity();
                opEntity.op_type = 137;
                JumpUtil.jump(mContext, opEntity, false);
                break;
            case R.id.fl_draw_lesson:
                hideDrawer();
                StatisticsUtil.onLessonClick();
                CommonWebViewActivity.start(getActivity(), UrlConstants.LESSON_URL, true);
                break;
            // 跳转商城
            case R.id.fl_draw_shop:
                hideDrawer();
                StatisticsUtil.onShopClick();
                // Shop, coupon and card pages all receive the English subject id; the coupon page
                // opens in CommonWebViewActivity and the other two in WebViewActivity.
                WebViewActivity.start(getContext(), ShareUrlUtil.appendSubjectId(AppConfig.MALL_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case R.id.fl_draw_parent_collect:
                WebViewActivity.start(getContext(), ShareUrlUtil.appendCommonParams("https://web.example/v2/views/my-center/myCollection.html"));
                break;
            // 跳转优惠券
            case R.id.fl_draw_coupon:
                hideDrawer();
                StatisticsUtil.onCouponClick();
                CommonWebViewActivity.start(getContext(), ShareUrlUtil.appendSubjectId(AppConfig.COUPON_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()), true);
                break;
            case R.id.fl_draw_card:
                hideDrawer();
                StatisticsUtil.onCardClick();
                WebViewActivity.start(getContext(), ShareUrlUtil.appendSubjectId(AppConfig.CARD_ACTIVATION_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case R.id.fl_draw_eyes:
                hideDrawer();
                StatisticsUtil.onEyeCareClick();
                CommonWebViewActivity.start(getActivity(), ShareUrlUtil.appendCommonParams(AppConfig.EYESHIELD_PAGE_URL), true);
                break;
            case R.id.fl_draw_wrong_ques:
                hideDrawer();
                StatisticsUtil.onWrongQuestionClick();
                WrongBookActivity.start(getContext());
                break;
            case R.id.fl_draw_live:
                hideDrawer();
                StatisticsUtil.onLiveClick();
                LiveListActivity.start(getActivity());
                break;
            case R.id.fl_draw_msg:
                hideDrawer();
                StatisticsUtil.onMessageClick();
                ivMsgPoint.setVisibility(View.GONE);
                MessageMainActivity.start(getActivity());
                break;
            case R.id.iv_user_head:
                hideDrawer();
                StatisticsUtil.onUserHeadClick();
                // The avatar and the fl_draw_space item take the same path: the same statistic
                // event and the student info screen for the current user id.
                StudentInfoFragmentActivity.start(getContext(), OauthApplicationLike.getCurrentUserId());
                break;
            case R.id.tv_user_name:
                hideDrawer();
                GetEnglishNameActivity.start(getContext(), OwnApplicationLike.getUserInfo(), GetEnglishNameActivity.TYPE_MODIFY);
                break;
            case R.id.tv_draw_vip:
                StatisticsUtil.onVipClick();
                hideDrawer();
                // The member page URL carries the English subject id and the source label "我", so
                // the page can tell this entry point from others.
                String memberUrl = ShareUrlUtil.appendSubjectAndSource(AppConfig.MEMBER_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId(), "我");
                CommonWebViewActivity.start(getContext(), memberUrl, true);
                break;
            case R.id.tv_draw_coin:
                hideDrawer();
                String url = ShareUrlUtil.appendSubjectId(AppConfig.MALL_ZHIHUIBI_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId());
                CommonWebViewActivity.start(getContext(), url, false);
                break;
            case R.id.fl_draw_collect:
                StatisticsUtil.onCollectClick();
                MyCollectActivity.start(mContext);
                hideDrawer();
                break;
            case R.id.fl_draw_homework:
                // The storage prompt appears only when read-storage is not granted and the SDK is
                // below TIRAMISU (33); on 33 and above, or with the permission held, the homework
                // page opens at once.
                FrameHomeActivity frameHomeActivity = (FrameHomeActivity) getActivity();
                if (ContextCompat.checkSelfPermission(frameHomeActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    PermissionPurposeDialog.newInstance("开启存储权限",
                            "如需正常使用我的作业功能，需开启存储权限用于缓存数据",
                            new PermissionPurposeDialog.PermissionCallback() {
                                @Override
                                public void onConfirm() {
                                    // The requester is stored in the host's permissionUtil field.
                                    // Its Runnable runs after the grant and opens the same
                                    // homework URL as the direct path; cancelling the dialog does
                                    // nothing.
                                    frameHomeActivity.permissionUtil = PermissionRequester
                                            .request(
                                                    frameHomeActivity,
                                                    new String[]{
                                                            "android.permission.READ_EXTERNAL_STORAGE",
                                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                                    },
                                                    "储存权限",
                                                    "文件储存",
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            String url = UrlConstants.HOMEWORK_URL + "?source=个人中心页";
                                                            CommonWebViewActivity.start(getContext(), url, true);
                                                        }
                                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(frameHomeActivity.getSupportFragmentManager());
                } else {
                    final String homeworkUrl = UrlConstants.HOMEWORK_URL + "?source=个人中心页";
                    CommonWebViewActivity.start(getContext(), homeworkUrl, true);
                }
                break;
            // 跳转班级
            case R.id.fl_draw_my_class:
                hideDrawer();
                StatisticsUtil.onMyClassClick();
                boolean isJoinClass;
                UserEntity userEntity = OwnApplicationLike.getUserInfo();
                // A null user, a null class_info or a class_id of 0 or less counts as not joined
                // and shows ReplaceClassDialog; otherwise the class page opens with business_id=3.
                if (userEntity == null || userEntity.class_info == null || userEntity.class_info.class_id <= 0) {
                    isJoinClass = false;
                } else {
                    isJoinClass = true;
                }
                if (isJoinClass) {
                    String classUrl = UrlConstants.CLASS_URL + "?business_id=3";
                    CommonWebViewActivity.start(getContext(), classUrl, false);
                } else {
                    ReplaceClassDialog.newInstance().showSafely(getChildFragmentManager());
                }
                break;
            case R.id.tv_switch_grade:
                hideDrawer();
                // Opens the same selection screen as the my-book item, with 4 instead of 2 as the
                // last argument.
                BookSelectActivity.start(getContext(), -1, 4);
                break;
            case R.id.fl_good:
                // The review page gets the user's phone and app version code as query parameters;
                // it is read from the global user at click time, not from the userInfo field.
                String comment = UrlConstants.GOOD_REVIEW_URL + "?phone=" + OwnApplicationLike.getUserInfo().phone + "&version=" + DisplayUtil.getVersionCode(mContext);
                CommonWebViewActivity.start(mContext, comment, true);
                break;
            case R.id.fl_service:
                // On SDK 33 and above only the camera permission is checked; storage is neither
                // checked nor requested on this path.
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 33) {
                    String toTipCameraPermission = "";
                    String cameraPermissionName = "";
                    List<String> permissions = new ArrayList<>();
                    int cameraPermissionState = ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA");
                    if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.CAMERA");
                    }
                    if (permissions.contains("android.permission.CAMERA")) {
                        cameraPermissionName = "开启相机权限";
                        toTipCameraPermission = "，用于拍照";
                    }
                    // With nothing missing, the drawer closes and the service request goes out
                    // directly. Otherwise the explanation dialog comes first, and the request is
                    // sent only from the grant Runnable.
                    if (permissions.size() > 0) {
                        String finalCameraPermissionName = cameraPermissionName;
                        String dialogContent = "如需正常使用客服功能，需" + cameraPermissionName + toTipCameraPermission;
                        PermissionPurposeDialog.newInstance(cameraPermissionName,
                                dialogContent,
                                new PermissionPurposeDialog.PermissionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        ((FrameHomeActivity) getActivity()).permissionUtil = PermissionRequester
                                                .request(
                                                        getActivity(),
                                                        permissions.toArray(new String[permissions.size()]),
                                                        finalCameraPermissionName, finalCameraPermissionName,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                hideDrawer();
                                                                // pendingKey is set before executeWithLoading so the
                                                                // 144 reply in onSuccess opens the customer-service
                                                                // path.
                                                                pendingKey = CUSTOMER_URL_KEY;
                                                                executeWithLoading(RequestFactory.create(144, CUSTOMER_URL_KEY), DrawerFragment.this);

                                                            }
                                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show(getChildFragmentManager());
                    } else {
                        hideDrawer();
                        pendingKey = CUSTOMER_URL_KEY;
                        executeWithLoading(RequestFactory.create(144, CUSTOMER_URL_KEY), DrawerFragment.this);
                    }
                } else {
                    // Below SDK 33 both camera and storage are checked. A missing storage
                    // permission adds both the read and write permissions to the request list.
                    String toTipCameraPermission = "";
                    String cameraPermissionName = "";
                    List<String> permissions = new ArrayList<>();
                    int cameraPermissionState = ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA");
                    int storagePermissionState = ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.CAMERA");
                    }
                    if (storagePermissionState != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // The three checks pick the dialog title and reason from what is missing.
                    // Camera only gives "开启相机权限" with "，用于拍照". Storage only gives "开启存储权限" with
                    // "，用于访问相册". Both give the combined camera and storage text.
                    if (permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        toTipCameraPermission = "，其中相机权限用于拍照，存储权限用于访问相册";
                        cameraPermissionName = "开启相机/存储权限";
                    }
                    if (permissions.contains("android.permission.CAMERA") && !permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        toTipCameraPermission = "，用于拍照";
                        cameraPermissionName = "开启相机权限";
                    }
                    if (!permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        cameraPermissionName = "开启存储权限";
                        toTipCameraPermission = "，用于访问相册";
                    }
                    // The same list is passed to the requester, so only the permissions found
                    // missing are asked for.
                    if (permissions.size() > 0) {
                        String finalCameraPermissionName = cameraPermissionName;
                        String dialogContent = "如需正常使用客服功能，需" + cameraPermissionName + toTipCameraPermission;
                        PermissionPurposeDialog.newInstance(cameraPermissionName,
                                dialogContent,
                                new PermissionPurposeDialog.PermissionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        ((FrameHomeActivity) getActivity()).permissionUtil = PermissionRequester
                                                .request(
                                                        getActivity(),
                                                        permissions.toArray(new String[permissions.size()]),
                                                        finalCameraPermissionName, finalCameraPermissionName,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                hideDrawer();
                                                                pendingKey = CUSTOMER_URL_KEY;
                                                                executeWithLoading(RequestFactory.create(144, CUSTOMER_URL_KEY), DrawerFragment.this);

                                                            }
                                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show(getChildFragmentManager());
                    } else {
                        hideDrawer();
                        pendingKey = CUSTOMER_URL_KEY;
                        executeWithLoading(RequestFactory.create(144, CUSTOMER_URL_KEY), DrawerFragment.this);
                    }
                }
                break;
            // 打开笔记列表
            case R.id.fl_draw_note:
                NoteListActivity.start(mContext);
                StatisticsUtil.onNoteEntryClick("个人中心", 0);
                break;
            case R.id.fl_draw_space:
                hideDrawer();
                StatisticsUtil.onUserHeadClick();
                StudentInfoFragmentActivity.start(getContext(), OauthApplicationLike.getCurrentUserId());
                break;
            case R.id.fl_print:
                StatisticsUtil.onPrintClick();
                FrameHomeActivity frameHomeActivity2 = (FrameHomeActivity) getActivity();
                // Without fine location, the explanation dialog is shown and the method returns
                // early. The drawer then stays open until the grant Runnable opens a device screen
                // and closes it.
                if (ContextCompat.checkSelfPermission(frameHomeActivity2, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    PermissionPurposeDialog.newInstance("开启位置权限",
                            "如需正常使用打印机功能，需开启位置权限用于连接蓝牙设备",
                            new PermissionPurposeDialog.PermissionCallback() {
                                @Override
                                public void onConfirm() {
                                    frameHomeActivity2.permissionUtil = PermissionRequester
                                            .request(
                                                    frameHomeActivity2,
                                                    new String[]{
                                                            "android.permission.ACCESS_FINE_LOCATION"
                                                    },
                                                    "定位权限",
                                                    "定位蓝牙设备",
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The Runnable reads printConnectState when the
                                                            // grant arrives, so it uses the value from the
                                                            // latest refreshPrintStatus. Any value other than 1
                                                            // or 2 starts nothing.
                                                            switch (printConnectState) {
                                                                case 1:
                                                                    ConnectDeviceActivity.start(getActivity());
                                                                    break;
                                                                case 2:
                                                                    DeviceListActivity.start(getActivity());
                                                                    break;
                                                            }
                                                            hideDrawer();
                                                        }
                                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(frameHomeActivity2.getSupportFragmentManager());
                    return;
                }
                // With location held, the state picks the screen at once: 1 opens device
                // connection and 2 opens the device list; the drawer closes afterwards either way.
                switch (printConnectState) {
                    case 1:
                        ConnectDeviceActivity.start(getActivity());
                        break;
                    case 2:
                        DeviceListActivity.start(getActivity());
                        break;
                }
                hideDrawer();
                break;
            case R.id.fl_my_book:
                hideDrawer();
                BookSelectActivity.start(getContext(), -1, 2);
                break;
            case R.id.fl_share:
                StatisticsUtil.onShareClick();
                ShareEntity shareEntity = loadShareEntity();
                // A cached share entity with a URL opens as a page. Otherwise request 27 is sent
                // with loading, and the 27 case in onSuccess shares the returned list.
                if (shareEntity != null && !TextUtils.isEmpty(shareEntity.url)) {
                    CommonWebViewActivity.start(getActivity(), ShareUrlUtil.appendCommonParams(shareEntity.url), true);
                } else {
                    executeWithLoading(RequestFactory.create(27, 1), this);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Reads the JSON string that the type-256 reply cached and parses it into ShareEntity.
     * Malformed JSON is logged and null is returned, so both callers check for null before using
     * it.
     */
    private ShareEntity loadShareEntity() {
        Gson gson = new Gson();
        String json = CacheUtils.getString(mContext, "app_share_url_title");
        ShareEntity sharEntity = null;
        try {
            sharEntity = gson.fromJson(json, new TypeToken<ShareEntity>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sharEntity;
    }

    /**
     * The cast assumes the host activity is a FrameHomeActivity, which the permission paths in
     * onViewClicked also rely on.
     */
    private void hideDrawer() {
        ((FrameHomeActivity) getActivity()).closeDrawer();
    }


    /**
     * A RefreshEvent triggers the full reload, including the server requests; EventBus delivers it
     * on the main thread, so the views can be touched directly.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refreshAll();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Only the profile area is redrawn. It reuses the userInfo, gradeId and volume from the last
     * loadUserBooks call and sends no request.
     */
    public void onEventMainThread(UserInfoEvent userProfileEvent) {
        refreshUserProfile();
    }

    /**
     * Builds a full-width, non-cancelable comment dialog with one inflated row per commentTips
     * entry, its tip text rendered from HTML. Coin stages get the coin header and no card. Other
     * stages get the member header and a card image chosen from the cached subject flags.
     */
    private void initCommentDialog() {
        commentDialog = new Dialog(getContext(), R.style.TalkPauseDialog);
        commentDialog.setContentView(R.layout.get_vip_comment_dialog_new);
        // The width is written into the window's attributes object before the dialog is shown, so
        // it takes effect when the dialog first lays out.
        commentDialog.getWindow().getAttributes().width = DisplayUtil.getScreenWidth(getContext());
        commentDialog.setCancelable(false);
        ImageView btnClose = commentDialog.findViewById(R.id.iv_close);
        Button btnScore = commentDialog.findViewById(R.id.btn_score);
        ImageView ivTop = (ImageView) commentDialog.findViewById(R.id.iv_top);
        ImageView ivVipCard = (ImageView) commentDialog.findViewById(R.id.iv_vip_card);
        TextView tvTitleScore = (TextView) commentDialog.findViewById(R.id.tv_score_title);
        Button btnService = commentDialog.findViewById(R.id.btn_online_service);
        LinearLayout llContent = (LinearLayout) commentDialog.findViewById(R.id.ll_content);
        for (int i = 0; i < commentTips.size(); ++i) {
            View container = LayoutInflater.from(getContext()).inflate(R.layout.html_content_item, null, false);
            TextView tvTitle = (TextView) container.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) container.findViewById(R.id.tv_content);
            tvTitle.setText(commentTips.get(i).title);
            tvContent.setText(Html.fromHtml(commentTips.get(i).tip_content));
            llContent.addView(container);
        }
        int stageId = CoachingPrefs.getStageId();
        if (MemberUtils.isCoinStage(stageId)) {
            ivTop.setImageResource(R.drawable.vip_dialog_title_coin);
            ivVipCard.setVisibility(View.GONE);
            tvTitleScore.setText("好评送智慧币");
        } else {
            ivTop.setImageResource(R.drawable.vip_dialog_title);
            ivVipCard.setVisibility(View.VISIBLE);
            tvTitleScore.setText("好评送会员");
            boolean hasEnglish = CacheUtils.getBoolean(getContext(), "KEY_HAS_ENGLISH", true);
            boolean hasChinsese = CacheUtils.getBoolean(getContext(), "KEY_HAS_CHINESE", true);
            boolean hasMath = CacheUtils.getBoolean(getContext(), "KEY_HAS_MATH", true);
            // The subject flags default to true, so missing cache values count as having that
            // subject. The English card appears only when English is true and both Chinese and
            // math are false; anything else uses the all-subject card.
            if (hasEnglish && !hasChinsese && !hasMath) {
                ivVipCard.setImageResource(R.drawable.vip_card_7_english);
            } else {
                ivVipCard.setImageResource(R.drawable.vip_card_7_all);
            }
        }
        // This fragment is the click listener for the three dialog buttons, and each is handled in
        // onClick below.
        btnScore.setOnClickListener(this);
        btnService.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // This call comes after setCancelable(false); it lets a touch outside close the dialog
        // while the back key does not.
        commentDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Handles only the comment dialog's buttons, after the base class's own handling. Every button
     * dismisses the dialog. The reward button first sets pendingKey to REWARD_URL_KEY so the 144
     * reply opens the reward path.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_score:
                openAppMarket();
                commentDialog.dismiss();
                break;
            case R.id.btn_online_service:
                pendingKey = REWARD_URL_KEY;
                executeWithLoading(RequestFactory.create(144, REWARD_URL_KEY), this);
                commentDialog.dismiss();
                break;
            case R.id.iv_close:
                commentDialog.dismiss();
                break;

        }

    }

    /**
     * Opens the store page for this package through a market: URI. Any exception from
     * startActivity, such as no app able to handle the URI, ends in the toast instead of a crash.
     */
    private void openAppMarket() {
        try {
            String str = "market://details?id=" + ContextUtil.getPackageName();
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            showToast("您的手机不支持打开应用商店！");
        }

    }

    /**
     * Clears the list first so repeated calls do not stack rows. It then adds two fixed steps and
     * one third step: coin stages get the coin reward, and other stages get the English or
     * all-subject member reward.
     */
    private void fillCommentTips() {
        commentTips.clear();
        HtmlEntity htmlEntity = new HtmlEntity();
        htmlEntity.title = "1、";
        htmlEntity.tip_content = "点击<font color='#FA7601'>去评分</font>，参与评分和评论并截图；";
        commentTips.add(htmlEntity);
        htmlEntity = new HtmlEntity();
        htmlEntity.title = "2、";
        htmlEntity.tip_content = "返回至本页面，点击<font color='#FA7601'>领取奖励</font> ，提交好评截图；";
        commentTips.add(htmlEntity);
        int stageId = CoachingPrefs.getStageId();
        if (MemberUtils.isCoinStage(stageId)) {
            htmlEntity = new HtmlEntity();
            htmlEntity.title = "3、";
            htmlEntity.tip_content = "通过审核后，<font color='#FA7601'>500智慧币</font>奖励自动到账；";
            commentTips.add(htmlEntity);
        } else {
            boolean hasEnglish = CacheUtils.getBoolean(getContext(), "KEY_HAS_ENGLISH", true);
            boolean hasChinsese = CacheUtils.getBoolean(getContext(), "KEY_HAS_CHINESE", true);
            boolean hasMath = CacheUtils.getBoolean(getContext(), "KEY_HAS_MATH", true);
            // The English reward line needs English alone among the cached subjects and a build
            // where isHYW() is false; every other combination gets the all-subject reward line.
            if (hasEnglish && !hasChinsese && !hasMath && !OwnApplicationLike.isHYW()) {
                htmlEntity = new HtmlEntity();
                htmlEntity.title = "3、";
                htmlEntity.tip_content = "通过审核后，<font color='#FA7601'>7天英语金牌会员</font>奖励自动到账；";
                commentTips.add(htmlEntity);
            } else {
                htmlEntity = new HtmlEntity();
                htmlEntity.title = "3、";
                htmlEntity.tip_content = "通过审核后，<font color='#FA7601'>7天全优金牌会员</font>奖励自动到账；";
                commentTips.add(htmlEntity);
            }

        }
    }

    /**
     * Sets the printer label, the status dot and printConnectState. With Bluetooth absent or off,
     * it disconnects and chooses 2 when any bound device exists, else 1. With Bluetooth on, a live
     * connection shows the device name and sets 2; otherwise the bound list decides between 2 and
     * 1.
     */
    private void refreshPrintStatus() {
        // The bound list is read before the Bluetooth check because both branches use it to choose
        // between states 1 and 2.
        List<BluetoothDeviceInfo> bluetoothDeviceInfoList = PrintDeviceUtil.getBoundDevices(mContext);
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            PrintDeviceUtil.disconnect();
            tvPrintDeviceConnectStatus.setText("未连接");
            connectStatusPoint.setVisibility(View.INVISIBLE);
            if (bluetoothDeviceInfoList == null || bluetoothDeviceInfoList.size() <= 0) {
                printConnectState = 1;
            } else {
                printConnectState = 2;
            }
            return;
        }
        boolean printConnectStatus = PrintDeviceUtil.isConnected();
        if (printConnectStatus) {
            // The connected address is passed to getDeviceName, and the name it returns becomes
            // the status label.
            String deviceName = PrintDeviceUtil.getConnectedAddress();
            String deviceState = PrintDeviceUtil.getDeviceName(getActivity(), deviceName);
            tvPrintDeviceConnectStatus.setText(deviceState);
            connectStatusPoint.setVisibility(View.VISIBLE);
            printConnectState = 2;
        } else {
            if (bluetoothDeviceInfoList != null && bluetoothDeviceInfoList.size() > 0) {
                tvPrintDeviceConnectStatus.setText("未连接");
                connectStatusPoint.setVisibility(View.INVISIBLE);
                printConnectState = 2;
            } else {
                tvPrintDeviceConnectStatus.setText("未连接");
                connectStatusPoint.setVisibility(View.INVISIBLE);
                printConnectState = 1;
            }
        }
    }

    /**
     * An AccountEvent reloads the books and then the profile in the required order, but it sends
     * none of the server requests that refreshAll sends.
     */
    public void onEventMainThread(AccountEvent event) {
        loadUserBooks();
        refreshUserProfile();
    }

    /**
     * The passed menu list is not read; the only effect is StudyDataManager.refresh().
     */
    public void refreshMenuList(List<MenuInfo.SecondMenuListBean> menuList) {

        StudyDataManager.refresh();
    }

    private boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Refills the tips only when a dialog already exists, then always builds a new dialog from
     * commentTips and shows it if it is not already showing.
     */
    private void showCommentDialogIfNeeded() {
        if (commentDialog != null) {
            fillCommentTips();
        }
        initCommentDialog();
        if (commentDialog != null && !commentDialog.isShowing()) {
            commentDialog.show();
        }
    }
}
