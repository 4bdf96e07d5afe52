/*
 * Runs the two download dialogs against the file server inherited from BackendTestBase and checks
 * what they leave behind: local files, a download record and no leftover task. showBook saves one
 * ResourceFile row and opens BookDownLoadFmDialog for the same grade, volume 1, unit 5 and book
 * type 0, so the dialog picks up exactly that row; a file name the server does not have makes the
 * download fail. The lecture tests give LectureHallDownloadDialog a CourseResourceEntity and then
 * wait on its callback or its toast. The inherited idleUntil is used to wait out the asynchronous
 * downloads.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lidroid.xutils.db.sqlite.Selector;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dao.DownloadRecordDao;
import com.pelbelor.xxxx.aphone.dao.ResourceFileDao;
import com.pelbelor.xxxx.aphone.download.DownloadTask;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.util.ResourceDownloader;
import com.pelbelor.xxxx.aphone.util.TaskKeyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import zhl.common.request.BackendTestBase;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogsTest extends BackendTestBase {

    /**
     * A fresh activity on every call, so each dialog gets its own fragment manager.
     */
    private FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private BookDownLoadFmDialog showBook(int gradeId, String file) throws Exception {
        // Grade, volume, unit and book type here must agree with the newInstance arguments below;
        // otherwise the dialog has no file to fetch.
        ResourceFileDao.ResourceFile row = new ResourceFileDao.ResourceFile();
        row.grade_id = gradeId;
        row.volume_id = 1;
        row.unit_id = 5;
        row.book_type = 0;
        row.status = 3;
        row.source_type = 1;
        row.type = 2;
        row.url = server.baseUrl() + "/files/" + file;
        row.size = 30;
        ResourceFileDao.getInstance().save(row);
        BookDownLoadFmDialog dialog = BookDownLoadFmDialog.newInstance(gradeId, 1, 5, 0, false, 1);
        dialog.show(activity());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void bookDialogDownloadsTheBookFilesAndRecordsIt() throws Exception {
        // Title, the book line for grade 3 volume 1 and the start label are checked before the
        // click starts the download.
        BookDownLoadFmDialog dialog = showBook(3, "teach_801.pdf");
        TextView button = dialog.getDialog().findViewById(R.id.tv_download);
        assertEquals("课本下载", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("三年级上册课本", ((TextView) dialog.getDialog().findViewById(R.id.tv_book_text)).getText().toString());
        assertEquals("开始下载", button.getText().toString());
        button.performClick();
        // The dialog dismisses itself once the download is complete, so waiting until it is no
        // longer added waits out the whole transfer.
        idleUntil(() -> !dialog.isAdded());
        ResourceFileEn file = ResourceFileDao.getInstance().findBookFiles(3, 1, 5, 0, 3, 1).get(0);
        assertTrue(ResourceDownloader.getLocalFile(RuntimeEnvironment.getApplication(), file).exists());
        // The download record for grade 3 unit 5 ends with status 3, and no DownloadTask stays
        // registered under the key built from 3, 1 and 5.
        assertEquals(3, DownloadRecordDao.getInstance().findFirst(Selector.from(DownloadRecordDao.DownloadRecord.class)
                .where("grade_id", "=", 3).and("unit_id", "=", 5)).status);
        assertNull(DownloadTask.get(TaskKeyUtils.build(3, 1, 5)));
    }

    @Test
    public void bookDialogOffersRetryWhenAFileIsMissing() throws Exception {
        // A missing file turns the button into the retry label instead of closing. The info line
        // shows zero sizes with the failure text, and the dialog stays added so the user can
        // retry.
        BookDownLoadFmDialog dialog = showBook(4, "no_such.mp3");
        TextView button = dialog.getDialog().findViewById(R.id.tv_download);
        button.performClick();
        idleUntil(() -> "重试".contentEquals(button.getText()));
        assertEquals("0.00MB/0.00MB   下载失败",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_download_info)).getText().toString());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void lectureDialogDownloadsAudioAndVideosThenReportsSuccess() {
        // The course holds one audio item with audio_id 77 and two courseware items, one with a
        // video url and one empty; success is still expected with the empty item present.
        CourseResourceEntity entity = new CourseResourceEntity();
        JsonEntity audio = new JsonEntity();
        audio.audio_id = 77;
        audio.audio_url = server.baseUrl() + "/files/teach_801.pdf";
        entity.content = new ArrayList<>();
        entity.content.add(audio);
        JsonEntity video = new JsonEntity();
        video.video_url = server.baseUrl() + "/files/zhlyryy.apk";
        entity.course_ware_info = new ArrayList<>();
        entity.course_ware_info.add(video);
        entity.course_ware_info.add(new JsonEntity());
        LectureHallDownloadDialog dialog = LectureHallDownloadDialog.newInstance(entity);
        // result[0] records onSuccess and result[1] records onClose; an array lets the anonymous
        // callback set them from inside.
        boolean[] result = new boolean[2];
        dialog.setCallback(new LectureHallDownloadDialog.DownloadCallback() {
            public void onSuccess() { result[0] = true; }
            public void onClose() { result[1] = true; }
        });
        dialog.show(activity().getSupportFragmentManager(), "lecture");
        // onSuccess fires once everything has been fetched, and onClose is never called on this
        // path.
        idleUntil(() -> result[0]);
        assertFalse(result[1]);
        assertEquals("课程加载成功!", ((TextView) dialog.getDialog().findViewById(R.id.tv_course_progress)).getText().toString());
        // The lookup key combines type 3, the audio's id 77 and the video's url; getLocalFile must
        // map it to the file the dialog wrote, so its existence shows the video was saved.
        ResourceFileEn saved = new ResourceFileEn();
        saved.type = 3;
        saved.id = 77;
        saved.url = video.video_url;
        assertTrue(ResourceDownloader.getLocalFile(RuntimeEnvironment.getApplication(), saved).exists());
    }

    @Test
    public void lectureDialogWithoutContentSaysTheCourseIsMissing() {
        // An empty content list makes the dialog show the missing-course toast as soon as it is
        // shown.
        CourseResourceEntity noContent = new CourseResourceEntity();
        noContent.content = new ArrayList<>();
        LectureHallDownloadDialog dialog = LectureHallDownloadDialog.newInstance(noContent);
        dialog.show(activity().getSupportFragmentManager(), "lecture");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂时缺少课程资源", ShadowToast.getTextOfLatestToast());
    }
}
