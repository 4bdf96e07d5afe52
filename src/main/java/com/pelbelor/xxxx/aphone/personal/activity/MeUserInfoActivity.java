/*
 * Shows the logged-in user's profile (avatar, name, sex, birthday, phone, class, school and
 * hobbies) and lets the user edit it. On each resume it reloads the user from OwnApplicationLike
 * into userInfo and repaints every row through initView. It also asks StudentProgressPresenter to
 * refresh, and the presenter reports completion back through currentProcess and userInfoFinish.
 * Field edits go through updateUserInfo, which records pendingField and sends a type 15 request;
 * onSuccess saves the returned user with loginUser and repaints. Avatar changes go through
 * requestMediaPermission and PhotoUploadHelper. EventBus events update single rows or close the
 * page, registered in onCreate and unregistered in onDestroy.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.presenter.StudentProgressPresenter;
import com.pelbelor.xxxx.aphone.entity.UploadAvatarEntity;
import com.pelbelor.xxxx.aphone.eventbus.LoginEvent;
import com.pelbelor.xxxx.aphone.eventbus.MeUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.dialog.SexSetDialog;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.summer.dialog.ReplaceClassDialog;
import com.pelbelor.fep.aphone.activity.me.ChooseTagActivity;
import com.pelbelor.fep.aphone.activity.me.GetEnglishNameActivity;
import com.pelbelor.xxxx.aphone.ui.UserInfoSeekBar;
import com.pelbelor.xxxx.aphone.ui.UserInfoCallback;
import com.pelbelor.xxxx.aphone.ui.ConfirmDialog;
import com.pelbelor.xxxx.aphone.util.GetRewardUtil;
import com.pelbelor.xxxx.aphone.util.PhotoUploadHelper;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.TimePickerHelper;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import com.pelbelor.xxxx.aphone.util.zhltime.DateFormatter;

import de.greenrobot.event.EventBus;

import event.RefreshEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import event.RefreshUserInfoEvent;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;

/**
 * 个人信息页面
 */
public class MeUserInfoActivity extends BaseStatisticsActivity implements RequestCallback, UserInfoCallback {
    private final int defaultRequestCode = 100;
    @ViewInject(R.id.tv_back)
    private View backView;
    /**
     * Receives permission results whose request code is neither 1113 nor 1114, and only while it
     * is non-null; this class never assigns it.
     */
    public PermissionRequester permissionUtil;
    @ViewInject(R.id.ll_portrait)
    private LinearLayout portraitLayout;
    @ViewInject(R.id.iv_portrait)
    private SimpleDraweeView portraitImage;
    @ViewInject(R.id.ll_me_realname)
    private LinearLayout realNameLayout;
    @ViewInject(R.id.ll_me_sex)
    private LinearLayout sexLayout;
    @ViewInject(R.id.ll_me_birthday)
    private LinearLayout birthdayLayout;
    @ViewInject(R.id.ll_me_bind_tel)
    private LinearLayout bindTelLayout;
    @ViewInject(R.id.ll_me_pwd)
    private LinearLayout pwdLayout;
    @ViewInject(R.id.ll_me_class)
    private LinearLayout classLayout;
    @ViewInject(R.id.tv_bind_tel_value)
    private TextView bindTelText;
    @ViewInject(R.id.tv_realname_value)
    private TextView realNameText;
    @ViewInject(R.id.tv_sex_value)
    private TextView sexText;
    @ViewInject(R.id.tv_birthday_value)
    private TextView birthdayText;
    @ViewInject(R.id.tv_class)
    private TextView classText;
    /**
     * Built once in initView; the null check keeps repeated onResume calls reusing the same
     * dialog.
     */
    private ConfirmDialog permissionTipDialog;
    @ViewInject(R.id.tv_number)
    private TextView numberText;
    @ViewInject(R.id.ll_me_class_num)
    private LinearLayout classNumLayout;
    @ViewInject(R.id.tv_school)
    private TextView schoolText;
    @ViewInject(R.id.ll_me_school)
    private LinearLayout schoolLayout;
    /**
     * 进度环
     */
    @ViewInject(R.id.complete_user_info_bar)
    UserInfoSeekBar completeInfoBar;

    @ViewInject(R.id.ll_progress)
    LinearLayout progressLayout;
    /**
     * 资料未完善提示
     */
    @ViewInject(R.id.tv_progress_hint)
    TextView progressHintText;
    /**
     * 礼物
     */
    @ViewInject(R.id.sd_gift)
    SimpleDraweeView giftImage;

    @ViewInject(R.id.ll_me_hobby)
    LinearLayout hobbyLayout;

    /**
     * Rebuilt on every initView call with the current time as its start; showTimePicker sets the
     * real date before showing it.
     */
    private TimePickerView birthdayPicker;

    /**
     * Created in initComponentValue, refreshed in onResume and released in onDestroy, so it must
     * exist before the first onResume.
     */
    private StudentProgressPresenter progressPresenter;

    /**
     * Holds only the field of the most recent updateUserInfo call; onSuccess reads it to choose
     * the toast, so a later request overwrites an earlier one.
     */
    String pendingField;

    /**
     * Reassigned from OwnApplicationLike in initView and the MeUpdateEvent handler, and from the
     * server response in onSuccess.
     */
    UserEntity userInfo;

    PhotoUploadHelper photoHelper;

    /**
     * These hint views are hidden together by userInfoFinish; currentProcess toggles only the
     * hobby one.
     */
    @ViewInject(R.id.tv_name_yet_improved)
    TextView nameYetText;
    @ViewInject(R.id.tv_sex_yet_improved)
    TextView sexYetText;
    @ViewInject(R.id.tv_birthday_yet_improved)
    TextView birthdayYetText;
    @ViewInject(R.id.tv_hobby_yet_improved)
    TextView hobbyYetText;

    /**
     * Repaints every row from the user cached in OwnApplicationLike; called from onResume, from
     * onSuccess after a save and on RefreshEvent.
     */
    private void initView() {
        userInfo = OwnApplicationLike.getUserInfo();
        // An empty avatar URL falls back to the bundled default head drawable.
        if (!TextUtils.isEmpty(userInfo.avatar_url)) {
            portraitImage.setImageURI(FrescoUtils.toUri(userInfo.avatar_url));
        } else {
            portraitImage.setImageURI(FrescoUtils.getResourceUri(R.drawable.live_user_head));
        }

        // When real_name is empty the text is left untouched, so it keeps whatever the layout or
        // currentProcess set.
        if (!DisplayUtil.isEmpty(userInfo.real_name)) {
            realNameText.setText(DisplayUtil.getUserName(userInfo));
        }
        // Any value other than 1, including 0, is shown as "女".
        if (userInfo.sex == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        // A birthday of 0 marks an unset value; any other value is shown through the preformatted
        // birthday_str, not converted here.
        if (userInfo.birthday == 0) {
            birthdayText.setText("去填写");
        } else {
            birthdayText.setText(userInfo.birthday_str);
        }

        bindTelText.setText(userInfo.phone);

        // class_info is dereferenced without a null check, so initView requires it to be non-null.
        // A class_no of 0 or below counts as missing and hides the row.
        if (userInfo.class_info.class_no <= 0) {
            numberText.setText("待完善");
            classNumLayout.setVisibility(View.GONE);
        } else {
            numberText.setText(userInfo.class_info.class_no + "");
            classNumLayout.setVisibility(View.VISIBLE);
        }
        if (DisplayUtil.isEmpty(userInfo.class_info.class_name)) {
            classText.setText("待完善");
        } else {
            classText.setText(userInfo.class_info.class_name);
        }

        if (DisplayUtil.isEmpty(userInfo.class_info.school_name)) {
            schoolText.setText("待完善");
            schoolLayout.setVisibility(View.GONE);
        } else {
            schoolText.setText(userInfo.class_info.school_name);
            schoolLayout.setVisibility(View.VISIBLE);
        }

        // The positive button opens this app's system details page by building a "package:" URI
        // from getPackageName.
        if (permissionTipDialog == null) {
            permissionTipDialog = new ConfirmDialog(this);
            permissionTipDialog.setCancelable(true);
            permissionTipDialog.setMessage("使用相机需要您到设置中点击权限，相机，允许");
            permissionTipDialog.setNegativeButton("取消", v1 -> permissionTipDialog.dismiss());
            permissionTipDialog.setPositiveButton("确定", v1 -> {
                permissionTipDialog.dismiss();
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            });
        }

        // The picked date is converted to whole seconds and compared with now. For example, a date
        // in a future year is larger, so it is rejected with a toast and no request is sent.
        birthdayPicker = TimePickerHelper.createTimePicker(this, DateFormatter.now(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long laseSelectTime = date.getTime() / 1000;
                if (laseSelectTime > System.currentTimeMillis() / 1000) {
                    toast("请选择有效时间");
                    return;
                }
                // The birthday is sent as a decimal string of epoch seconds, with an empty second
                // value.
                updateUserInfo("birthday", "" + laseSelectTime, "");
            }
        });
    }

    /**
     * Seeds the system date dialog from the birthday text split on "-". Text like "2012-05-08"
     * gives year 2012, month 5 and day 8; text without exactly three parts, such as "去填写", falls
     * back to today.
     */
    private void showDatePicker() {
        String oldDate = birthdayText.getText() + "";
        String[] oldStr = oldDate.split("-");
        if (oldStr.length != 3) {
            // 无法解析时默认取今天
            oldStr = new String[3];
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            oldStr[0] = "" + now.get(Calendar.YEAR);
            oldStr[1] = "" + (now.get(Calendar.MONTH) + 1);
            oldStr[2] = "" + now.get(Calendar.DAY_OF_MONTH);
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // calendar.set leaves the millisecond field from getInstance in place, but the
                // division by 1000 drops it, so the result is midnight local time in whole
                // seconds.
                calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                long laseSelectTime = calendar.getTimeInMillis() / 1000;
                if (laseSelectTime > System.currentTimeMillis() / 1000) {
                    toast("请选择有效时间");
                    return;
                }
                updateUserInfo("birthday", "" + laseSelectTime, "");
            }
        }, Integer.parseInt(oldStr[0]), Integer.parseInt(oldStr[1]) - 1, Integer.parseInt(oldStr[2]));
        dialog.setTitle("出生日期设置");
        dialog.show();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for any context that is not a BaseActivity, such as an
     * application context, which cannot start an activity inside an existing task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeUserInfoActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Creates the helper with request code 101 and registers a callback in which only
     * uploadSuccess does work; the other callbacks are left empty.
     */
    private void initPhotoHelper() {
        photoHelper = new PhotoUploadHelper(mActivity, 101);
        photoHelper.setUploadCallback(new PhotoUploadHelper.UploadCallback() {

            @Override
            public void getPhoto(Bitmap bitmap, Uri uri) {

            }

            @Override
            public void uploadSuccess(Bitmap bitmap, UploadAvatarEntity entity) {
                // Requests the reward, copies the new image id and URL into userInfo, and saves it
                // with loginUser so later getUserInfo calls see the new avatar.
                GetRewardUtil.requestReward(GetRewardUtil.RewardType.USER_INFO_CHANGE, 0, 0);
                userInfo.avatar_id = entity.image_id;
                userInfo.avatar_url = entity.image_url;
                OwnApplicationLike.loginUser(userInfo);
                GenericDraweeHierarchy hierarchy = portraitImage.getHierarchy();
                // Clears the placeholder before loading the new URI; RefreshUserInfoEvent is then
                // posted so other subscribers can reload the user.
                hierarchy.setPlaceholderImage(null);
                portraitImage.setHierarchy(hierarchy);
                portraitImage.setImageURI(FrescoUtils.toUri(userInfo.avatar_url));
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void cancel() {

            }

            @Override
            public void uploadVideoSuccess(String file_id) {

            }

            @Override
            public void uploadVideoProgress(int progress) {

            }

            @Override
            public void getVideo(String videopath) {

            }
        });
    }

    /**
     * Picks a permission path by SDK level: Android 14 and up checks READ_MEDIA_IMAGES and
     * READ_MEDIA_VISUAL_USER_SELECTED, and Android 13 checks only READ_MEDIA_IMAGES. Lower levels
     * open the album directly. When anything is missing, a purpose dialog is shown first, and only
     * its confirm button requests the permissions; cancel does nothing, so the album stays closed.
     */
    private void requestMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            String[] requestArray;
            List<String> per = new ArrayList<>();
            String title = "";
            String tips = "";
            // Android 14(UPSIDE_DOWN_CAKE) 新增 READ_MEDIA_VISUAL_USER_SELECTED
            int read_media_images = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            int read_media_visual_user_selected = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            // 判断权限组
            if (read_media_images != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.READ_MEDIA_IMAGES);
                per.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (read_media_visual_user_selected != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            }
            // Every permission added above is either READ_MEDIA_IMAGES or comes with one of these
            // two, so whenever the list is non-empty the title and tips are set.
            if (per.contains(Manifest.permission.READ_MEDIA_IMAGES) || per.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                title = "开启访问照片/视频权限";
                tips = "，用于访问相册";
            }
            // For example, with images granted but user-selected access denied, only
            // READ_MEDIA_VISUAL_USER_SELECTED is requested, under code 1114.
            if (per.size() > 0) {
                requestArray = per.toArray(new String[per.size()]);
                PermissionPurposeDialog.newInstance(title, "如需正常使用该功能，需" + title + tips, new PermissionPurposeDialog.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        // Code 1114 is matched in onRequestPermissionsResult, which then opens the
                        // album.
                        ActivityCompat.requestPermissions(MeUserInfoActivity.this, requestArray, 1114);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());

            } else {
                photoHelper.openAlbum();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] requestArray;
            List<String> per = new ArrayList<>();
            String title = "";
            String tips = "";
            int read_media_images = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            if (read_media_images != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.READ_MEDIA_IMAGES);
                per.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (per.contains(Manifest.permission.READ_MEDIA_IMAGES) || per.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                title = "开启访问照片/视频权限";
                tips = "，用于访问相册";
            }
            if (per.size() > 0) {
                requestArray = per.toArray(new String[per.size()]);
                PermissionPurposeDialog.newInstance(title, "如需正常使用该功能，需" + title + tips, new PermissionPurposeDialog.PermissionCallback() {
                    @Override
                    public void onConfirm() {

                        // Code 1113 is matched in onRequestPermissionsResult, which then opens the
                        // album.
                        ActivityCompat.requestPermissions(MeUserInfoActivity.this, requestArray, 1113);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());

            } else {
                photoHelper.openAlbum();
            }
        } else {
            photoHelper.openAlbum();
        }
    }

    /**
     * Registers this activity as the process listener, so the presenter's results arrive in
     * currentProcess and userInfoFinish; the ring's maximum is 100.
     */
    private void initProgressPresenter() {
        progressPresenter = new StudentProgressPresenter(this, giftImage, completeInfoBar, progressLayout, progressHintText, false);
        // 需要监听信息完善的状态
        progressPresenter.setProcessListener(this);
        completeInfoBar.setMaxProgress(100);
    }

    /**
     * Converts the stored birthday from seconds to milliseconds; the 1000L literal makes the
     * product long. A zero birthday defaults to 1 January 2010, keeping the current time of day.
     */
    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();

        long timestamp = userInfo.birthday * 1000L;
        if (timestamp == 0) {
            calendar.set(Calendar.YEAR, 2010);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.setTimeInMillis(timestamp);
        }
        birthdayPicker.setDate(calendar);
        birthdayPicker.show();
    }

    /**
     * Passes this activity as the callback, so the type 15 request returns to onSuccess or
     * onFailure below.
     */
    private void updateUserInfo(String field, String value1, String value2) {
        pendingField = field;
        Request2 request = RequestFactory.create(15, field, value1, value2);
        executeLoadingCanStop(request, this);
    }

    /**
     * A flag counts as complete only when it equals 1. The name counts as complete if either the
     * Chinese or the English name is. This can overwrite the birthday and name text that initView
     * set, so whichever of the two runs last decides what is shown.
     */
    @Override
    public void currentProcess(StudentInfoProcessEntity entity) {
        if (entity.birthday_completed != 1) {
            birthdayText.setText("待完善");
            birthdayText.setTextColor(ContextCompat.getColor(this, R.color.color_5EA900));
        } else {
            birthdayText.setText(userInfo.birthday_str);
        }
        if (entity.chinese_name_completed != 1 && entity.english_name_completed != 1) {
            realNameText.setText("待完善");
            realNameText.setTextColor(ContextCompat.getColor(this, R.color.color_5EA900));
        } else {
            realNameText.setText(DisplayUtil.getUserName(userInfo));
        }
        if (entity.interest_tag_completed != 1) {
            hobbyYetText.setVisibility(View.VISIBLE);
        } else {
            hobbyYetText.setVisibility(View.GONE);
        }
    }

    /**
     * Every registered view routes to onClick, which switches on the view id.
     */
    @Override
    public void initComponentEvent() {
        backView.setOnClickListener(this);
        portraitLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        bindTelLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        hobbyLayout.setOnClickListener(this);

    }

    /**
     * Called from onCreate before any onResume, so photoHelper and progressPresenter exist when
     * onResume and the click handlers use them. The three cache flags are set to true on every
     * creation.
     */
    @Override
    public void initComponentValue() {
        initPhotoHelper();
        initProgressPresenter();
        CacheUtils.putBoolean(this, "KEY_HAS_ENGLISH", true);
        CacheUtils.putBoolean(this, "KEY_HAS_CHINESE", true);
        CacheUtils.putBoolean(this, "KEY_HAS_MATH", true);

        progressHintText.setText("完善个人资料，可以为你推荐更合适的内容哦！");
    }

    /**
     * All results are forwarded, and the helper is left to match its own request code 101.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Views without a case, such as the gift image, fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_portrait:
                requestMediaPermission();
                break;
            case R.id.ll_me_sex: //性别设置
                SexSetDialog.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.ll_me_birthday:
                showTimePicker();
                break;
            case R.id.ll_me_bind_tel:
                startActivity(new Intent(this, com.pelbelor.xxxx.aphone.english.activity.home.PhoneBindActivity.class));
                break;
            case R.id.ll_me_pwd:
                startActivity(new Intent(this, MeUpdatePwdActivity.class));
                break;
            case R.id.ll_me_class:
                // Re-reads the cached user and null-checks class_info here. A class_id above 0
                // opens the class web page with business_id=3; otherwise the class dialog is
                // shown.
                UserEntity userEntity = OwnApplicationLike.getUserInfo();
                if (userEntity != null && userEntity.class_info != null && userEntity.class_info.class_id > 0) {
                    CommonWebViewActivity.start(context, UrlConstants.CLASS_URL + "?business_id=3", false);
                } else {
                    ReplaceClassDialog.newInstance().showSafely(getSupportFragmentManager());
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_me_realname:
                GetEnglishNameActivity.start(context, userInfo, GetEnglishNameActivity.TYPE_MODIFY);
                break;
            case R.id.ll_me_hobby:
                // 选择爱好
                ChooseTagActivity.start(this, false);
                break;
        }
    }

    /**
     * setContentView must come before ViewUtils.inject, because injection looks the ids up in the
     * inflated layout. Injection must come before initComponentEvent, or the listener targets
     * would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_user_info_activity);
        ViewUtils.inject(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
    }


    /**
     * Releases the presenter and unregisters from EventBus, undoing what onCreate set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressPresenter.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only MeUpdateEvent and LoginEvent are acted on. A MeUpdateEvent reloads the cached user and
     * repaints just the row named by its type. The RefreshUserInfoEvent posted afterwards matches
     * neither instanceof check here, so it does not loop back into this branch.
     */
    public void onEventMainThread(Object event1) {
        if (event1 instanceof MeUpdateEvent) {
            MeUpdateEvent event = (MeUpdateEvent) event1;
            userInfo = OwnApplicationLike.getUserInfo();
            switch (event.type) {
                case UPDATE_SEX:
                    sexText.setText(userInfo.sex == 1 ? "男" : "女");
                    break;
                case UPDATE_BIRTHDAY:
                    birthdayText.setText(userInfo.birthday_str);
                    break;
                case UPDATE_NAME:
                    realNameText.setText(DisplayUtil.getUserName(userInfo));
                    break;
                case UPDATE_PHONE_SUCCESS:
                    bindTelText.setText(userInfo.phone);
                    break;
            }
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        } else if (event1 instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) event1;
            switch (event.type) {
                // A logout closes this page, because it shows data for a user who is no longer
                // signed in.
                case LOGIN_OUT:
                    finish();
                    break;
            }
        }

    }

    /**
     * Hides the loading dialog and shows the request's error message.
     */
    @Override
    public void onFailure(Request2 request, String errorMessage) {
        this.hideLoadingDialog();
        this.toast(errorMessage);
    }

    /**
     * Codes 1114 and 1113 open the album whatever grantResults holds, so a denial still reaches
     * the helper. Every other code goes to photoHelper and then, if set, to permissionUtil.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1114) {
            LogUtil.e("权限回调1：" + requestCode + "," + Arrays.toString(permissions) + "," + Arrays.toString(grantResults));
            photoHelper.openAlbum();
        } else if (requestCode == 1113) {
            LogUtil.e("权限回调2：" + requestCode + "," + Arrays.toString(permissions) + "," + Arrays.toString(grantResults));
            photoHelper.openAlbum();
        } else {
            LogUtil.e("权限回调3：" + requestCode + "," + Arrays.toString(permissions) + "," + Arrays.toString(grantResults));
            photoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (permissionUtil != null) {
                permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Runs after onCreate and on every return from the phone, name, tag or password pages, so rows
     * pick up cache changes made there. initView sets the phone text again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindTelText.setText(OwnApplicationLike.getUserInfo().phone);
        progressPresenter.refresh();
        initView();
    }

    /**
     * A ReaderResult with getR true is a success, and only type 15 requests are handled. The
     * returned UserEntity replaces userInfo and is saved with loginUser. For example, a
     * pendingField of "birthday" shows the birthday success string. The loading dialog is hidden
     * on both the success and the failure branch.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        ReaderResult r = (ReaderResult) result;
        if (r.getR()) {
            if (request.getType() == 15) {
                userInfo = (UserEntity) r.getT();
                if ("sex".equals(pendingField)) {
                    DisplayUtil.showCenterToast(context, R.string.me_update_sex_success);
                } else if ("birthday".equals(pendingField)) {
                    DisplayUtil.showCenterToast(context, R.string.me_update_birthday_success);
                } else if ("school_id".equals(pendingField)) {
                    DisplayUtil.showCenterToast(context, "修改学校信息成功");
                } else {
                    DisplayUtil.showCenterToast(context, "修改成功");
                }
                OwnApplicationLike.loginUser(userInfo);
                GetRewardUtil.requestReward(GetRewardUtil.RewardType.USER_INFO_CHANGE, 0, 0);
                initView();
            }
        } else {
            toast(result.getMsg());
        }
        this.hideLoadingDialog();
    }

    /**
     * Called when the profile is complete: hides all four hints and shows the birthday text in
     * green.
     */
    @Override
    public void userInfoFinish() {
        birthdayYetText.setVisibility(View.GONE);
        sexYetText.setVisibility(View.GONE);
        nameYetText.setVisibility(View.GONE);
        hobbyYetText.setVisibility(View.GONE);
        birthdayText.setText(userInfo.birthday_str);
        birthdayText.setTextColor(ContextCompat.getColor(MeUserInfoActivity.this, R.color.common_txt_green));
    }

    /**
     * A RefreshEvent repaints the whole page from the cached user.
     */
    public void onEventMainThread(RefreshEvent event) {
        initView();
    }
}
