/*
 * Tests FontDownloader fetching the yahei and lora fonts in turn and skipping fonts it already
 * has. Class setup points the backend's file serving at a temporary folder through backend.files.
 * serve creates files of given sizes there, named as in the font URLs. download routes plain HTTP
 * through the backend's port as a proxy, runs one download of both fonts and waits for completion
 * or the first error. The proxy properties are cleared after each test so later tests reach hosts
 * directly.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.pelbelor.xxxx.aphone.dialog.DownloadDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import zhl.common.request.BackendTestBase;

/** The fonts' fixed host is sent to the backend stand-in through the HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class FontDownloaderTest extends BackendTestBase {
    /**
     * Static because the folder is created in BeforeClass and must be shared by every test in the
     * class.
     */
    private static File files;
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void filesDir() throws Exception {
        files = Files.createTempDirectory("fonts").toFile();
        System.setProperty("backend.files", files.getPath());
    }

    @AfterClass
    public static void defaultFiles() {
        System.clearProperty("backend.files");
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** 按字体地址里的文件名放到后台的文件夹 */
    private void serve(String urlName, long size) throws Exception {
        // Only length is set, so each served file has exactly the given size and unwritten
        // content.
        try (RandomAccessFile file = new RandomAccessFile(new File(files, urlName), "rw")) {
            file.setLength(size);
        }
    }

    private void download() {
        String base = server.baseUrl();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is the text after the last colon of the base URL; a base URL ending in ":8080"
        // gives "8080".
        System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
        // Clearing first means each run's list holds only that run's callbacks, which the final
        // assertEquals relies on.
        calls.clear();
        FontDownloader.getInstance().download(new FontDownloader.FontDownloadListener() {
            public void onCountReady(int count) { }
            public void onError(String fontName) { calls.add("error " + fontName); }
            public void onComplete() { calls.add("complete"); }
            public DownloadDialog getDialog() { return null; }
            public void showDialog(DownloadDialog dialog) { }
            public void onDownLoadStart() { calls.add("start"); }
        }, false, FontDownloader.FONT_NAME_YAHEI, FontDownloader.FONT_NAME_LORA);
        // Either outcome ends the wait, so a failing font stops the poll instead of waiting for a
        // complete that never comes.
        idleUntil(() -> calls.contains("complete") || calls.stream().anyMatch(c -> c.startsWith("error")));
    }

    @Test
    public void fetchesTheMissingFontsOneAfterAnother() throws Exception {
        serve("dr5jH2AOjJOIC1_qAAAAPCjn8-4AALg6gOCaT0AAABU849.ttf", 12729412L);
        download();
        // With only this one file served, the run ends with an error for yahei, and getTypeface
        // for yahei falls back to Typeface.DEFAULT.
        assertEquals("error yahei", calls.get(calls.size() - 1));
        assertSame(Typeface.DEFAULT, FontDownloader.getInstance().getTypeface(FontDownloader.FONT_NAME_YAHEI));

        serve("dr5jH2AOZkaIBB-jAAAAPF7-hLsAALg5wLmUVQAAABU406.ttf", 15043584L);
        download();
        assertEquals("complete", calls.get(calls.size() - 1));
        // Once the second file is served, the run completes and lora resolves to a loaded typeface
        // rather than the default.
        assertNotSame(Typeface.DEFAULT, FontDownloader.getInstance().getTypeface(FontDownloader.FONT_NAME_LORA));

        // 都已下载好：不再请求，直接完成
        download();
        // The list holds only "complete", with no "start", so the third run starts no download.
        assertEquals(List.of("complete"), calls);
    }
}
