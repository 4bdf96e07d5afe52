/*
 * Robolectric tests of DubbingTaskBinder. The tests expect recordings to download from the
 * backend's /files path, with new tasks in track 1 and failed downloads moved to track 0. A
 * temporary folder set as the backend.files system property for the whole class is where a test
 * places a recording before asking for it. Each test gets a fresh local folder and binder session.
 * The test instance registers on EventBus to count DubDownloadFinishedEvent posts in finished.
 * After each test the subscriber is unregistered and the binder is stopped and cleaned up.
 */
package com.pelbelor.xxxx.aphone.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.entity.dubbing.DubTaskEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import events.DubDownloadFinishedEvent;
import zhl.common.request.BackendTestBase;

/**
 * 录音经后台的 /files 下载。Robolectric 没有真的解码器：背景音解不出，解码合音线程照样启动，下载好的录音解码失败、移出队列。
 */
@RunWith(RobolectricTestRunner.class)
public class DubbingTaskBinderTest extends BackendTestBase {
    /**
     * Shared by all tests in the class. A test that wants a download to succeed writes the file
     * here under the name it then requests.
     */
    private static File files;
    private File local;
    private DubbingTaskBinder binder;
    /**
     * Incremented by onEvent once per DubDownloadFinishedEvent. Tests wait on exact values of it.
     */
    private int finished;

    @BeforeClass
    public static void filesDir() throws Exception {
        files = Files.createTempDirectory("dub-files").toFile();
        // Set before any test runs and cleared in defaultFiles, so the setting does not outlast
        // this class.
        System.setProperty("backend.files", files.getPath());
    }

    @AfterClass
    public static void defaultFiles() {
        System.clearProperty("backend.files");
    }

    @Before
    public void session() throws Exception {
        local = Files.createTempDirectory("dub-local").toFile();
        // A bare Service subclass serves as the binder's owner, and its onBind just returns null.
        binder = new DubbingTaskBinder(new Service() {
            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }
        });
        // Session 1 uses bg.mp3, which no test writes, so the background cannot be decoded. The
        // final-mix test depends on this.
        binder.startSession(new File(local, "bg.mp3").getPath(), 1);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        binder.stopAndCleanUp();
    }

    /**
     * This EventBus version finds subscriber methods by the name onEvent, so the method must keep
     * that name.
     */
    public void onEvent(DubDownloadFinishedEvent event) {
        finished++;
    }

    /**
     * Builds a task whose remote URL is the backend's /files/name and whose local file has the
     * same name inside local.
     */
    private DubTaskEntity entity(String name) {
        return new DubTaskEntity(server.baseUrl() + "/files/" + name, new File(local, name).getPath(),
                "00:00:01,000", "2.5");
    }

    @Test
    public void aRecordingIsDownloadedAfterASecond() throws Exception {
        byte[] bytes = "ID3 recording of sentence 1".getBytes();
        Files.write(new File(files, "dub_1001_1.mp3").toPath(), bytes);
        DubTaskEntity entity = entity("dub_1001_1.mp3");

        // A new task sits in track 1 at once. Its download starts only after one second of
        // main-looper time, which idleMainLooper advances.
        binder.recordAndDownload(entity);
        assertTrue(binder.hasTrack1Tasks());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> !binder.hasTrack1Tasks());

        // The local file must hold exactly the served bytes, and nothing may fall into track 0.
        assertArrayEquals(bytes, Files.readAllBytes(new File(entity.getResourceFileName()).toPath()));
        assertFalse(binder.hasTrack0Tasks());
    }

    @Test
    public void aFailedRecordingMovesToTrack0UntilStartDownloadAllFetchesIt() throws Exception {
        // No file is written under this name, so the first download fails and the task moves from
        // track 1 to track 0.
        DubTaskEntity entity = entity("dub_1001_2.mp3");
        binder.recordAndDownload(entity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> binder.hasTrack0Tasks());
        assertFalse(binder.hasTrack1Tasks());

        // 再下一遍仍失败：这一轮已结束
        binder.startDownloadAll();
        // The retry still fails, yet the round ends and posts one finished event while the task
        // stays in track 0.
        idleUntil(() -> finished == 1);
        assertTrue(binder.hasTrack0Tasks());

        // Once the file exists, a second startDownloadAll empties track 0 and writes the local
        // file.
        Files.write(new File(files, "dub_1001_2.mp3").toPath(), "ID3".getBytes());
        binder.startDownloadAll();
        idleUntil(() -> !binder.hasTrack0Tasks());
        assertTrue(new File(entity.getResourceFileName()).exists());
        // 这一轮在录音解码（失败）之后报结束
        idleUntil(() -> finished == 2);
    }

    @Test
    public void theFinalMixReportsAnErrorWhenTheBackgroundCannotBeDecoded() throws Exception {
        // The recording is served and downloaded first, so the session has a finished sentence
        // before mixing starts.
        Files.write(new File(files, "dub_1001_3.mp3").toPath(), "ID3".getBytes());
        binder.recordAndDownload(entity("dub_1001_3.mp3"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleUntil(() -> !binder.hasTrack1Tasks());

        // The one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        boolean[] error = new boolean[1];
        binder.startDubbing(new File(local, "in.mp4").getPath(), new File(local, "in.m4a").getPath(),
                new File(local, "out.mp4").getPath(), new DubbingTaskBinder.DubbingCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onEncodeError() {
                        error[0] = true;
                    }
                });
        // The background bg.mp3 was never written, so the mix is expected to report onEncodeError.
        idleUntil(() -> error[0]);
    }

    @Test
    public void cleanUpDeletesTheMixedBackground() throws Exception {
        // 背景音已解好（ing.pcm），会话复制出 .pcm，合音写进 .pcm；留下它，下一次会话就带着上次的配音
        String dir = AppConfig.getDubbingDirById(1);
        Files.write(new File(dir, "song.mp3ing.pcm").toPath(), new byte[8]);
        // The session is expected to copy song.mp3ing.pcm to this path, which then receives the
        // mixed audio.
        File mixed = new File(dir, "song.mp3.pcm");
        // This binder is built with a null service, and these tests use only startSession and
        // stopAndCleanUp on it.
        DubbingTaskBinder session = new DubbingTaskBinder(null);
        session.startSession(new File(local, "song.mp3").getPath(), 1);
        idleUntil(mixed::exists);
        // Eight bytes overwrite the copy to act as mixed audio before cleanup.
        Files.write(mixed.toPath(), new byte[]{1, 0, 2, 0, 3, 0, 4, 0});

        session.stopAndCleanUp();
        // stopAndCleanUp must delete the mixed .pcm file.
        assertFalse(mixed.exists());
    }
}
