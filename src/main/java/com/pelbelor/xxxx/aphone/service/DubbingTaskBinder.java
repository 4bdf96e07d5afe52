/*
 * Builds a dubbed video: a background track is decoded to PCM, each recorded clip is downloaded as
 * an mp3, decoded and mixed into that PCM, then the result is encoded and muxed with the video.
 * startSession must run first, because it fixes the intermediate paths and starts the background
 * decode, which then starts downloadThread. recordAndDownload feeds mTaskList through Volley
 * callbacks that set and clear the shared downloading flag and notify downloadThread.
 * downloadThread decodes and mixes one task at a time and notifies mixThread after each.
 * startDubbing starts mixThread, which runs MixTask once mTaskList is empty; clips whose downloads
 * finally fail collect in track0Tasks for startDownloadAll.
 */
package com.pelbelor.xxxx.aphone.service;

import android.app.Service;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;

import events.DubDownloadFinishedEvent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.FileDownloadRequest;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.entity.dubbing.DubTaskEntity;
import com.pelbelor.xxxx.aphone.util.DebugLogger;
import com.pelbelor.xxxx.aphone.util.ErrorReporter;
import com.pelbelor.xxxx.aphone.util.FileUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.dubbing.AacEncoder;
import com.pelbelor.xxxx.aphone.util.dubbing.AudioDecoder;
import com.pelbelor.xxxx.aphone.util.dubbing.DubTimeUtil;
import com.pelbelor.xxxx.aphone.util.dubbing.MultiAudioMixer;
import com.pelbelor.xxxx.aphone.util.dubbing.Mp4Muxer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.Logger;

/**
 * 配音合音
 */
public class DubbingTaskBinder extends Binder {

    private Service service;
    /**
     * 已下载、等待解码合音的任务
     */
    private List<DubTaskEntity> mTaskList;
    /**
     * Both worker loops test this flag; setRunning and stopAndCleanUp clear it.
     */
    private boolean running = true;
    /**
     * While true, downloadThread waits even if mTaskList has entries; set before each download and
     * cleared by its final callback.
     */
    private boolean downloading = false;

    public interface DubbingCallback {
        void onSuccess();

        void onEncodeError();
    }

    /**
     * Task that downloadThread is decoding; onResponse keeps an equal entry in mTaskList when it
     * is this one.
     */
    private DubTaskEntity currentTask;

    /**
     * Clips whose download failed after all retries, matched by last_audio_url; startDownloadAll
     * tries each again.
     */
    private List<DubTaskEntity> track0Tasks = new ArrayList<>();
    /**
     * Clips passed to recordAndDownload whose download has not yet finished or finally failed.
     */
    private List<DubTaskEntity> track1Tasks = new ArrayList<>();
    private Thread downloadThread;
    private Thread mixThread;

    /**
     * Set only by startDownloadAll; while false, callbacks do not count completions. startDubbing
     * and startSession reset it.
     */
    private boolean allQueued = false;
    private int completedCount = 0;
    private int totalCount = 0;

    public DubbingTaskBinder(Service service) {
        this.service = service;
        mTaskList = new Vector<>();
    }

    private void downloadMp3(DubTaskEntity entity, int i) {
        // Created lazily on the first download, with the application context.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(
                    OauthApplicationLike.getOauthApplicationContext());
        }
        DubDownloadListener listener = new DubDownloadListener(entity, i);
        // The file is saved at getResourceFileName, the same path decodeMp3ToPcm reads.
        FileDownloadRequest request = new FileDownloadRequest(entity.last_audio_url, entity.getResourceFileName(), listener,
                listener);
        requestQueue.add(request);
    }

    /**
     * 配音任务都结束检查
     */
    private void checkDownloadsFinished(){
        // With totalCount 3, the third counted success or failure makes the counts equal and the
        // event is posted.
        if (allQueued && completedCount == totalCount) {
            // 发送下载全部结束事件
            EventBus.getDefault().post(new DubDownloadFinishedEvent());
        }
    }

    /**
     * Handles one download attempt; retryCount is the number of further attempts still allowed.
     */
    private class DubDownloadListener implements FileDownloadRequest.LoadingListener, Response.ErrorListener,
            Response.Listener<File> {

        private DubTaskEntity entity;
        private int retryCount;

        public DubDownloadListener(DubTaskEntity entity, int retryCount) {
            this.entity = entity;
            this.retryCount = retryCount;
        }

        @Override
        public void onLoading(boolean download, long progress, final long totalSize) {

        }

        @Override
        public void onResponse(File file) {
            if(DubbingTaskBinder.this.allQueued){
                DubbingTaskBinder.this.completedCount++;
            }
            DebugLogger.getInstance().logDownload("download success--");
            DubbingTaskBinder.this.removeFromTrack0(entity);
            DubbingTaskBinder.this.removeFromTrack1(entity);
            LogUtil.log("录音下载完成:--");
            // Drops an earlier equal entry so the clip is queued once at the end, unless that
            // entry is currentTask, which the decode path removes itself.
            if (mTaskList.contains(entity) && !entity.equals(DubbingTaskBinder.this.currentTask)) {
                mTaskList.remove(entity);
                LogUtil.log("addTask 移除一个任务:--" + mTaskList.size());
            }
            mTaskList.add(entity);
            LogUtil.log("addTask 添加完成:--" + entity.getResourceFileName());
            downloading = false;
            // notify needs the monitor; downloadThread waits on its own object and rechecks its
            // conditions after waking.
            synchronized (downloadThread) {
                downloadThread.notify();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // recordAndDownload passes 1, giving up to two attempts; startDownloadAll passes 0,
            // giving one.
            if(retryCount>0){
                DubbingTaskBinder.this.startDownloadWithRetry(entity, retryCount - 1);
            }else{
                DubbingTaskBinder.this.addToTrack0IfAbsent(entity);
                DubbingTaskBinder.this.removeFromTrack1(entity);
                downloading = false;
                if (downloadThread != null) {
                    synchronized (downloadThread) {
                        downloadThread.notify();
                    }
                }
            }
            // Counted on every error callback, including one that scheduled a retry above.
            if(DubbingTaskBinder.this.allQueued){
                DubbingTaskBinder.this.completedCount++;
            }
            ErrorReporter.report(error);
            checkDownloadsFinished();
            LogUtil.log("录音下载失败:--" + error.getMessage() + "\tnetworkResponse:" + error.networkResponse);
        }
    }

    /**
     * Matches by last_audio_url, not equals, so every entry with that URL is removed.
     */
    private void removeFromTrack0(DubTaskEntity entity) {
        Iterator<DubTaskEntity> it = track0Tasks.iterator();
        while(it.hasNext()){
            if(it.next().last_audio_url.equals(entity.last_audio_url)){
                it.remove();
            }
        }
    }

    private void removeFromTrack1(DubTaskEntity entity2) {
        Iterator<DubTaskEntity> it = track1Tasks.iterator();
        while(it.hasNext()){
            if(it.next().last_audio_url.equals(entity2.last_audio_url)){
                it.remove();
            }
        }
    }

    /**
     * A name ending in "0.mp3" is parked in track0Tasks without downloading, and one ending in
     * "1.mp3" is downloaded now; any other name returns false.
     */
    private boolean dispatchByFileName(DubTaskEntity entityInstance) {
        if (entityInstance.getResourceFileName().endsWith("0.mp3")) {
            addToTrack0(entityInstance);
            return true;
        } else if (entityInstance.getResourceFileName().endsWith("1.mp3")) {
            addToTrack1(entityInstance);
            return true;
        }
        return false;
    }

    private void addToTrack1(DubTaskEntity entity) {
        // DEFAULT_RETRY_COUNT + 1 is 2 retries, so up to three attempts, and the entity is not
        // added to track1Tasks.
        startDownloadWithRetry(entity, DEFAULT_RETRY_COUNT + 1);
    }

    private void addToTrack0(DubTaskEntity entity) {
        track0Tasks.add(entity);
    }

    private void addToTrack1IfAbsent(DubTaskEntity entity){
        for(DubTaskEntity k : track1Tasks){
            if(k.last_audio_url.equals(entity.last_audio_url)){
                return;
            }
        }
        this.track1Tasks.add(entity);
    }

    private void addToTrack0IfAbsent(DubTaskEntity entity){
        for(DubTaskEntity k : track0Tasks){
            if(k.last_audio_url.equals(entity.last_audio_url)){
                return;
            }
        }
        this.track0Tasks.add(entity);
    }

    private static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * Set by startSession from the background file; for D + "music.mp3" they become
     * "music.mp3ing.pcm", "music.mp3.pcm" and "music.mp3.aac" in D, and stopAndCleanUp deletes all
     * three.
     */
    private String pendingPcmPath;
    private String pcmPath;
    private String aacPath;
    private RequestQueue requestQueue;

    /**
     * Setting downloading first keeps downloadThread from decoding while this download runs.
     */
    private void startDownloadWithRetry(DubTaskEntity entity, int retry) {
        this.downloading = true;
        downloadMp3(entity, retry);
    }

    /**
     * 解码音频文件
     */
    private void decodeMp3ToPcm(DubTaskEntity pcmFile) {
        // Reads the downloaded mp3 and writes the clip's PCM to getResultDecodeFileName, which
        // finishMix then mixes.
        String mp3FilePath = pcmFile.getResourceFileName();
        String resultDecodeFileName = pcmFile.getResultDecodeFileName();
        AudioDecoder audioDecoder = null;

        try {
            audioDecoder = AudioDecoder.create(mp3FilePath);

            audioDecoder.decodeTo(resultDecodeFileName);
            DebugLogger.getInstance().logStep("mp3 to pcm");
            LogUtil.log("录音解码完成:--" + resultDecodeFileName);
            // The mp3 is deleted only after a successful decode. On IOException the mp3 stays and
            // the task is dropped.
            File file = new File(mp3FilePath);
            if (file.exists()) {
                file.delete();
            }

            finishMix(pcmFile);
            checkDownloadsFinished();
        } catch (IOException e) {
            // The failed task is still removed and mixThread woken, so mixing does not wait for a
            // clip that will never arrive.
            this.mTaskList.remove(pcmFile);
            if (mixThread != null) {
                synchronized (mixThread) {
                    mixThread.notify();
                }
            }
            checkDownloadsFinished();
            DebugLogger.getInstance().logStep("decodeFile() fail：" + e.getMessage());
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * mixThread reads the paths set by startSession through MixTask, so startSession must have run
     * before the task list empties.
     */
    public void startDubbing(final String inputPath, final String audioPath, final String outPath,
                             final DubbingCallback callback) {
        this.allQueued = false;
        this.completedCount = 0;
        /**
         * 等待全部任务合音完成后生成结果文件
         */
        mixThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Ends when running is cleared or once MixTask has been launched.
                while (true && running) {
                    try {
                        // wait() is called on this thread object, the same monitor that finishMix
                        // and the decode failure path lock to notify, so a notify cannot land
                        // between the size check and the wait.
                        synchronized (mixThread) {
                            if (mTaskList.size() != 0) {
                                wait();
                            }
                        }
                        // After any wake-up the list is checked again; a non-empty list sends the
                        // loop back to waiting.
                        if (mTaskList.size() == 0) {
                            MixTask task = new MixTask(inputPath, audioPath, outPath, callback);
                            task.execute();
                            LogUtil.log("成功退出dubbingStart死循环" + mTaskList.size());
                            break;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mixThread.start();
    }

    public boolean hasTrack0Tasks() {
        return track0Tasks.size() > 0;
    }

    public boolean hasTrack1Tasks() {
        return track1Tasks.size() > 0;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * totalCount is the track0Tasks size at this call; each gets a single attempt, so two failed
     * clips post the finish event after both have responded.
     */
    public void startDownloadAll(){
        this.allQueued = true;
        this.totalCount = track0Tasks.size();
        this.completedCount = 0;
        for(DubTaskEntity k : track0Tasks){
            startDownloadWithRetry(k, 0);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void stopAndCleanUp(){
        // running is cleared before the interrupts so both loops exit instead of waiting again.
        // The filter accepts every request, so all pending downloads are cancelled.
        this.running = false;
        if(requestQueue!=null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        if(downloadThread!=null) {
            downloadThread.interrupt();
        }
        if(mixThread!=null) {
            mixThread.interrupt();
        }
        /**
         * 删除中间文件
         */
        FileUtil.delete(pendingPcmPath,pcmPath,aacPath);
        Logger.log("aac pcm 删除");
    }

    /**
     * 录音开始合并和下载
     * <p>
     * 下载和合并首先加入队列
     * <p>
     * 进入下载和合成队列
     */

    public void recordAndDownload(final DubTaskEntity entity) {
        LogUtil.log("录音 start");
        // Set before the one-second delay so downloadThread holds off until this download
        // completes; the Handler needs a Looper on the calling thread.
        this.downloading = true;
        addToTrack1IfAbsent(entity);

        DebugLogger.getInstance().logDownload("enter downLoadMp3 queue--" + entity.toString());

        //延迟一秒启动下载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the first attempt is delayed; retries from onErrorResponse start at once.
                downloadMp3(entity, DEFAULT_RETRY_COUNT);
            }
        }, 1000);
    }

    /**
     * Runs on downloadThread after a successful decode; the clip PCM is deleted and the task
     * removed once mixed.
     */
    private void finishMix(DubTaskEntity pcmFile) {
        /**
         * 将合成的pcm音频合并进背景音频中
         */
        MultiAudioMixer mixer = MultiAudioMixer.getInstance();
        File pcm = new File(pcmFile.getResultDecodeFileName());
        File ing = new File(pendingPcmPath);
        File bg = new File(pcmPath);
        // Passes the clip's getTime and getTotalTime, each converted by DubTimeUtil.convert.
        mixer.mix(pcm, ing, bg, DubTimeUtil.convert(pcmFile.getTime()), DubTimeUtil.convert
                (pcmFile.getTotalTime()));
        LogUtil.log("录音合音完成:--" + pcmFile.getResourceFileName());
        //删除已合音的pcm
        pcm.delete();
        //移除已合音的任务
        this.mTaskList.remove(pcmFile);
        if (mixThread != null) {
            synchronized (mixThread) {
                mixThread.notify();
            }
        }
        DebugLogger.getInstance().logStep("mp3pcm to  bg.pcm");
        LogUtil.log("移除一个任务完成:--还剩 m" + mTaskList.size());
    }

    /**
     * decode背景音文件
     */
    public void startSession(final String path, final int bgMusicType) {
        this.allQueued = false;
        this.completedCount = 0;
        File bgFile = new File(path);
        String bgDecodePath = AppConfig.getDubbingDirById(bgMusicType) + bgFile
                .getName();
        // Derived from the background file name, so every session with the same file and type
        // reuses the same paths.
        pendingPcmPath = bgDecodePath + "ing.pcm";
        pcmPath = bgDecodePath + ".pcm";
        aacPath = bgDecodePath + ".aac";

        Thread backDecodeThread = new Thread() {
            @Override
            public void run() {
                DebugLogger.getInstance().logStep("enter dubbingActivity，decodeBg()--");
                super.run();
                try {
                    File bg = new File(pcmPath);
                    File ing = new File(pendingPcmPath);
                    // Existing files are reused, so a repeat session with the same background
                    // skips decoding and copying.
                    if (!ing.exists()) {
                        AudioDecoder audioDecoder =
                                AudioDecoder.create(path);
                        audioDecoder.decodeTo(pendingPcmPath);
                    }
                    LogUtil.log("背景音转码完成:resourceDecodePath--" + pendingPcmPath);
                    if (!bg.exists()) {
                        /**
                         * 复制文件
                         */
                        FileUtil.copy(pendingPcmPath, pcmPath, true);
                    }
                    LogUtil.log("背景音复制完成:resultDecodeResultFileName--" + pcmPath);
                    /**
                     * 背景音解码完成 启动合成线程, 合成文件
                     */
                    downloadThread.start();
                    DebugLogger.getInstance().logStep("decodeBg() success-.pcm and " +
                            ".ing.pcm--");
                } catch (IOException e) {
                    DebugLogger.getInstance().logStep("decodeBg() error-- " + e.getMessage());
                    e.printStackTrace();
                    // downloadThread starts even when the background decode fails, so queued clips
                    // are still processed.
                    downloadThread.start();
                }
            }
        };
        /**
         * 逐个解码已下载的录音并合音
         */
        downloadThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true && running) {
                    try {
                        synchronized (downloadThread) {
                            // The inner while rechecks both conditions after each notify, so
                            // waking with an empty list or an active download waits again.
                            while (mTaskList.size() == 0 || downloading) {
                                wait();
                            }
                        }
                        LogUtil.log("一个新的任务mTaskList.size()" + mTaskList
                                .size());
                        // The head task is read but not removed here; finishMix or the decode
                        // failure path removes it.
                        currentTask = mTaskList.get(0);
                        decodeMp3ToPcm(currentTask);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.log("成功退出downLoadMp3死循环" + mTaskList.size());
            }
        };
        backDecodeThread.start();
    }

    /**
     * Final encoding step, started by mixThread once every queued clip is mixed.
     */
    class MixTask extends AsyncTask<Void, Double, Boolean> {
        private String outPath;
        private String inputPath;
        private String audioPath;
        private DubbingCallback callback;

        public MixTask(String inputPath, String audioPath, String outPath, DubbingCallback callback) {
            this.outPath = outPath;
            this.inputPath = inputPath;
            this.callback = callback;
            this.audioPath = audioPath;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean isSuccess;
            try {
                // Encodes pcmPath to aacPath, wraps it as m4a at outPath, then muxes that with
                // inputPath and audioPath; any exception yields false.
                AacEncoder.create(pcmPath).encodeTo
                        (aacPath);
                Logger.log("pcm->aac 转换成功");
                DebugLogger.getInstance().logStep("bg.pcm to acc");
                Mp4Muxer.convertAacToM4a(aacPath, outPath);
                Logger.log("aac->mpa 转换成功");
                DebugLogger.getInstance().logStep("aac to mca");
                isSuccess = Mp4Muxer.muxM4AMp4(outPath, inputPath, audioPath);
            } catch (Exception e) {
                isSuccess = false;
                DebugLogger.getInstance().logStep("muxM4AMp4() exception：" + e.getMessage());
                ErrorReporter.report(e);
                e.printStackTrace();
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // onPostExecute maps the result to one callback: true calls onSuccess, false calls
            // onEncodeError.
            if (isSuccess) {
                callback.onSuccess();
            } else {
                callback.onEncodeError();
            }
        }
    }
}
