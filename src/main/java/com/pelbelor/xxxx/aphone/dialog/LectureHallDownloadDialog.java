/*
 * Shows a centered dialog that cannot be cancelled and makes sure a course's first audio file and
 * its courseware videos exist locally before the course is used. newInstance puts the course
 * entity into the arguments, onCreate reads it back, and onCreateDialog builds the dialog once,
 * injects the views and starts the check through initViews. ResourceDownloader reports back
 * through the listener methods, which update the progress text and circle. Success, failure and
 * user exit are forwarded to DownloadCallback.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.ui.ProgressCircleView;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.ResourceDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseDialogFragment;

public class LectureHallDownloadDialog extends BaseDialogFragment implements ResourceDownloader.ResourceDownloadListener {

    /**
     * Filled by ViewUtils.inject in onCreateDialog, so these views are null before then.
     */
    @ViewInject(R.id.progress_circleView)
    ProgressCircleView progressView;
    @ViewInject(R.id.tv_course_progress)
    TextView progressText;

    @ViewInject(R.id.iv_exit)
    TextView exitView;

    /**
     * Cached so that a second onCreateDialog call returns the same dialog without starting the
     * download again.
     */
    private Dialog loadingDialog;
    /**
     * Stays null when nothing needs downloading; both cancel paths check for null before calling
     * cancel.
     */
    private ResourceDownloader downloader;

    private CourseResourceEntity resourceEntity;

    public static final String keyEntity = "KEY_ENTITY";

    /**
     * Set through setCallback; every call site checks it for null.
     */
    private DownloadCallback callback;

    /**
     * Consumes only the ACTION_DOWN of the back key: it cancels any running download and reports
     * close. Because the dialog cannot be cancelled, this is how the back key closes it. Other
     * keys pass through.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (downloader != null) {
                    downloader.cancel();
                }
                if (callback != null) {
                    callback.onClose();
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Audio id of the first content entry, passed to ResourceDownloader; it stays -1 until
     * startDownload reads it.
     */
    private int audioId  = -1;
    /**
     * Looks only at the first content entry's audio. If that entry is null or has an empty
     * audio_url, it returns with no callback and no message. An empty content list shows a toast
     * instead.
     */
    private void startDownload(CourseResourceEntity resourceEntity) {
        if (resourceEntity.content.size() > 0) {
            if (resourceEntity.content.get(0) == null || resourceEntity.content.get(0).audio_url.length() <= 0) {
                return;
            }
            audioId = resourceEntity.content.get(0).audio_id;
            // Audio uses type 2 and id 0 here, the same values put into the queued ResourceFileEn
            // below.
            String audioFileUrl = AudioCacheHelper.getLocalPath(2, 0, resourceEntity.content.get(0).audio_url);
            File audioFile = new File(audioFileUrl);

            ArrayList<ResourceFileEn> needDownLoadFile = new ArrayList<>();
            if (!audioFile.exists()) {
                ResourceFileEn en = new ResourceFileEn();
                en.type = 2;
                en.id = 0;
                en.url = resourceEntity.content.get(0).audio_url;
                needDownLoadFile.add(en);
            }

            // Each video with a non-empty URL whose local file is missing is queued with type 3,
            // id 0 and size 0.
            List<JsonEntity> videoFiles = resourceEntity.course_ware_info;
            for (int i = 0; i < videoFiles.size(); i++) {
                if (!TextUtils.isEmpty(videoFiles.get(i).video_url)) {
                    String vidioFileUrl = AudioCacheHelper.getLocalPath(3, 0, videoFiles.get(i).video_url);
                    File vidioFile = new File(vidioFileUrl);
                    if (!vidioFile.exists()) {
                        ResourceFileEn fileEn = new ResourceFileEn();
                        fileEn.id = 0;
                        fileEn.url = videoFiles.get(i).video_url;
                        fileEn.size = 0;
                        fileEn.type = 3;
                        needDownLoadFile.add(fileEn);
                    }
                }
            }

            // With nothing missing, onDownLoadSuccess runs at once, inside onCreateDialog.
            if (needDownLoadFile.size() > 0) {
                downloader = new ResourceDownloader(audioId,getContext(), needDownLoadFile, this);
                downloader.start();
            }else{
                onDownLoadSuccess();

            }
        }else{
            Toast.makeText(getContext(),"暂时缺少课程资源",Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * The entity travels in the arguments as a Serializable under keyEntity.
     */
    public static LectureHallDownloadDialog newInstance(CourseResourceEntity entity) {
        LectureHallDownloadDialog downloadDialog = new LectureHallDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(keyEntity, entity);
        downloadDialog.setArguments(bundle);
        return downloadDialog;
    }

    /**
     * Call this before the dialog is shown, because when every file already exists,
     * onDownLoadSuccess fires while the dialog is being created.
     */
    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, an empty CourseResourceEntity is used instead of null.
        if (getArguments() != null) {
            resourceEntity = (CourseResourceEntity) getArguments().getSerializable(keyEntity);
        } else {
            resourceEntity = new CourseResourceEntity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only once; see loadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.dim_dialog);
            loadingDialog.setContentView(R.layout.dialog_audio_download);
            // Outside touches and the default back behaviour are turned off, so keyListener and
            // the exit view are the only ways out.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // These LayoutParams serve only to supply WRAP_CONTENT for the window size.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                window.setLayout(lp.width, lp.height);
                // Injection must come before initViews, because initViews uses exitView, and the
                // download callbacks can run right away and use progressText. When the window is
                // null, none of this happens and no download starts.
                ViewUtils.inject(this, window.getDecorView());
                initViews();
                initData();
            }
        }

        return loadingDialog;
    }

    /**
     * Cancel only updates the text; it does not call the callback.
     */
    @Override
    public void onDownLoadCancel() {
        progressText.setText("课程加载取消");
    }

    /**
     * Failure both shows a message and reports close to the callback.
     */
    @Override
    public void onDownLoadFail() {
        progressText.setText("课程加载失败");

        if (callback != null) {
            callback.onClose();
        }

    }

    @Override
    public void onDownLoadProgressChanged(int progress) {
        LogUtil.debug("yy----progress:" + progress);
        progressText.setText("课程加载中");
        progressView.setProgress(progress);
    }

    @Override
    public void onDownLoadStart() {
        progressText.setText("课程加载中");
        progressView.setProgress(0f);
    }

    @Override
    public void onDownLoadSuccess() {
        progressText.setText("课程加载成功!");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void initData() {

    }
    /**
     * Starts the download first, then wires up the exit view. Any success that fires during
     * startDownload comes before those listeners are set.
     */
    @Override
    public void initViews() {
        startDownload(resourceEntity);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloader != null) {
                    downloader.cancel();
                }
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        // The exit view is made focusable so it can receive key events and pass the back key to
        // keyListener.
        exitView.setFocusable(true);
        exitView.setFocusableInTouchMode(true);
        exitView.setOnKeyListener(keyListener);
    }

    /**
     * onSuccess is reported when all files are present. onClose is reported on failure, on exit,
     * and on back.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onClose();
    }

}
