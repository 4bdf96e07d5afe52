/*
 * Tests ResourceDownloadTask against files served from a temporary directory. A served mp3 is
 * downloaded to AppConfig.getAudioPath of its id, and a missing name ends in failure with no file
 * left behind. The callback records each call as a string, so the test can check that start comes
 * first and that success or failure comes last. The backend.files system property is set once for
 * the class and cleared after it.
 */
package com.pelbelor.fep.aphone.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadTaskTest extends BackendTestBase {

    /**
     * Known bytes that are compared byte for byte with the downloaded file.
     */
    private static final byte[] AUDIO = "standard audio of sentence 7".getBytes(StandardCharsets.UTF_8);

    /**
     * Writes s7.mp3 into a new temp directory and points backend.files at that directory before
     * any test runs.
     */
    @BeforeClass
    public static void serveFiles() throws Exception {
        Path dir = Files.createTempDirectory("backend-files");
        Files.write(dir.resolve("s7.mp3"), AUDIO);
        System.setProperty("backend.files", dir.toString());
    }

    @AfterClass
    public static void defaultFiles() {
        System.clearProperty("backend.files");
    }

    /**
     * Starts a task for one file and waits for a terminal callback. Progress and pause calls are
     * recorded too, but they are not asserted.
     */
    private List<String> download(int taskId, ResourceFileEn file) {
        List<String> calls = new ArrayList<>();
        ResourceDownloadTask task = new ResourceDownloadTask(taskId, RuntimeEnvironment.getApplication(),
                Collections.singletonList(file), new ResourceDownloadTask.DownloadCallback() {
            public void onStart() { calls.add("start"); }
            public void onProgress(int progress) { calls.add("progress " + progress); }
            public void onSuccess() { calls.add("success"); }
            public void onPause() { calls.add("pause"); }
            public void onFailure() { calls.add("failure"); }
        });
        task.startDownload();
        // Returns as soon as either terminal call is recorded, so any callback made after that is
        // not seen by the asserts.
        idleUntil(() -> calls.contains("success") || calls.contains("failure"));
        return calls;
    }

    /**
     * The id is what the asserts use to find the file through AppConfig.getAudioPath; the url
     * names the file under the server's files route.
     */
    private ResourceFileEn audio(int id, String name) {
        ResourceFileEn file = new ResourceFileEn();
        file.id = id;
        file.type = 2;
        file.url = server.baseUrl() + "/files/" + name;
        return file;
    }

    @Test
    public void downloadsTheServedFileToTheAudioPath() throws Exception {
        List<String> calls = download(31, audio(7, "s7.mp3"));
        assertEquals("start", calls.get(0));
        assertEquals("success", calls.get(calls.size() - 1));
        // The whole downloaded file must equal AUDIO, not merely exist.
        assertArrayEquals(AUDIO, Files.readAllBytes(new File(AppConfig.getAudioPath(7)).toPath()));
    }

    @Test
    public void aMissingFileEndsInFailureAndLeavesNoFile() {
        List<String> calls = download(32, audio(8, "missing.mp3"));
        assertEquals("failure", calls.get(calls.size() - 1));
        // The failed download must leave no file, partial or complete, at the audio path for id 8.
        assertFalse(new File(AppConfig.getAudioPath(8)).exists());
    }
}
