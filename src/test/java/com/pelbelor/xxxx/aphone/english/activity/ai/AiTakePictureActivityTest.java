/*
 * Robolectric tests that drive the AI picture screen against the test backend. A picked album
 * image goes from AiTakePictureActivity to AiUploadActivity, and on to AiResultActivity when it is
 * recognized; other tests cover the not-matched result layout, tab switching and the album button.
 * open builds the camera screen from an AiParaEntity, pick answers the album's ACTION_PICK request
 * with a temp file, and follow rebuilds whichever activity the previous one started. The click
 * throttle in DisplayUtil is static, so it is cleared before every test.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class AiTakePictureActivityTest extends BackendTestBase {

    /** 防连点记录是静态的，上一个测试的点击会挡住这一个 */
    @Before
    public void forgetClicks() throws Exception {
        // Reflection reaches the private static lastClickTimes array. Clearing it means the first
        // performClick of a test is never dropped as a repeat of the previous test's click on the
        // same view.
        Field times = DisplayUtil.class.getDeclaredField("lastClickTimes");
        times.setAccessible(true);
        ((SparseLongArray) times.get(null)).clear();
    }

    /**
     * The AiParaEntity goes into a Bundle under the activity's own key, and that Bundle goes into
     * the intent under the "bundle" extra. setup() runs create, start and resume, so views can be
     * queried right away.
     */
    private AiTakePictureActivity open(int funcId, int subjectId) {
        AiParaEntity para = new AiParaEntity(funcId);
        para.subjectId = subjectId;
        Bundle bundle = new Bundle();
        bundle.putSerializable(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE, para);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiTakePictureActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(AiTakePictureActivity.class, intent).setup().get();
    }

    /** 相册选图：点相册，选图页把图片文件交回来 */
    private void pick(AiTakePictureActivity activity, String content) throws Exception {
        // The two recognition tests differ only in this text, so it alone decides whether the
        // upload is recognized. The file is written to the app cache dir so it is readable through
        // a file Uri.
        File image = File.createTempFile("album", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(image.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Granting the permission up front keeps a permission prompt out of the album path.
        // theAlbumOpensWithoutTheOldStoragePermission separately shows the grant is not required.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_album).performClick();
        // The click must have started an ACTION_PICK for result. receiveResult then answers that
        // same intent with RESULT_OK and the temp file's Uri, as an image picker would.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Takes the next intent that from started, checks its target class and builds type from that
     * exact intent so all extras carry over. It throws if from started nothing.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void aPickedHomeworkPhotoIsRecognizedAndItsResultShown() throws Exception {
        login("xiaoming", "123456");
        AiTakePictureActivity camera = open(AiFuncEnum.ENGLISH_BOOK.getAiFunId(), SubjectEnum.ENGLISH.getSubjectId());
        // The English-book function preselects the book-correction tab, so its label and selected
        // state are checked before anything is picked.
        assertEquals("教辅批改", ((TextView) camera.findViewById(R.id.tv_book_correct)).getText().toString());
        assertTrue(camera.findViewById(R.id.tv_book_correct).isSelected());

        pick(camera, "english homework page 1");
        // The camera screen finishes as soon as it hands the picked image on.
        assertTrue(camera.isFinishing());
        AiUploadActivity upload = follow(camera, AiUploadActivity.class);
        // Recognition is asynchronous. The upload screen finishes once it has started the next
        // screen, so waiting on isFinishing waits for the backend reply.
        idleUntil(upload::isFinishing);

        AiResultActivity result = follow(upload, AiResultActivity.class);
        // Idling 500 ms of looper time runs delayed posts before polling for the loaded totals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView total = result.findViewById(R.id.tv_result_total);
        // There are 4 questions in total, with 2 right and 1 wrong. 2 + 1 is 3, so the right and
        // wrong counts need not add up to the total.
        idleUntil(() -> "共4题".contentEquals(total.getText()));
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_result_right)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_result_wrong)).getText().toString());
        // view_match is the matched layout; the record-gone test expects view_not_match instead.
        assertEquals(View.VISIBLE, result.findViewById(R.id.view_match).getVisibility());
    }

    @Test
    public void anUnrecognizedPhotoIsReportedAndNoResultOpens() throws Exception {
        login("xiaoming", "123456");
        AiTakePictureActivity camera = open(AiFuncEnum.ENGLISH_BOOK.getAiFunId(), SubjectEnum.ENGLISH.getSubjectId());
        pick(camera, "a blank page");
        AiUploadActivity upload = follow(camera, AiUploadActivity.class);
        idleUntil(upload::isFinishing);
        // The toast is the only sign of failure. The loop then drains every activity the upload
        // screen started, and none may be the result screen. Intents without a component are
        // compared as null.
        assertEquals("未识别到作业内容", ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(upload).getNextStartedActivity()) != null) {
            assertNotEquals(AiResultActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void aResultWhoseRecordIsGoneShowsTheNotMatchedLayout() {
        login("xiaoming", "123456");
        // The result screen is opened directly, not through the upload flow, with a record id of
        // 9999 that the test name says no longer exists.
        com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity info = new com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity();
        info.id = 9999;
        AiParaEntity para = new AiParaEntity(AiFuncEnum.ENGLISH_BOOK.getAiFunId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiResultActivity.class)
                .putExtra("ai_info", info).putExtra(AiResultActivity.AI_PARA_KEY_RESULT, para);
        AiResultActivity result = Robolectric.buildActivity(AiResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The not-matched layout shows only after the lookup returns, so the test waits; the
        // matched layout must stay hidden.
        idleUntil(() -> result.findViewById(R.id.view_not_match).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.view_match).getVisibility());
    }

    @Test
    public void switchingTabsRewritesTheFunction() {
        // QR scan is opened with subject 0, and no login is needed for this check.
        AiTakePictureActivity camera = open(AiFuncEnum.QR_SCAN.getAiFunId(), 0);
        // 测试环境里没有相机
        assertEquals("没有检查到后置摄像头", ShadowToast.getTextOfLatestToast());
        // The scan frame is shown for QR scan. Selecting the OCR search tab moves the selection
        // and hides the frame.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_scan).getVisibility());
        camera.findViewById(R.id.tv_ocr_search).performClick();
        assertTrue(camera.findViewById(R.id.tv_ocr_search).isSelected());
        assertEquals(View.GONE, camera.findViewById(R.id.iv_scan).getVisibility());
    }

    /** Android 13 起旧的读存储权限总被拒：点相册不靠它也打开选图页 */
    @Test
    public void theAlbumOpensWithoutTheOldStoragePermission() {
        // Unlike pick, no storage permission is granted here, yet the click must still start
        // ACTION_PICK.
        AiTakePictureActivity camera = open(AiFuncEnum.ENGLISH_BOOK.getAiFunId(), SubjectEnum.ENGLISH.getSubjectId());
        camera.findViewById(R.id.tv_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(camera).getNextStartedActivityForResult().intent.getAction());
    }
}
