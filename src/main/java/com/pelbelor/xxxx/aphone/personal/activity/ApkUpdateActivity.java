/*
 * Shows a new-version prompt from an ApkVersionInfoEntity and runs the download or install step
 * when the user accepts. Tapping update first asks for storage permissions. It then hashes the APK
 * at a fixed path on a background thread and compares the MD5 with entity.md5. The result returns
 * to the main thread through the handler, which either calls ApkUpdateService.clearCachedApk or
 * starts a download. An ApkDownloadDoneEvent sets downloadComplete, and later taps then skip the
 * check. Forced updates hide the exit button and show the download in a dialog.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.service.ApkDownloadManager;
import com.pelbelor.xxxx.aphone.dialog.ApkDownloadDialog;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.util.DensityUtils;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.ServiceUtils;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import de.greenrobot.event.EventBus;

import event.ApkDownloadDoneEvent;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import zhl.common.utils.AppStorage;
import zhl.common.utils.LogUtils;
import zhl.common.utils.Md5Util;

/**
 * 版本更新Activity
 *
 */
public class ApkUpdateActivity extends BaseStatisticsActivity {

    /**
     * Bundle keys used only for saved state; start() passes the entity under the separate extra
     * "apkEntity".
     */
    public static final String KEY_ENTITY = "KEY_ENTITY";
    public static final String KEY_DOWNLOAD = "KEY_DOWNLOAD";

    @ViewInject(R.id.tv_version)
    private TextView tvVersion;//版本号
    @ViewInject(R.id.tv_version_size)
    private TextView tvVersionSize;//版本大小
    @ViewInject(R.id.ll_content)
    private LinearLayout llContent;//更新内容
    @ViewInject(R.id.tv_update)
    private TextView tvUpdate;//更新按钮
    @ViewInject(R.id.tv_exit)
    private TextView tvExit;//退出按钮
    @ViewInject(R.id.ns_content)
    private NestedScrollView nsContent;

    private PermissionRequester permissionRequest;
    private Thread checkThread;

    private ApkVersionInfoEntity versionInfo = null;

    /**
     * Restored across recreation through KEY_DOWNLOAD; while true, the update button calls
     * clearCachedApk instead of verifying or downloading again.
     */
    private boolean downloadComplete = false;//下载完成标记,避免重复下载

    /**
     * Posted by the MD5 check when the file is missing, no md5 was sent, the hash mismatches or
     * hashing throws; the handler answers with a new download.
     */
    static final private int MSG_FILE_ERROR = 2;//新安装包文件存在问题，重新下载
    /**
     * Posted when the file's MD5 matches entity.md5 ignoring case.
     */
    static final private int MSG_FILE_READY = 1;//新安装包文件已经准备就绪，去安装

    /**
     * Set while the hashing thread runs so a second tap does not start another check; the thread's
     * finally block resets it.
     */
    volatile AtomicBoolean checking = new AtomicBoolean(false);

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FILE_READY:
                    ApkUpdateService.clearCachedApk(ApkUpdateActivity.this);
                    break;
                case MSG_FILE_ERROR:
                    downloadApk(versionInfo);
                    break;
            }
        }
    };


    /**
     * Runs before views exist. initComponentValue later reassigns versionInfo from the intent
     * extra, while downloadComplete keeps the restored value.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            versionInfo = (ApkVersionInfoEntity) savedInstanceState.getSerializable(KEY_ENTITY);
            downloadComplete = savedInstanceState.getBoolean(KEY_DOWNLOAD);
        }
    }

    /**
     * 启动ApkUpdateActivity
     *
     * @param context 用于建立对象
     * @param entity  APK更新Entity
     */
    public static void start(Context context, ApkVersionInfoEntity entity) {
        Intent intent = new Intent(context, ApkUpdateActivity.class);
        intent.putExtra("apkEntity", entity);
        // Lets context be a non-activity Context, which cannot otherwise start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 检查本地apk是否存在，是否完整
     */
    private void checkApkFile(ApkVersionInfoEntity entity) {

        if (entity == null) {
            toast("新版本信息异常");
            return;
        }

        final File file = new File(AppStorage.getRootPath() + "/zhlyryy/apk/zhlyryy.apk");
        // With no file or no expected hash there is nothing to verify, so a download is requested
        // at once without starting a thread.
        if (!file.exists() || TextUtils.isEmpty(entity.md5)) {
            LogUtils.debug("msg_apk_file_error（文件不存在或者未下发md5）");
            handler.sendEmptyMessage(MSG_FILE_ERROR);
            return;
        }

        // Returns silently while an earlier check is still running.
        if (checking.get()) {
            // 检测中
            LogUtils.debug("正在检测，避免重复开启");
            return;
        }

        LogUtils.debug("创建线程");
        final ApkUpdateActivity activity = this;
        // Hashing runs off the main thread. Every exit path passes through finally, which hides
        // the loading dialog shown before start() and clears checking.
        checkThread = new Thread(() -> {

            try {
                checking.set(true);
                LogUtils.debug("计算md5");
                String md5Value = Md5Util.getFileMd5(file);
                // onDestroy interrupts this thread, so testing the flag after hashing lets a
                // destroyed page skip posting any message.
                if (Thread.currentThread().isInterrupted()) {
                    LogUtils.debug("isInterrupted");
                    activity.hideLoadingDialog();
                    activity.checking.set(false);
                    return;
                }

                // 不完整, 删除
                if (TextUtils.isEmpty(md5Value) || !md5Value.equalsIgnoreCase(entity.md5)) {
                    // 删除
                    file.delete();
                    // Null once onDestroy has run; control then falls to the next null check,
                    // which also posts nothing.
                    if (handler != null) {
                        LogUtils.debug("msg_apk_file_error（md5不匹配）");
                        handler.sendEmptyMessage(MSG_FILE_ERROR);
                        return;
                    }
                }

                //安装包准备完成，发送完成消息
                if (handler != null) {
                    LogUtils.debug("msg_apk_file_ok");
                    handler.sendEmptyMessage(MSG_FILE_READY);
                }
            } catch (Throwable e) {
                LogUtils.debug("获取apk文件md5时出错" + e.getMessage());
                // Same interrupt test as above, so an exception during destruction does not start
                // a new download.
                if (Thread.currentThread().isInterrupted()) {
                    LogUtils.error("isInterrupted");
                    activity.hideLoadingDialog();
                    activity.checking.set(false);
                    return;
                }
                if (handler != null) {
                    LogUtils.debug("msg_apk_file_error（计算异常）" + e.getMessage());
                    handler.sendEmptyMessage(MSG_FILE_ERROR);
                }
            } finally {
                activity.hideLoadingDialog();
                activity.checking.set(false);
            }

        });

        showLoadingDialog();
        checkThread.start();

    }

    /**
     * 下载apk
     */
    private void downloadApk(ApkVersionInfoEntity entity) {

        // Also reached from the handler when the local file is bad; an empty URL stops here with a
        // toast.
        if (TextUtils.isEmpty(entity.app_url)) {
            toast("apk更新地址为空");
            return;
        }

        // A forced update keeps the user on this page and shows the download in ApkDownloadDialog.
        // Otherwise the download manager runs it and the page closes itself.
        if (DisplayUtil.isForceUpdate(entity)) {
            ApkDownloadDialog.newInstance(entity, DisplayUtil.isForceUpdate(entity)).attachActivity(this);
        } else {
            ApkDownloadManager.getInstance().startDownload(entity.app_url);
            //关闭更新页面
            tvExit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvExit != null) {
                        tvExit.performClick();
                    }
                }
            }, 300);
        }

    }

    /**
     * 退出Activity并停止ApkUpdateService
     */
    private void finishAndStopService() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Runs both for exit taps and for the automatic close after a non-forced download starts.
        ServiceUtils.stopService(mContext, ApkUpdateService.class);
    }

    @Override
    public void initComponentEvent() {
        tvUpdate.setOnClickListener(this);
        tvExit.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {

        // When this extra is null, nothing is filled in and no show statistic is recorded.
        versionInfo = (ApkVersionInfoEntity) getIntent().getSerializableExtra("apkEntity");
        if (versionInfo != null) {
            tvVersion.setText(versionInfo.version_name);
            //向Layout中添加要显示的内容
            for (int i = 0; i < versionInfo.content_detail.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.html_content_item, null, false);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvTitle.setText(Html.fromHtml(versionInfo.content_detail.get(i).title));
                String titleFromAPI = versionInfo.content_detail.get(i).title;
                String contentFromAPI = versionInfo.content_detail.get(i).tip_content;
                // API 24 and later use the two-argument fromHtml in compact mode; older versions
                // have only the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvTitle.setText(Html.fromHtml(titleFromAPI, Html.FROM_HTML_MODE_COMPACT));
                    tvContent.setText(Html.fromHtml(contentFromAPI, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvTitle.setText(Html.fromHtml(titleFromAPI));
                    tvContent.setText(Html.fromHtml(contentFromAPI));
                }
                llContent.addView(view);
            }

            llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the height is set only after the first layout pass.
                    llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int maxHeight = DensityUtils.dp2px(ApkUpdateActivity.this, 300);
                    int contentHeight = llContent.getMeasuredHeight();
                    // Caps the scroll area at 300dp. On a 2.0-density screen the cap is 600px, so
                    // 500px of content shows in full and 900px of content scrolls inside 600px.
                    maxHeight = Math.min(contentHeight, maxHeight);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsContent.getLayoutParams();
                    layoutParams.height = maxHeight;
                    nsContent.setLayoutParams(layoutParams);
                }
            });

            //强制更新时只能立即更新，没有退出选项
            if (DisplayUtil.isForceUpdate(versionInfo)) {
                tvExit.setVisibility(View.GONE);
                StatisticsUtil.trackUpdateShow("强制升级");
            } else {
                StatisticsUtil.trackUpdateShow("普通升级");
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Both buttons first record the tap, labelled forced or normal by
        // DisplayUtil.isForceUpdate.
        switch (v.getId()) {
            case R.id.tv_exit://退出
                if (DisplayUtil.isForceUpdate(versionInfo)) {
                    StatisticsUtil.trackUpdateClick("强制升级", "暂不更新");
                } else {
                    StatisticsUtil.trackUpdateClick("普通升级", "暂不更新");
                }
                finishAndStopService();
                break;
            case R.id.tv_update://立即更新
                if (DisplayUtil.isForceUpdate(versionInfo)) {
                    StatisticsUtil.trackUpdateClick("强制升级", "立即更新");
                } else {
                    StatisticsUtil.trackUpdateClick("普通升级", "立即更新");
                }
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Permission results reach this requester through onRequestPermissionsResult,
                // which forwards them.
                permissionRequest = PermissionRequester.request(this, permissions, "储存权限", "缓存登录信息", new Runnable() {
                    @Override
                    public void run() {

                        // After a finished download, taps skip the MD5 check and go straight to
                        // clearCachedApk.
                        if (downloadComplete) {// 已完成下载，之后反复点击提示安装
                            ApkUpdateService.clearCachedApk(ApkUpdateActivity.this);
                            return;
                        }

                        if (versionInfo != null) {
                            checkApkFile(versionInfo);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreState(savedInstanceState);

        setContentView(R.layout.apk_download_activity);
        // Views must be injected before initComponentValue writes to them.
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);

        initComponentValue();
        initComponentEvent();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dropping queued messages and nulling the handler keeps the check thread from starting a
        // download or install step after the page is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (checkThread != null) {
            // Lets the check thread see isInterrupted and return without posting.
            checkThread.interrupt();
            checkThread = null;
        }

        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread, so the button text is changed directly.
     */
    public void onEventMainThread(ApkDownloadDoneEvent event) {
        downloadComplete = true;
        // 下载完成
        tvUpdate.setText("点击安装");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back event (repeat count 0) in every case, so back never closes the
        // page. Every other key returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionRequest stays null until update is first tapped.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when versionInfo is null, so restoreState then leaves downloadComplete
        // false.
        if (versionInfo != null) {
            outState.putSerializable(KEY_ENTITY, versionInfo);
            outState.putBoolean(KEY_DOWNLOAD, downloadComplete);
        }
    }
}
