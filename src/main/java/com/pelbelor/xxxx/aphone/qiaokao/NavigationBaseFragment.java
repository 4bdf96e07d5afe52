/*
 * Base fragment for the home-screen pages. It fills a shared header with the user's avatar,
 * display name, grade and term, membership badge, a password reminder dot and a gift-bag entry,
 * and it routes taps on these views. onCreateView binds the header views from rootView, lets the
 * subclass build its content and listeners, then calls refreshUserInfo, which also sends the
 * gift-bag request. The fragment is registered on EventBus from attach to detach, and account,
 * user-info and refresh events all rerun refreshUserInfo. Header taps open the drawer of the host
 * FrameHomeActivity, open web pages, or start the QR scanner once the needed permissions are
 * granted.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import events.EyeTypeEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.english.activity.ai.AiTakePictureActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.summer.entity2.IconEntity;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.CacheUtil;

import de.greenrobot.event.EventBus;

import event.UserInfoEvent;
import event.RefreshEvent;

import account.AccountEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.utils.CacheUtils;

/**
 * 主界面fragment的基类，处理顶部用户信息、扫码和会员入口
 */
public abstract class NavigationBaseFragment extends BaseFragment {
    /**
     * Root of the page layout. Nothing here assigns it, so a subclass must set it before
     * onCreateView runs, because bindViews looks up every header view inside it.
     */
    protected View rootView;
    /**
     * Reminder dot that stays visible until the cached flag says a password has been set.
     */
    protected View pwdRedPoint;
    protected ImageView userHeadImage;
    protected ImageView summerVipIcon;
    protected TextView userNameView;
    protected TextView summerGradeView;
    protected ImageView vipIcon;
    protected ImageView scanIcon;
    /**
     * Gift-bag entry and its bubble; only checkNewGiftBag shows or hides them.
     */
    private ImageView newGiftBag;
    private TextView newGiftBubble;

    /**
     * Called after bindViews, so subclasses can already use the bound header fields.
     */
    protected abstract void setupContent();

    /**
     * Called after setupContent and before the first refreshUserInfo.
     */
    protected abstract void setupListeners();

    @Override
    public void onAttach(Context context) {
        // Registered here and unregistered in onDetach, so the onEventMainThread handlers receive
        // events only while the fragment is attached.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: header fields must be bound before setupContent, and refreshUserInfo
        // writes into those fields.
        bindViews();
        setupContent();
        setupListeners();
        refreshUserInfo();

        return rootView;
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Every id looked up here must exist in the subclass layout, because each view is used either
     * right here or in refreshUserInfo.
     */
    protected void bindViews() {
        pwdRedPoint = rootView.findViewById(R.id.view_pwd_red_point);
        userHeadImage = (ImageView) rootView.findViewById(R.id.iv_user_head);
        summerVipIcon = (ImageView) rootView.findViewById(R.id.iv_summer_vip);
        userNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
        summerGradeView = (TextView) rootView.findViewById(R.id.tv_summer_grade);
        vipIcon = (ImageView) rootView.findViewById(R.id.iv_vip);
        scanIcon = (ImageView) rootView.findViewById(R.id.iv_scan);

        newGiftBubble = (TextView) rootView.findViewById(R.id.tv_new_gift_bub);
        newGiftBag = (ImageView) rootView.findViewById(R.id.iv_new_gift_bag);

        // The fragment itself is the click listener, and onClick dispatches on the view id.
        // summerVipIcon and pwdRedPoint get no listener.
        userHeadImage.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        summerGradeView.setOnClickListener(this);
        vipIcon.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        newGiftBag.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_user_head:
            case R.id.tv_user_name:
            case R.id.tv_summer_grade:
                // Avatar, name and grade all open the side drawer. The cast requires the host to
                // be a FrameHomeActivity; a detached fragment gives null and the tap is ignored.
                FrameHomeActivity frameHomeActivity = (FrameHomeActivity) getActivity();
                if (frameHomeActivity != null){
                    frameHomeActivity.openDrawer();
                }

                break;
            case R.id.iv_vip:
                // The member page URL is built from the English subject id plus a source label
                // naming this header, passed to ShareUrlUtil.
                String url = ShareUrlUtil.buildUrl(AppConfig.MEMBER_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId(), "英语主页头部");
                CommonWebViewActivity.start(getContext(),url, true);
                break;
            case R.id.iv_scan:
                startQrScan();
                break;
            case R.id.iv_new_gift_bag:
                StatisticsUtil.recordGiftBagClick();
                // The gift page opens with business_id=3 appended as a query parameter, and two
                // statistics events are recorded around it.
                String receiveGiftUrl = UrlConstants.RECEIVE_GIFT_URL + "?business_id=3";
                CommonWebViewActivity.start(getContext(),receiveGiftUrl, false);
                StatisticsUtil.recordEntryClick("顶部入口");
                break;
        }
    }

    /**
     * 检测红包入口，如果入口没有关闭，显示入口气泡文案
     */
    private void checkNewGiftBag() {
        // Request type 718. On success with a true result flag the entry and bubble are shown;
        // otherwise both are hidden. In every case an EyeTypeEvent is posted so other listeners
        // can update their markers.
        Request2 request = RequestFactory.create(718);
        execute(request, new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    CourseAdEntity courseAdEntity = (CourseAdEntity) result.getT();
                    newGiftBubble.setVisibility(View.VISIBLE);
                    // The bubble text stays visible for 5000 ms, then the runnable posted on the
                    // view itself hides it.
                    newGiftBubble.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (newGiftBubble != null) {
                                newGiftBubble.setVisibility(View.GONE);
                            }
                        }
                    }, 5000);
                    newGiftBag.setVisibility(View.VISIBLE);
                    // 添加新手大礼红点
                    EventBus.getDefault().post(new EyeTypeEvent("type_new_task"));
                } else {
                    newGiftBubble.setVisibility(View.GONE);
                    newGiftBag.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EyeTypeEvent("type0_15"));
                }
            }

            @Override
            public void onFailure(Request2 request, String message) {
                newGiftBubble.setVisibility(View.GONE);
                newGiftBag.setVisibility(View.GONE);
                EventBus.getDefault().post(new EyeTypeEvent("type0_15"));
            }
        });
    }

    /**
     * 启动扫码
     */
    private void startQrScan() {
        // Nothing happens if the fragment has no activity. Below Android 13 (API 33, TIRAMISU)
        // both the camera and storage permissions are checked; from API 33 on, only the camera is.
        FrameHomeActivity homeActivity = (FrameHomeActivity) getActivity();
        if (homeActivity != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                List<String> permissions = new ArrayList<>();
                int cameraPermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA);
                int storagePermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }

                // Only the write permission is checked, but when it is missing both the read and
                // write permissions are requested together.
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Title and message depend only on which of CAMERA and WRITE_EXTERNAL_STORAGE are
                // missing. For example, both missing gives the title 开启相机/存储权限 and the dialog text
                // 如需正常使用扫码功能，需开启相机/存储权限 followed by the camera-and-album explanation. If neither
                // is missing, the strings stay empty and go unused.
                String message = "";
                String title = "";
                if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    message = "，其中相机权限用于拍照，存储权限用于访问相册";
                    title = "开启相机/存储权限";
                }

                if (permissions.contains(Manifest.permission.CAMERA) && !permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    message = "，用于拍照";
                    title = "开启相机权限";
                }

                if (!permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    message = "，用于访问相册";
                    title = "开启存储权限";
                }

                if (permissions.size() > 0) {
                    // These copies are needed because message and title are reassigned above, so
                    // the anonymous callback cannot capture them directly.
                    String finalMessage = message;
                    String finalTitle = title;
                    PermissionPurposeDialog permissionPurposeDialog = PermissionPurposeDialog.newInstance(title, "如需正常使用扫码功能，需" + title + finalMessage, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            // On confirm, the permission request starts and its handle is kept in
                            // the activity's permissionUtil field. The title is passed for both
                            // text arguments, and the Runnable launches the scanner.
                            homeActivity.permissionUtil = PermissionRequester.request((FrameHomeActivity) hostActivity, permissions.toArray(new String[permissions.size()]), finalTitle, finalTitle, new Runnable() {
                                @Override
                                public void run() {
                                    StatisticsUtil.recordScanClick();
                                    AiParaEntity aiParaEntity = new AiParaEntity(AiFuncEnum.QR_SCAN.getAiFunId());
                                    AiTakePictureActivity.start(getContext(), aiParaEntity);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    permissionPurposeDialog.show(getChildFragmentManager());
                } else {
                    // All permissions are already granted, so the scan click is recorded and the
                    // picture activity opens directly in QR scan mode.
                    StatisticsUtil.recordScanClick();
                    AiParaEntity aiParaEntity = new AiParaEntity(AiFuncEnum.QR_SCAN.getAiFunId());
                    AiTakePictureActivity.start(getContext(), aiParaEntity);
                }
            } else {
                // Same flow as above, but only CAMERA can be missing, so the title is either empty
                // or 开启相机权限.
                List<String> permissions = new ArrayList<>();
                int cameraPermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }

                String message = "";
                String title = "";
                if (permissions.contains(Manifest.permission.CAMERA)) {
                    message = "，用于拍照";
                    title = "开启相机权限";
                }

                if (permissions.size() > 0) {
                    String finalMessage = message;
                    String finalTitle = title;
                    PermissionPurposeDialog permissionPurposeDialog = PermissionPurposeDialog.newInstance(title, "如需正常使用扫码功能，需" + title + finalMessage, new PermissionPurposeDialog.PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            homeActivity.permissionUtil = PermissionRequester.request((FrameHomeActivity) hostActivity, permissions.toArray(new String[permissions.size()]), finalTitle, finalTitle, new Runnable() {
                                @Override
                                public void run() {
                                    StatisticsUtil.recordScanClick();
                                    AiParaEntity aiParaEntity = new AiParaEntity(AiFuncEnum.QR_SCAN.getAiFunId());
                                    AiTakePictureActivity.start(getContext(), aiParaEntity);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    permissionPurposeDialog.show(getChildFragmentManager());
                } else {
                    StatisticsUtil.recordScanClick();
                    AiParaEntity aiParaEntity = new AiParaEntity(AiFuncEnum.QR_SCAN.getAiFunId());
                    AiTakePictureActivity.start(getContext(), aiParaEntity);
                }
            }
        }
    }

    /**
     * 刷新VIP图标
     */
    private void loadMemberIcon() {
        // Reads the cached JSON list under home_member_icon_v2 and takes icon_url from the entry
        // with icon_type 2. If several entries match, the loop keeps the last one.
        List<IconEntity> homeV2Entities = new ArrayList<>();
        String memberUrl = null;
        try {
            String str = CacheUtils.getString(hostActivity, "home_member_icon_v2");
            Gson gson = new Gson();
            Type type = new TypeToken<List<IconEntity>>() {
            }.getType();
            homeV2Entities = gson.fromJson(str, type);
            // memberUrl stays null when parsing throws, and it becomes empty when the list is null
            // or has no type-2 entry. The load below runs in every case, with icon_vip as the
            // placeholder.
            memberUrl = "";
            if (homeV2Entities != null) {
                for (IconEntity entity : homeV2Entities) {
                    if (entity.icon_type == 2) {
                        memberUrl = entity.icon_url;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(1))
                .placeholder(R.drawable.icon_vip);
        Glide.with(hostActivity).asBitmap().load(memberUrl).apply(options).into(vipIcon);
    }

    /**
     * Account, user-info and refresh events all redraw the header the same way.
     */
    public void onEventMainThread(AccountEvent event) {
        refreshUserInfo();
    }

    public void onEventMainThread(UserInfoEvent event) {
        refreshUserInfo();
    }

    /**
     * 更新头像等信息
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Reads the current user from the application. A blank avatar URL falls back to the
        // bundled head drawable, and both are circle-cropped.
        UserEntity userEntity = OwnApplicationLike.getUserInfo();

        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.icon_user_head);
        if (!DisplayUtil.isBlankString(userEntity.avatar_url)) {
            Glide.with(hostActivity).asBitmap().load(userEntity.avatar_url).apply(options).into(userHeadImage);
        } else {
            Glide.with(hostActivity).asBitmap().load(R.drawable.icon_user_head).apply(options).into(userHeadImage);
        }
        // The small badge beside the avatar is coloured or grey depending on whether the stored
        // member type counts as a member.
        if (MemberUtils.isMemberOfType(CoachingPrefs.getMemberType())) {
            summerVipIcon.setImageResource(R.drawable.icon_user_head_vip);
        } else {
            summerVipIcon.setImageResource(R.drawable.icon_user_head_vip_gray);
        }

        // Users with a default name and an 11-digit phone see the last four digits plus 同学; for
        // example, 12345678901 gives 8901同学. Otherwise a non-empty real_name is shown, and if
        // neither applies the name text is left unchanged.
        if (userEntity.default_name == 1 && !TextUtils.isEmpty(userEntity.phone) && userEntity.phone.length() == 11) {
            userNameView.setText(userEntity.phone.substring(7, 11) + "同学");
        } else if (!TextUtils.isEmpty(userEntity.real_name)) {
            userNameView.setText(userEntity.real_name);
        }
        // The grade label comes from the stored grade id and term id.
        summerGradeView.setText(Constants.getGradeTermName(CoachingPrefs.getGradeId(), CoachingPrefs.getTermId()));

        int ifSet = CacheUtil.get("IF_SET_PWD_KEY", 0);   //判断是否设置过密码
        // Any cached value other than 1 keeps the reminder dot visible, including the default 0
        // when the key is absent.
        if (ifSet == 1) {
            pwdRedPoint.setVisibility(View.GONE);
        } else {
            pwdRedPoint.setVisibility(View.VISIBLE);//提示设置密码
        }

        // Every refresh, including those from bus events, sends a new gift-bag request.
        checkNewGiftBag();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
