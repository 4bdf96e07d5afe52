/*
 * Plays one explanation video inside a host activity, using either a NiceVideoPlayer or a
 * TsdVideoPlayView depending on videoPlay.video_type. newInstance packs the video and options into
 * arguments, and onActivityCreated unpacks them, resolves the skin, wires the listeners, shows
 * only the chosen player's view and sets that player up. The Nice path streams video_url directly.
 * The other path first looks for the trace, audio and question images on disk, otherwise downloads
 * them one by one through the shared DownloadQueue, then loads bezier points in an AsyncTask and
 * hands everything to tsdPlayView. Playback starts only when playerReady is set and the fragment
 * is visible, and progress callbacks open a member dialog once a paid video passes maxFreeTime
 * milliseconds.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.FileDownloadRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiao.zhlvideoplayer.NiceVideoPlayer;
import com.pelbelor.tsdvideo.TsdVideoPlayView;
import com.pelbelor.tsdvideo.ZHLDYXXVideoPlayerController;
import com.pelbelor.tsdvideo.ZHLNicePlayController;
import com.pelbelor.tsdvideo.ZHLVideoPlayerController;
import com.pelbelor.tsdvideo.entity.AnchorEntity;
import com.pelbelor.tsdvideo.entity.RspSkin;
import com.pelbelor.tsdvideo.entity.TsdBezierPointEntity;
import com.pelbelor.tsdvideo.entity.TsdImageInfo;
import com.pelbelor.tsdvideo.entity.TsdVideoEntity;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.DownLoadEntity;
import com.pelbelor.xxxx.aphone.dao.BezierPointDao;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.dialog.MemberTipDialog;
import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity;
import com.pelbelor.xxxx.aphone.entity.ReqCollect;
import com.pelbelor.xxxx.aphone.entity.ReqVideoPlay;
import com.pelbelor.xxxx.aphone.entity.RspVideoPlay;
import com.pelbelor.xxxx.aphone.entity.SubjectAndAnswerImage;
import com.pelbelor.xxxx.aphone.util.VideoResPath;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.SkinListUtil;
import com.pelbelor.xxxx.aphone.util.DownloadQueue;

import de.greenrobot.event.EventBus;

import event.FavoriteCancelledEvent;
import event.SkinChangedEvent;

import imageloader.TsdImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * Video player fragment for assignment explanation videos.
 * Uses either the Nice player or the TSD player, depending on the video type.
 */
public class VideoPlayFragmentTest extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onActivityCreated; the video and the
     * extra int use their own literal keys there instead.
     */
    public static final String EXTRA_LEARN_RES = "LEARN_RES_KEY";
    public static final String EXTRA_NAME = "NAME_KEY";
    public static final String EXTRA_IS_HIDDEN_FLAVOR = "IS_HIDDEN_FLAVOR_KEY";

    /**
     * Values of videoPlay.video_type; only VIDEO_TYPE_NICE is ever compared, so any other value,
     * not just 2, takes the TSD path.
     */
    private static final int VIDEO_TYPE_NICE = 1;
    private static final int VIDEO_TYPE_TSD = 2;

    private static final String DOWNLOADED_LABEL = "已下载";
    private static final String DOWNLOADING_LABEL = "下载中";

    @BindView(R.id.tsd_play_view)
    TsdVideoPlayView tsdPlayView;

    @BindView(R.id.niceVideoPlayer)
    NiceVideoPlayer niceVideoPlayer;

    @BindView(R.id.iv_flavor)
    ImageView ivFlavor;

    RelativeLayout playerContainer;

    private OnFragmentInteractionListener interactionListener;
    /**
     * onInvisible reports a watch end only when this is non-zero.
     */
    private int watchDuration = 0;
    private RspVideoPlay videoPlay;
    private RspSkin skin;
    private boolean resumed;

    /**
     * Local file paths of the question images, split by SubjectAndAnswerImage.type (1 subject, 2
     * answer); created lazily and handed as-is to TsdVideoEntity, so a list stays null when no
     * image of that type exists.
     */
    private List<String> subjectImagePaths;
    private List<String> answerImagePaths;

    /**
     * Pending downloads, consumed from the front by downloadNext; DownloadCallback treats an empty
     * list after a response as all files done.
     */
    private ArrayList<DownLoadEntity> downloadQueue = new ArrayList<>();
    /**
     * One instance serves as progress, success and error listener for every file request.
     */
    private DownloadCallback downloadCallback = new DownloadCallback();
    /**
     * Latest request handed to DownloadQueue, kept so onDestroyView can cancel it.
     */
    private FileDownloadRequest downloadRequest;

    /**
     * Free preview length in milliseconds; setupTsdPlayer overwrites it from free_watch_time in
     * seconds, so 15 becomes 15000, while the Nice path keeps 20000.
     */
    private int maxFreeTime = 20000;
    private int learnResId;
    private int reservedValue;
    /**
     * Guards against stacking dialogs, since progress callbacks keep firing past the limit;
     * cleared when the dialog is dismissed.
     */
    private boolean dialogShowing;
    private String resName;
    private boolean hideFlavor;
    /**
     * Set once the chosen player has its data; startPlayerIfVisible requires it and releasePlayer
     * clears it.
     */
    protected boolean playerReady = false;
    FileDownloadRequest request;
    ZHLDYXXVideoPlayerController dyxxPlayController;
    ZHLNicePlayController nicePlayController;
    private int thirdArg;
    /**
     * Kept so releasePlayer can cancel the point load if the view goes away first.
     */
    private BezierPointsLoader bezierTask;
    Unbinder unbinder;

    // ==================== Listeners ====================

    private void setupListeners() {
        // Tapping an anchor opens another explanation video built from the anchor's task and video
        // ids.
        tsdPlayView.setAnchorPopupWindowListener(new TsdVideoPlayView.AnchorPopupWindowListener() {
            @Override
            public void onAnchorClick(AnchorEntity anchorEntity) {
                ReqVideoPlay req = new ReqVideoPlay();
                req.task_id = anchorEntity.task_id;
                req.task_video_id = anchorEntity.task_video_id;
                AssignmentExplainVideoActivity.start(getContext(), req, 5, req.subject_id);
            }
        });

        ivFlavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks stay disabled until the request returns, and both callbacks re-enable
                // them, so a double tap cannot send two toggles.
                ivFlavor.setClickable(false);
                ReqCollect req = new ReqCollect();
                req.task_id = videoPlay.task_id;
                req.task_video_id = videoPlay.task_video_id;
                req.learning_res_id = videoPlay.learning_res_id;
                req.ques_guid = videoPlay.ques_guid;
                req.res_type = videoPlay.type;
                // status carries the current state (1 when already a favourite); is_favorite
                // itself is flipped only after the server answers with a true result.
                if (videoPlay.is_favorite == 1) {
                    req.status = 1;
                } else {
                    req.status = 0;
                }
                executeRequest(RequestFactory.create(618, req), new RequestCallback() {
                    @Override
                    public void onFailure(Request2 request2, String msg) {
                        ivFlavor.setClickable(true);
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Request2 request2, AbsResult result) {
                        ivFlavor.setClickable(true);
                        // When getR() is false nothing changes locally, not even the icon.
                        if (result.getR()) {
                            if (videoPlay.is_favorite == 1) {
                                videoPlay.is_favorite = 0;
                                showToast(getResources().getString(R.string.collect_exit));
                                // Only cancelling posts an event; adding reports a collect
                                // statistic instead.
                                EventBus.getDefault().post(new FavoriteCancelledEvent());
                            } else {
                                videoPlay.is_favorite = 1;
                                showToast(getResources().getString(R.string.collect_success));
                                StatisticsUtil.reportCollect(String.valueOf(learnResId), resName, String.valueOf(videoPlay.task_video_id));
                            }
                            // Redraws the icon from the is_favorite value just flipped.
                            refreshFavoriteIcon();
                        }
                    }
                });
            }
        });
    }

    // ==================== Player setup ====================

    private void setupNicePlayer() {
        // Controller is configured fully, including the free-time limit, before niceVideoPlayer
        // takes it.
        nicePlayController = new ZHLNicePlayController(getContext());
        nicePlayController.setDoubleClicked(false);
        nicePlayController.initView();
        nicePlayController.setMaxFreeTime(maxFreeTime);
        nicePlayController.setPlayStateListener(new ZHLNicePlayController.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // This controller reports 3 as started and 4 or 7 as finished; other states are
                // ignored.
                switch (state) {
                    case 3:
                        onPlaybackStarted();
                        break;
                    case 4:
                    case 7:
                        onPlaybackFinished();
                        break;
                }
            }
        });
        nicePlayController.setProgressListener(new ZHLNicePlayController.ProgressListener() {
            @Override
            public void onProgress(int position) {
                // Fires on every progress tick past the limit for a video with payment 1 whose
                // period membership check fails; for example, with maxFreeTime 20000, a tick at
                // 20500 ms opens the dialog, and dialogShowing keeps later ticks from opening
                // another.
                if (videoPlay.payment != 0 && position >= maxFreeTime
                        && videoPlay.payment == 1 && !isPeriodLocked()) {
                    showAssignmentDialog();
                }
            }
        });
        niceVideoPlayer.setController(nicePlayController);
        // The Nice path needs no downloads, so it is marked ready right after setUp and starts at
        // once if the fragment is visible.
        niceVideoPlayer.setUp(videoPlay.video_url, null);
        playerReady = true;
        hideLoading();
        startPlayerIfVisible();
    }

    private void setupTsdPlayer() {
        // free_watch_time is in seconds; zero or a negative value falls back to 20 seconds.
        if (videoPlay.free_watch_time > 0) {
            maxFreeTime = videoPlay.free_watch_time * 1000;
        } else {
            maxFreeTime = 20000;
        }

        dyxxPlayController = new ZHLDYXXVideoPlayerController(getContext());
        dyxxPlayController.setDoubleClicked(false);

        // Only template 2 gets orientation-specific styling: a white container in landscape, the
        // portrait style otherwise.
        if (videoPlay.template == 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tsdPlayView.setContainerBackgroundColor(Color.WHITE);
            } else {
                dyxxPlayController.applyPortraitStyle();
            }
        }

        dyxxPlayController.setMaxFreeTime(maxFreeTime);
        tsdPlayView.setVideoPlayerController(dyxxPlayController);
        // The TSD controller uses different codes from the Nice one: 2 and 3 mean started, 4 and 6
        // mean finished.
        dyxxPlayController.setPlayStateListener(new ZHLVideoPlayerController.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int state) {
                switch (state) {
                    case 4:
                    case 6:
                        onPlaybackFinished();
                        break;
                    case 2:
                    case 3:
                        onPlaybackStarted();
                        break;
                }
            }
        });
        dyxxPlayController.setProgressListener(new ZHLDYXXVideoPlayerController.ProgressListener() {
            @Override
            public void onProgress(int position) {
                if (videoPlay.payment != 0 && position >= maxFreeTime
                        && videoPlay.payment == 1 && !isPeriodLocked()) {
                    showAssignmentDialog();
                }
            }
        });
        // Playback cannot begin yet, because playerReady stays false until startBezierLoad runs.
        hideLoading();
    }

    /**
     * The controller must exist before loadResources, because the load chain ends in
     * startPlayerIfVisible, which drives this player; notifyInteraction sends the skin to the host
     * in between.
     */
    private void initTsdPlayer() {
        setupTsdPlayer();
        notifyInteraction();
        loadResources();
    }

    // ==================== Data preparation ====================

    private boolean checkLocalImages() {
        // Returns true only when every type 1 and type 2 image is already on disk, collecting
        // paths as it goes; the first missing file returns false and leaves the lists partly
        // filled. A null mapping also returns false, which sends prepareVideoResources down the
        // download path, and images of other types are skipped.
        if (videoPlay.question_mapping == null) return false;
        for (SubjectAndAnswerImage image : videoPlay.question_mapping) {
            if (image.type == 1) {
                if (subjectImagePaths == null) subjectImagePaths = new ArrayList<>();
                String path = VideoResPath.getImagePath(image.combine_image_url);
                if (new File(path).exists()) {
                    subjectImagePaths.add(path);
                } else {
                    return false;
                }
            } else if (image.type == 2) {
                if (answerImagePaths == null) answerImagePaths = new ArrayList<>();
                String path = VideoResPath.getImagePath(image.combine_image_url);
                if (new File(path).exists()) {
                    answerImagePaths.add(path);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    private void prepareVideoResources() {
        // Trace and audio files are located by task_video_id, images by their URL.
        File traceFile = new File(VideoResPath.getTracePath(videoPlay.task_video_id));
        File audioFile = new File(VideoResPath.getAudioPath(videoPlay.task_video_id));

        // The && short-circuit means checkLocalImages runs, and fills the path lists, only when
        // trace and audio both exist.
        if (traceFile.exists() && audioFile.exists() && checkLocalImages()) {
            startBezierLoad();
        } else {
            // Partial lists left by checkLocalImages are emptied so prepareDownloads does not add
            // the same paths twice.
            if (subjectImagePaths != null) subjectImagePaths.clear();
            if (answerImagePaths != null) answerImagePaths.clear();
            prepareDownloads(videoPlay);
        }
    }

    private void loadResources() {
        if (videoPlay == null) return;
        prepareVideoResources();
    }

    /**
     * Queues every mapped image, then the trace, then the audio, recording each image's target
     * path straight away so the lists are complete once the downloads finish. Each listed file is
     * queued whether or not it already exists; two subject images and one answer image give a
     * queue of five entries.
     */
    private void prepareDownloads(RspVideoPlay video) {
        if (video.question_mapping != null) for (SubjectAndAnswerImage image : video.question_mapping) {
            if (image.type == 1) {
                if (subjectImagePaths == null) subjectImagePaths = new ArrayList<>();
                String path = VideoResPath.getImagePath(image.combine_image_url);
                subjectImagePaths.add(path);
                downloadQueue.add(new DownLoadEntity(image.combine_image_url, path));
            } else if (image.type == 2) {
                if (answerImagePaths == null) answerImagePaths = new ArrayList<>();
                String path = VideoResPath.getImagePath(image.combine_image_url);
                answerImagePaths.add(path);
                downloadQueue.add(new DownLoadEntity(image.combine_image_url, path));
            }
        }

        downloadQueue.add(new DownLoadEntity(video.trace_url, VideoResPath.getTracePath(video.task_video_id)));
        downloadQueue.add(new DownLoadEntity(video.audio_url, VideoResPath.getAudioPath(video.task_video_id)));
        downloadNext();
    }

    private FileDownloadRequest createDownloadRequest(DownLoadEntity entity) {
        FileDownloadRequest request = new FileDownloadRequest(entity.url, entity.savePath, downloadCallback, downloadCallback);
        request.setLoadingListener(downloadCallback);
        return request;
    }

    /**
     * Starts one request at a time: the head is handed to the shared DownloadQueue and removed,
     * and the next call comes from DownloadCallback.onResponse, so files arrive in queue order. An
     * empty queue does nothing.
     */
    private void downloadNext() {
        if (downloadQueue != null && downloadQueue.size() > 0) {
            downloadRequest = createDownloadRequest(downloadQueue.get(0));
            DownloadQueue.getInstance().add(downloadRequest);
            downloadQueue.remove(0);
        }
    }

    // ==================== Bezier points loader ====================

    private class BezierPointsLoader extends AsyncTask<Integer, Void, List<TsdBezierPointEntity>> {
        /**
         * Opens the point store for the video id passed to execute and returns its points; any
         * exception yields null, which onPostExecute passes on as the points.
         */
        @Override
        protected List<TsdBezierPointEntity> doInBackground(Integer... params) {
            try {
                BezierPointDao control = BezierPointDao
                        .open(OauthApplicationLike.getOauthApplicationContext(), params[0]);
                return control.queryPoints();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TsdBezierPointEntity> list) {
            // Runs on the main thread and combines the local file paths with layout and
            // calibration fields from videoPlay into one entity for the view.
            String audioPath = VideoResPath.getAudioPath(videoPlay.task_video_id);

            TsdVideoEntity tsdVideoEntity = new TsdVideoEntity();
            tsdVideoEntity.subjectList = subjectImagePaths;
            tsdVideoEntity.answerList = answerImagePaths;
            tsdVideoEntity.audioPath = audioPath;
            tsdVideoEntity.points = list;
            tsdVideoEntity.waterMarkPath = videoPlay.water_mark_image_url;
            tsdVideoEntity.calibrate_coor_x = videoPlay.calibrate_coor_x;
            tsdVideoEntity.calibrate_coor_y = videoPlay.calibrate_coor_y;
            tsdVideoEntity.print_content_width = videoPlay.print_content_width;
            tsdVideoEntity.print_content_height = videoPlay.print_content_height;
            tsdVideoEntity.template = videoPlay.template;

            // The player can be started only after the entity is set.
            tsdPlayView.setVideoEntity(tsdVideoEntity, skin);
            tsdPlayView.setAnchor(videoPlay.video_anchor_list);
            hideLoading();
            startPlayerIfVisible();
        }
    }

    private void startBezierLoad() {
        // Marked ready here, before the points finish loading.
        playerReady = true;
        tsdPlayView.setImageLoader(new TsdImageLoader() {
            @Override
            public void displayImage(Context context, TsdImageInfo info, ImageView imageView) {
                // No local path loads the URL, with type 2 using Glide defaults and other types
                // center-cropped without the memory cache. A local path that exists loads the
                // file, and one that doesn't falls back to the URL.
                if (TextUtils.isEmpty(info.img_local_path)) {
                    if (info.img_type == 2) {
                        Glide.with(VideoPlayFragmentTest.this)
                                .load(info.img_url).into(imageView);
                    } else {
                        RequestOptions opts = new RequestOptions()
                                .skipMemoryCache(true).centerCrop();
                        Glide.with(VideoPlayFragmentTest.this)
                                .load(info.img_url).apply(opts).into(imageView);
                    }
                } else {
                    File imgFile = new File(info.img_local_path);
                    if (imgFile.exists()) {
                        RequestOptions opts = new RequestOptions()
                                .skipMemoryCache(true).centerCrop();
                        Glide.with(VideoPlayFragmentTest.this)
                                .load(imgFile).apply(opts).into(imageView);
                    } else {
                        RequestOptions opts = new RequestOptions()
                                .skipMemoryCache(true).centerCrop();
                        Glide.with(VideoPlayFragmentTest.this)
                                .load(info.img_url).apply(opts).into(imageView);
                    }
                }
            }
        });
        bezierTask = new BezierPointsLoader();
        bezierTask.execute(videoPlay.task_video_id);
    }

    // ==================== Download callback ====================

    private void onNiceVideoReady() {
    }

    private class DownloadCallback implements
            FileDownloadRequest.LoadingListener,
            Response.Listener<File>,
            Response.ErrorListener {

        @Override
        public void onLoading(boolean isEnd, long loadedBytes, long totalBytes) {
        }

        /**
         * Because downloadNext removes the head as it starts a request, an empty queue here means
         * the last file just arrived; otherwise the next request is started. On the non-Nice path,
         * completion triggers the bezier point load.
         */
        @Override
        public void onResponse(File file) {
            if (downloadQueue.size() == 0) {
                if (videoPlay.video_type == VIDEO_TYPE_NICE) {
                    onNiceVideoReady();
                } else {
                    startBezierLoad();
                }
            } else {
                downloadNext();
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Only a toast is shown: no further request starts, so the remaining queued files are
            // not fetched.
            showToast("资源加载出错");
        }
    }

    // ==================== Helpers ====================

    private boolean isPeriodLocked() {
        // Defers to MemberUtils for the video's period; callers use the negation as the condition
        // for blocking paid content.
        return MemberUtils.isMemberOfType(videoPlay.period);
    }

    /**
     * Re-applied on each resume: intercept is on only for payment 1 without membership for the
     * period, and off for everything else.
     */
    private void checkPayment() {
        if (videoPlay.payment == 1) {
            setIntercept(videoPlay != null && videoPlay.payment == 1 && !isPeriodLocked());
        } else {
            setIntercept(false);
        }
    }

    /**
     * The Nice player is always started. The TSD player resumes from state 4 and starts from state
     * 0, and any other state is left alone, so a player already running is not restarted.
     */
    private synchronized void startPlayerIfVisible() {
        if (playerReady && getUserVisibleHint()) {
            hideLoading();
            if (videoPlay.video_type == VIDEO_TYPE_NICE) {
                niceVideoPlayer.start();
            } else {
                if (tsdPlayView.getZhlVideoPlayer().getState() == 4) {
                    tsdPlayView.getZhlVideoPlayer().resume();
                } else if (tsdPlayView.getZhlVideoPlayer().getState() == 0) {
                    tsdPlayView.getZhlVideoPlayer().start();
                }
            }
        }
    }

    /**
     * Pauses through the view's player; pausePlayer below goes through the controller instead.
     * onInvisible uses this one, while onPause and the dialog use that one.
     */
    private void pausePlayback() {
        if (videoPlay == null) return;
        if (videoPlay.video_type == VIDEO_TYPE_NICE) {
            niceVideoPlayer.pause();
        } else if (tsdPlayView != null) {
            tsdPlayView.getZhlVideoPlayer().pause();
        }
    }

    private void pausePlayer() {
        if (videoPlay == null) return;
        if (videoPlay.video_type == VIDEO_TYPE_NICE) {
            niceVideoPlayer.pause();
        } else if (tsdPlayView != null) {
            dyxxPlayController.pause();
        }
    }

    /**
     * Clearing playerReady first keeps later visibility changes from restarting a released player;
     * the pending point load is cancelled before the player it would feed is released.
     */
    private void releasePlayer() {
        playerReady = false;
        if (request != null) request.cancel();
        if (bezierTask != null) bezierTask.cancel(true);

        if (videoPlay.video_type == VIDEO_TYPE_NICE) {
            niceVideoPlayer.release();
        } else if (tsdPlayView != null) {
            tsdPlayView.release();
        }
    }

    /**
     * INVISIBLE keeps the icon's layout space when favourites are hidden; an is_favorite value
     * other than 0 or 1 leaves the current image as it is.
     */
    private void refreshFavoriteIcon() {
        if (hideFlavor) {
            ivFlavor.setVisibility(View.INVISIBLE);
            return;
        }
        ivFlavor.setVisibility(View.VISIBLE);
        if (videoPlay.is_favorite == 0) {
            ivFlavor.setImageResource(R.drawable.zyjj_not_flavor_icon);
        } else if (videoPlay.is_favorite == 1) {
            ivFlavor.setImageResource(R.drawable.zyjj_flavor_icon);
        }
    }

    /**
     * Runs only while visible and when no dialog is already open, pausing playback and showing the
     * member tip for the video's period; after dismissal it can open again on the next tick past
     * the limit.
     */
    private void showAssignmentDialog() {
        if (!getUserVisibleHint()) return;
        if (!dialogShowing) {
            dialogShowing = true;
            pausePlayer();
            MemberTipDialog.show(getContext(),
                    false, "作业讲评", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                        }
                    }, videoPlay.period);
        }
    }

    private void onPlaybackFinished() {
    }

    private void onPlaybackStarted() {
    }

    private void onPlayerIdle() {
    }

    /**
     * Precondition: the controller for the current type was created in onActivityCreated, which
     * runs before onResume calls this through checkPayment.
     */
    private void setIntercept(boolean flag) {
        if (videoPlay.video_type == VIDEO_TYPE_NICE) {
            nicePlayController.setIntercept(flag);
        } else {
            dyxxPlayController.setIntercept(flag);
        }
    }

    /**
     * Sends the skin only when visible and when a skin was resolved; relies on the listener set in
     * onAttach.
     */
    private void notifyInteraction() {
        if (!getUserVisibleHint()) return;
        if (skin != null) {
            interactionListener.onFragmentInteraction(skin);
        }
    }

    /**
     * Does nothing when detached or when the host is not a BaseActivity; any exception is printed
     * rather than thrown.
     */
    public void hideLoading() {
        try {
            if (getActivity() == null) return;
            if (getActivity() instanceof BaseActivity) {
                BaseActivity act = (BaseActivity) getActivity();
                if (act != null) act.hideLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Lifecycle ====================

    public static VideoPlayFragmentTest newInstance(RspVideoPlay video, int arg, int resId, String name, boolean hide) {
        // Arguments go in a Bundle so the fragment can be recreated with the same video and
        // options.
        VideoPlayFragmentTest fragment = new VideoPlayFragmentTest();
        Bundle args = new Bundle();
        args.putParcelable("KEY_FIRST", video);
        args.putInt("KEY_THIRD", arg);
        args.putInt(EXTRA_LEARN_RES, resId);
        args.putString(EXTRA_NAME, name);
        args.putBoolean(EXTRA_IS_HIDDEN_FLAVOR, hide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after onCreateView has bound the views, because the setup below
        // touches the views at once.
        videoPlay = getArguments().getParcelable("KEY_FIRST");
        thirdArg = getArguments().getInt("KEY_THIRD");
        learnResId = getArguments().getInt(EXTRA_LEARN_RES);
        resName = getArguments().getString(EXTRA_NAME);
        hideFlavor = getArguments().getBoolean(EXTRA_IS_HIDDEN_FLAVOR, false);

        // Resolved before player setup; a null skin makes notifyInteraction skip the host
        // callback.
        skin = SkinListUtil.getSkin(videoPlay.skin_id);

        setupListeners();
        refreshFavoriteIcon();

        // Only the chosen player's view is shown, and the other is set to GONE.
        if (videoPlay.video_type == VIDEO_TYPE_NICE) {
            if (niceVideoPlayer.getVisibility() != View.VISIBLE) {
                niceVideoPlayer.setVisibility(View.VISIBLE);
            }
            if (tsdPlayView.getVisibility() != View.GONE) {
                tsdPlayView.setVisibility(View.GONE);
            }
            setupNicePlayer();
        } else {
            if (tsdPlayView.getVisibility() != View.VISIBLE) {
                tsdPlayView.setVisibility(View.VISIBLE);
            }
            if (niceVideoPlayer.getVisibility() != View.GONE) {
                niceVideoPlayer.setVisibility(View.GONE);
            }
            initTsdPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interaction interface; any other host fails at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive skin changes.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assignment_explain_video_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Downloads are cancelled and players released before unbind, because releasePlayer still
        // uses the bound views.
        EventBus.getDefault().unregister(this);
        if (downloadRequest != null) {
            downloadRequest.cancel();
        }
        releasePlayer();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * EventBus delivers this on the main thread by method name; only the visible page takes the
     * new skin.
     */
    public void onEventMainThread(SkinChangedEvent event) {
        if (!getUserVisibleHint()) return;
        skin = event.skin;
        tsdPlayView.updateSkin(skin);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Uses the controller pause so a backgrounded screen stops playback.
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Re-applies the paywall intercept, since membership may have changed while paused.
        checkPayment();
    }

    @Override
    protected void onInvisible() {
        // Pauses on becoming invisible, then reports the watch end only when some duration was
        // recorded.
        pausePlayback();
        if (watchDuration != 0) {
            StatisticsUtil.reportWatchEnd(String.valueOf(learnResId), resName,
                    String.valueOf(videoPlay.task_video_id), watchDuration);
        }
    }

    @Override
    protected void onVisible() {
        // Each time the page becomes visible it re-sends its skin to the host and starts playback
        // if the data is ready.
        notifyInteraction();
        if (playerReady) {
            startPlayerIfVisible();
        }
        StatisticsUtil.reportWatchStart();
    }

    /**
     * Implemented by the host activity to receive the skin of the currently visible video.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(RspSkin skin);
    }

}
