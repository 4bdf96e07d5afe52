/*
 * Shows the settings screen and handles its rows: profile, account security, the about page,
 * rating, sharing, version check, cache clearing, account switching and logout, plus switches for
 * the Wi-Fi tip and the eye-shield reminder. Network calls pass this activity as the
 * RequestCallback, so onSuccess and onFailure branch on request type 24 (version check) or 27
 * (share list), and manualUpdateCheck decides whether results appear as toasts. Measuring and
 * clearing the cache run on worker threads and post their UI updates through handler. Logout is
 * confirmed in a dialog that posts a LoginEvent, which this activity receives in onEventMainThread
 * and finishes off.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelbelor.courseware.entity.CourseExtraInfoEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.activity.CourseDataLauncher;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.dao.DownloadRecordDao;
import com.pelbelor.xxxx.aphone.dao.LocalCacheDao;
import com.pelbelor.xxxx.aphone.dao.LocalDataDao;
import com.pelbelor.xxxx.aphone.dao.LocalFileDao;
import com.pelbelor.xxxx.aphone.dao.LocalRecordDao;
import com.pelbelor.xxxx.aphone.dao.ResourceFileDao;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.dialog.AudioErrorDialog;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.download.DownloadTask;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.english.dao.EnglishCacheDao;
import com.pelbelor.xxxx.aphone.english.dao.EnglishDataDao;
import com.pelbelor.xxxx.aphone.english.dao.EnglishRecordDao;
import com.pelbelor.xxxx.aphone.english.dao.ZHLTimeBookDao;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.LoginEvent;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.summer.entity.ShareEntity;
import com.pelbelor.xxxx.aphone.ui.ConfirmDialog;
import com.pelbelor.xxxx.aphone.ui.SwitchView;
import com.pelbelor.xxxx.aphone.util.GetRewardUtil;
import com.pelbelor.xxxx.aphone.util.RJReaderHelper;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.FileUtil;
import com.pelbelor.xxxx.aphone.util.UserSessionUtil;
import com.pelbelor.xxxx.aphone.util.eyeshield.EyeShieldManager;
import com.pelbelor.xxxx.aphone.util.hoxfix.HotfixUtils;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.CacheUtils;

/**
 * Every clickable row uses this activity as its OnClickListener, so onClick dispatches on view
 * ids. The injected view fields stay null until ViewUtils.inject runs in onCreate.
 */
public class MeSettingActivity extends BaseStatisticsActivity implements RequestCallback {
    @ViewInject(R.id.tv_back)
    private TextView mBackView;
    @ViewInject(R.id.rl_setting_version)
    private RelativeLayout mVersionView;
    @ViewInject(R.id.tv_version)
    private TextView mVersionLabelView;
    @ViewInject(R.id.tv_version_value)
    private TextView mVersionValueView;
    @ViewInject(R.id.iv_new)
    private ImageView mNewView;
    @ViewInject(R.id.rl_person)
    private RelativeLayout mPersonView;
    @ViewInject(R.id.rl_safe)
    private RelativeLayout mSafeView;
    @ViewInject(R.id.rl_about)
    private RelativeLayout mAboutView;
    @ViewInject(R.id.rl_mark)
    private RelativeLayout mMarkView;
    @ViewInject(R.id.rl_share)
    private RelativeLayout mShareView;
    @ViewInject(R.id.tv_share)
    private TextView mTvShare;
    @ViewInject(R.id.rl_clear_cache)
    private RelativeLayout mClearCacheView;
    @ViewInject(R.id.tv_cache_size)
    private TextView mCacheSizeView;
    @ViewInject(R.id.tv_exit)
    private TextView mExitView;
    @ViewInject(R.id.view_switch)
    private SwitchView mWifiTipSwitchView;
    /**
     * Share callback created in initComponentEvent and handed to ShareHelper in onSuccess case 27.
     * Its onResult also asks GetRewardUtil for an APP_SHARE reward whenever a share result comes
     * back.
     */
    private ShareContent shareHelper;
    /**
     * 阅读器帮助类
     */
    private RJReaderHelper mReaderHelper;

    @ViewInject(R.id.tb_eye_switch)
    private ToggleButton mEyeSwitchTb;

    /**
     * Static, so a size measured on one visit is reused by later instances in the same process. 0
     * means not yet measured: refreshCacheSize then rescans, and clearCache sets it back to 0.
     */
    private static int cacheSizeMb;

    @ViewInject(R.id.tv_exchange_account)
    private TextView tvExchangeAccount;
    @ViewInject(R.id.view_pwd_red_point)
    private View pwdRedPoint;
    /**
     * True only after the user taps the version row; the automatic check in initComponentValue
     * sets it to false. It gates the "already latest" toast and every error toast in onFailure.
     */
    private boolean manualUpdateCheck;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not a BaseActivity, because Android
     * requires a new task when an activity is started from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeSettingActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        mBackView.setOnClickListener(this);
        mVersionView.setOnClickListener(this);
        mPersonView.setOnClickListener(this);
        mSafeView.setOnClickListener(this);
        mAboutView.setOnClickListener(this);
        mMarkView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mExitView.setOnClickListener(this);
        mClearCacheView.setOnClickListener(this);
        tvExchangeAccount.setOnClickListener(this);
        // Both callbacks set the switch state explicitly and persist it through AudioErrorDialog,
        // which initComponentValue reads back on the next visit.
        mWifiTipSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(View view) {
                mWifiTipSwitchView.setOpened(true);
                toast("已开启wifi提示");
                AudioErrorDialog.setWifiTipEnabled(MeSettingActivity.this.context, true);
            }

            @Override
            public void onClosed(View view) {
                mWifiTipSwitchView.setOpened(false);
                toast("已关闭wifi提示");
                AudioErrorDialog.setWifiTipEnabled(MeSettingActivity.this.context, false);
            }
        });
        shareHelper = new ShareContent("", "设置") {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                GetRewardUtil.requestReward(GetRewardUtil.RewardType.APP_SHARE, 0, 0);

            }
        };

        HotfixUtils.applyPatch();
        mReaderHelper = new RJReaderHelper(this);

        // The saved state is applied before the listener is attached, so the initial setChecked
        // neither calls setEnabled nor shows the "turned off" toast.
        mEyeSwitchTb.setChecked(EyeShieldManager.getInstance().isEnabled());
        mEyeSwitchTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EyeShieldManager.getInstance().setEnabled(isChecked);
                if (!isChecked) {
                    toast("您已关闭护眼提示功能，将不会再有护眼弹窗提醒");
                }
            }
        });
    }

    @Override
    public void initComponentValue() {
        boolean isEnable = AudioErrorDialog.isWifiTipEnabled(this);
        if (isEnable) {
            mWifiTipSwitchView.setOpened(true);
        } else {
            mWifiTipSwitchView.setOpened(false);
        }
        mVersionValueView.setText(String.format(getResources().getString(R.string.me_setting_version_value), DisplayUtil.getVersionName(this)));
        // 是否有安装包需要更新
        if (!CacheUtils.getBoolean(this, "KEY_IS_APK_UPDATE", false)) {
            // No pending update is cached, so a silent check runs. If KEY_IS_APK_UPDATE is already
            // true, the red dot is shown without any request.
            execute(RequestFactory.create(24), this);
            manualUpdateCheck = false;
            mNewView.setVisibility(View.INVISIBLE);
        } else {
            mNewView.setVisibility(View.VISIBLE);
        }

        refreshCacheSize();

        // A cached share entity with a non-empty title replaces the label of the share row; null
        // or an empty title keeps the layout text.
        ShareEntity shareEntity = loadShareEntity();
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.title)) {
            mTvShare.setText(shareEntity.title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows that return through
        // onActivityResult can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }
            case R.id.rl_person: {  // 个人信息界面
                MeUserInfoActivity.start(this);
                break;
            }
            case R.id.rl_safe: {
                AccountSecurityActivity.start(this);
                break;
            }
            case R.id.rl_about: {  //关于我们
                WebViewActivity.start(this, ShareUrlUtil.appendSubjectId(AppConfig.ABOUT_US_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;
            }
            case R.id.rl_mark: {  // 给我评分
                openMarket();
                break;
            }
            case R.id.rl_share: {  // 分享我们的app
                // Opens the cached share page URL when one exists. Otherwise it fetches the share
                // list (type 27, argument 1) behind a cancellable loading dialog, and onSuccess
                // case 27 handles the reply.
                ShareEntity shareEntity = loadShareEntity();
                if (shareEntity != null && !TextUtils.isEmpty(shareEntity.url)) {
                    CommonWebViewActivity.start(this, ShareUrlUtil.getUrl(shareEntity.url), true);
                } else {
                    executeLoadingCanStop(RequestFactory.create(27, Integer.valueOf(1)), this);
                }
                break;
            }
            case R.id.rl_setting_version: { // 检查版本更新
                // Set before the request goes out, so onSuccess and onFailure show their toasts
                // for this user-started check.
                manualUpdateCheck = true;
                executeLoadingCanStop(RequestFactory.create(24), this);
                break;
            }
            case R.id.rl_clear_cache: { // 缓存清理
                showClearCacheDialog();
                break;
            }
            case R.id.tv_exit: {  // 退出登录
                showLogoutDialog();
                break;
            }
            case R.id.tv_exchange_account:   // 切换账户
                StatisticsUtil.onExchangeAccountClick();
                ExchangeAccountActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void clearCache() {
        // The loading dialog opens on the calling thread. All deletion then runs on a new thread
        // after a 500 ms sleep, and the dialog is hidden only in the runnable posted at the end.
        showLoadingDialog("正在清理");
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                DownloadRecordDao.getInstance().deleteAll();
                ResourceFileDao.getInstance().deleteAll();
                LocalCacheDao.getInstance().deleteAll();
                LocalFileDao.getInstance().deleteAll();
                ZHLTimeBookDao.getInstance().deleteAll();

                EnglishCacheDao.getInstance().deleteAll();
                LocalRecordDao.getInstance().deleteAll();
                EnglishRecordDao.getInstance().deleteAll();
                EnglishDataDao.getInstance().deleteAll();
                LocalDataDao.getInstance().deleteAll();

                // Audio caching and downloads are stopped after the tables are emptied and before
                // the cache directories below are deleted.
                AudioCacheHelper.clearAll();
                DownloadTask.cancelAll();

                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/image/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/audio/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/videos/Android/data/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/videos/Android/pptvideo/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/dubbing/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/srt/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/file/");
                FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/wordjson/");
                // A failure on the external "sinovoice" folder is only logged, so the remaining
                // steps still run.
                try {
                    FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sinovoice");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every delete above, so nothing it creates is removed by them.
                AppConfig.createDirectories();
                RequestManager.clearCache();

                mReaderHelper.clearCache();

                // UI updates go through handler because this code runs on the worker thread. If
                // handler is null, the dialog stays up and the label is not reset.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Resetting to 0 makes the next refreshCacheSize rescan the disk
                            // instead of reusing the old figure.
                            cacheSizeMb = 0;
                            mCacheSizeView.setText("0兆");
                            hideLoadingDialog();
                            toast("清理完成");
                        }
                    });
                }
            }
        }.start();
    }

    // 更新密码红点状态
    private void refreshPwdRedPoint() {
        // A stored value of 1 hides the red dot; the default of 0, or any other value, shows it.
        // Because onResume calls this, the dot is rechecked every time the screen comes back into
        // view.
        Integer value = CacheUtil.getValue("IF_SET_PWD_KEY", Integer.valueOf(0));
        if (value.intValue() == 1) {
            pwdRedPoint.setVisibility(View.GONE);
        } else {
            pwdRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Request2 request, String errorMsg) {
        hideLoadingDialog();
        if (manualUpdateCheck) {
            toast(errorMsg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting_activity);
        // Must run before initComponentValue and initComponentEvent, which dereference the
        // injected views.
        ViewUtils.inject(this);

        // Registration lets onEventMainThread receive the LOGIN_OUT event that the logout dialog
        // posts. onDestroy removes it.
        EventBus.getDefault().register(this);

        initComponentValue();
        initComponentEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReaderHelper != null) {
            mReaderHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * On LOGIN_OUT, the local logout runs only when mReaderHelper.logout() returns true. All other
     * event types are ignored.
     */
    public void onEventMainThread(LoginEvent msg) {
        switch (msg.type) {
            case LOGIN_OUT:   // 退出登录
                if (mReaderHelper.logout()) {
                    logout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPwdRedPoint();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A false getR() shows the server message instead. Both branches fall through to
        // hideLoadingDialog at the end.
        if (((ReaderResult) result).getR()) {
            int type = request.getType();
            switch (type) {
                case 24: {  // 检查版本更新
                    ApkVersionInfoEntity entity = (ApkVersionInfoEntity) result.getT();
                    int version = DisplayUtil.getVersionCode(this);
                    // Example: installed code 30 and server version_code 31 shows the dot, stores
                    // KEY_IS_APK_UPDATE as true and opens the update screen. Codes 31 and 31, or a
                    // null entity, hide the dot and toast only on a manual check.
                    if (entity == null || version >= entity.version_code) {
                        mNewView.setVisibility(View.INVISIBLE);
                        if (manualUpdateCheck) {
                            DisplayUtil.showCenterToast(this, "当前已经是最新版本");
                        }
                    } else {
                        mNewView.setVisibility(View.VISIBLE);
                        CacheUtils.putBoolean(this, "KEY_IS_APK_UPDATE", true);
                        ApkUpdateActivity.start(activity, entity);
                    }
                    break;
                }
                case 27: {
                    // Each share_url gets the English subject id and the source "sz" appended
                    // before the list is cached. One entry is shared directly; several open a
                    // picker; a null or empty list shows a retry toast.
                    List<SocializeShareEntity> data = (List<SocializeShareEntity>) result.getT();
                    if (data != null && data.size() > 0) {
                        for (SocializeShareEntity entity : data) {
                            entity.share_url = ShareUrlUtil.appendSubjectId(entity.share_url, SubjectEnum.ENGLISH.getSubjectId());
                            entity.share_url = ShareUrlUtil.appendSource(entity.share_url, "sz");
                        }

                        ShareUtil.cacheShareList(data);  // 缓存分享的内容数据

                        if (data.size() == 1) {
                            ShareHelper.share(data.get(0), this, shareHelper);
                        } else {
                            ShareHelper.showShareDialog(data, this, shareHelper);
                        }
                    } else {
                        toast("分享内容获取失败，请重试！");
                    }
                    break;
                }
            }
        } else {
            toast(result.getMsg());
        }
        hideLoadingDialog();
    }

    /**
     * 退出
     */
    private void logout() {
        // Clears the app login state, logs out of Unicorn and resets its options, and stops audio
        // caching and downloads. It then opens the login screen and finishes this one.
        hideLoadingDialog();

        OwnApplicationLike.loginOut(this);
        Unicorn.logout();
        Unicorn.updateOptions(null);

        AudioCacheHelper.clearAll();
        DownloadTask.cancelAll();

        LoginActivity.start(this);
        finish();
    }

    /**
     * Kept as a field so the button listeners can dismiss it. Each showLogoutDialog call replaces
     * it with a new dialog.
     */
    ConfirmDialog confirmDialog;

    // 清理缓存dialog
    private void showClearCacheDialog() {
        // Declared final so the anonymous button listeners can dismiss this same dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setMessage("清理缓存后，所有课本图片、音频、视频数据将会被删除，点读课本时需要重新加载数据。是否立即清理缓存数据？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearCache();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 展示退出登录对话框
     */
    private void showLogoutDialog() {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(true);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("退出登录?");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The click runs on the main thread, so EventBus calls main-thread subscribers
                // synchronously. This activity's logout therefore runs before clearSession.
                EventBus.getDefault().post(new LoginEvent(LoginEvent.EventType.LOGIN_OUT, null));
                UserSessionUtil.clearSession();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // Rescans only when no size is stored. Each of the seven directories is converted to
        // megabytes as a float, the values are summed and the total is truncated. Example:
        // 3,145,728 bytes of images plus 1,572,864 of audio gives 3.0 + 1.5 = 4.5, shown as 4兆. A
        // total under 1 MB stays 0, so it is rescanned every time.
        if (cacheSizeMb == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cacheSizeMb = (int) ((FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/image/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/audio/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/videos/Android/data/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/videos/Android/pptvideo/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/dubbing/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/srt/")) / (float) 1024) / (float) 1024
                            + (FileUtil.getFileSize(new File(DisplayUtil.getStoragePath() + "/zhlyryy/file/")) / (float) 1024) / (float) 1024);
                    // Posts the label update to the UI thread through handler; with a null handler
                    // the computed value is stored but not shown.
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCacheSizeView.setText(cacheSizeMb + "兆");
                            }
                        });
                    }
                }
            }).start();

        } else {
            // Reuses the stored value without touching the disk.
            mCacheSizeView.setText(cacheSizeMb + "兆");
        }
    }

    /**
     * 加载分享的内容
     */
    private ShareEntity loadShareEntity() {
        try {
            // Parses the JSON cached under "app_share_url_title" into a ShareEntity. Malformed
            // JSON is logged and returns null, which both callers treat as "no cached entity".
            String data = CacheUtils.getString(activity, "app_share_url_title");
            Gson gson = new Gson();
            return gson.fromJson(data, new TypeToken<ShareEntity>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开应用市场
     */
    private void openMarket() {
        String url = "market://details?id=" + getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            toast("找不到应用市场,无法对" + DisplayUtil.getAppName(this) + "评分");
        }
    }

    /**
     * 本地课件数据跳转
     */
    private void openCourseData() {
        String courseDir = DisplayUtil.getStoragePath() + "/course/";
        CourseDataLauncher.start(this, courseDir + "data", courseDir + "resource", new CourseExtraInfoEntity());
    }
}
