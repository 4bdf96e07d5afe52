/*
 * Downloads the new APK to a fixed file on external storage while a progress bar tracks it, then
 * posts ApkDownloadDoneEvent and closes. The download runs on a plain background thread started
 * from onCreateView, and every UI update is posted to a main-thread Handler. The retained instance
 * and the downloadStarted flag keep one download per dialog across view rebuilds. The force flag
 * in the arguments decides whether the user can cancel.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.greenrobot.event.EventBus;
import event.ApkDownloadDoneEvent;
import zhl.common.base.BaseDialogFragment;

/**
 * 新版本下载框：把安装包下载到本地并显示进度，完成后发 ApkDownloadDoneEvent；强制更新时不能关闭
 */
public class ApkDownloadDialog extends BaseDialogFragment {

    /**
     * Read back from the arguments in onCreateView, before the thread that uses it is started.
     */
    private ApkVersionInfoEntity entity;
    private ProgressBar progressBar;
    private TextView tipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the main thread before the thread starts. Because the instance is retained, a rebuilt
     * view sees true and does not start a second download.
     */
    private boolean downloadStarted;

    public static ApkDownloadDialog newInstance(ApkVersionInfoEntity entity, boolean isForce) {
        ApkDownloadDialog dialog = new ApkDownloadDialog();
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        args.putBoolean("force", isForce);
        dialog.setArguments(args);
        // 旋转屏幕时保留这个实例，下载线程写到重建后的界面上，不再重新下载
        dialog.setRetainInstance(true);
        return dialog;
    }

    public void attachActivity(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apk_download_dialog, container, false);
        progressBar = view.findViewById(R.id.pb);
        tipView = view.findViewById(R.id.tv_tip);
        entity = (ApkVersionInfoEntity) getArguments().getSerializable("entity");
        // A forced update cannot be cancelled until a failure makes it cancellable.
        setCancelable(!getArguments().getBoolean("force"));
        if (!downloadStarted) {
            downloadStarted = true;
            new Thread(this::download).start();
        }
        return view;
    }

    private void download() {
        // Always the same path, so each download overwrites the previous file.
        File file = new File(DisplayUtil.getStoragePath() + "/zhlyryy/apk/zhlyryy.apk");
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(entity.app_url).openConnection();
            // Any status other than 200, including redirects, becomes an IOException, so it takes
            // the same failure path as a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; progress then stays at 0 until the
            // download finishes.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Multiplying as a long avoids int overflow. For example, 60,000,000 bytes
                    // done of 120,000,000 gives 6,000,000,000 / 120,000,000 = 50.
                    int percent = total > 0 ? (int) (done * 100L / total) : 0;
                    // Each posted runnable captures the percent for that chunk. It writes to
                    // whichever progress bar the most recent onCreateView assigned.
                    handler.post(() -> progressBar.setProgress(percent));
                }
            }
            // Posted after both streams are closed, so listeners see a complete file.
            handler.post(() -> {
                EventBus.getDefault().post(new ApkDownloadDoneEvent());
                dismissAllowingStateLoss();
            });
        } catch (Exception e) {
            // Removes any partial file, so a half-written APK is not left at the install path.
            file.delete();
            handler.post(() -> {
                // 下载失败可关闭后重试
                tipView.setText("下载失败，请重试");
                setCancelable(true);
            });
        }
    }
}
