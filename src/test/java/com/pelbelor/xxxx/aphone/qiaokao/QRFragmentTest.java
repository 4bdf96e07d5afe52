/*
 * Feeds scanned text straight into AiTakePictureActivity.handleQKQrInfo and checks which screen
 * each kind of code opens. openScanner builds the scanner in QR-scan mode, with AiParaEntity
 * placed in a bundle under the "bundle" extra, which is the shape the home tab sends. nextStarted
 * then finds the launch of one target class among the started intents. Codes with book_id are
 * routed by type and fid, a code with type 1 and id goes to the assistant detail, and text with no
 * query or no book only shows a toast. Routes that load data first need a login and idle until the
 * scanner finishes.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.pelbelor.xxxx.aphone.common.activity.teach.DigitalTeachingActivity;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingAssistantDetailActivity;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity;
import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.english.activity.ai.AiTakePictureActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class QRFragmentTest extends BackendTestBase {

    /**
     * Each call builds a new activity, so a test can scan several codes without the earlier
     * scanner's finished state or started intents getting in the way.
     */
    private AiTakePictureActivity openScanner() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE, new AiParaEntity(AiFuncEnum.QR_SCAN.getAiFunId()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiTakePictureActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(AiTakePictureActivity.class, intent).setup().get();
    }

    /**
     * Consumes intents from the shadow's queue and skips other classes, so a second search on the
     * same scanner only sees later launches. It returns null once the queue is empty, and a
     * missing launch then fails in the caller with a NullPointerException.
     */
    private Intent nextStarted(Class<?> type, AiTakePictureActivity scanner) {
        Intent next;
        do {
            next = shadowOf(scanner).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void aScannedBookCodeOpensTheEBookAndClosesTheScanner() {
        AiTakePictureActivity scanner = openScanner();
        // Type 2 with fid 1 opens the web view at once, with no login or idling. The book id from
        // the code ends up in the url extra, and the scanner is already finishing when the call
        // returns.
        scanner.handleQKQrInfo("https://qr.example/qr?source_id=1&book_id=902&type=2&fid=1");
        Intent web = nextStarted(CommonWebViewActivity.class, scanner);
        assertTrue(web.getStringExtra("url").contains("book_id=902"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScannedModelCodeLoadsTheDigitalBookAndOpensItsModel() {
        login("xiaoming", "123456");
        AiTakePictureActivity scanner = openScanner();
        scanner.handleQKQrInfo("https://qr.example/qr?source_id=1&book_id=902&type=3&model_id=77");
        // Type 3 loads the digital book before launching, so the test waits for the scanner to
        // finish. The expected module_id 8 and book name are not in the scanned text (it carries
        // model_id 77), so they come from the loaded data.
        idleUntil(scanner::isFinishing);
        Intent teaching = nextStarted(DigitalTeachingActivity.class, scanner);
        assertEquals(8, teaching.getIntExtra("module_id", 0));
        assertEquals("语文阅读训练", teaching.getStringExtra("book_name"));
    }

    @Test
    public void exerciseExplanationAndAssistantCodesOpenTheirScreens() {
        login("xiaoming", "123456");
        AiTakePictureActivity scanner = openScanner();
        // Text without a scheme or host is routed the same way, because only the key=value pairs
        // are read. The grade 4 and subject 2 asserted below are not in the code, so
        // ReadBookCampaignActivity receives a book filled in from the backend.
        scanner.handleQKQrInfo("source_id=1&book_id=902&type=2&fid=3");
        idleUntil(scanner::isFinishing);
        CoachingBookDetailEntity book = (CoachingBookDetailEntity) nextStarted(ReadBookCampaignActivity.class, scanner)
                .getSerializableExtra("LISTEN_BOOK_DETAIL_ID_KEY");
        assertEquals(902, book.id);
        assertEquals(4, book.grade_id);
        assertEquals(2, book.subject_id);

        AiTakePictureActivity second = openScanner();
        // With fid 5, the qid value is forwarded unchanged as KEY_FOURTH to the explanation video
        // screen.
        second.handleQKQrInfo("source_id=1&book_id=902&type=2&fid=5&qid=q-1&sid=3");
        assertEquals("q-1", nextStarted(AssignmentExplainVideoActivity.class, second).getStringExtra("KEY_FOURTH"));

        AiTakePictureActivity third = openScanner();
        // Type 1 takes the book from id rather than book_id and passes 902 as KEY_BOOK_ID.
        third.handleQKQrInfo("source_id=1&id=902&type=1");
        assertEquals(902, nextStarted(TeachingAssistantDetailActivity.class, third).getIntExtra("KEY_BOOK_ID", 0));
        assertTrue(third.isFinishing());
    }

    @Test
    public void aWebAddressWithoutAQueryIsNotRecognized() {
        AiTakePictureActivity scanner = openScanner();
        // An address with no query string has no pairs to read, so it falls through to the
        // not-recognized toast.
        scanner.handleQKQrInfo("https://www.example.com/app");
        assertEquals("不能识别该二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeWithoutABookIsNotRecognized() {
        AiTakePictureActivity scanner = openScanner();
        // Pairs without a book give the same toast, and the scanner is left open rather than
        // finished.
        scanner.handleQKQrInfo("hello=world");
        assertEquals("不能识别该二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }
}
