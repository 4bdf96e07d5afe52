/*
 * Robolectric tests of SummerChooseBookDialog, which shows edition tags for subject 2 and reports
 * the chosen one. show hosts the dialog, created by newInstance(2, 1, 1, syncRemote), in a plain
 * AppCompatActivity. Each listener call is recorded as "editionId editionName bookType" in the
 * given list. With syncRemote the choice is saved to the backend first, and the dialog closes only
 * on success. Without syncRemote the listener gets the choice at once.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SummerChooseBookDialogTest extends BackendTestBase {

    private SummerChooseBookDialog show(boolean syncRemote, List<String> chosen) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SummerChooseBookDialog dialog = SummerChooseBookDialog.newInstance(2, 1, 1, syncRemote);
        // Joining the three values into one string lets tests compare all calls with a single list
        // equality.
        dialog.setListener((editionId, editionName, bookType) -> chosen.add(editionId + " " + editionName + " " + bookType));
        dialog.show(activity.getSupportFragmentManager(), "book");
        // Running the show transaction makes getDialog() non-null for callers.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theChosenEditionIsSavedAndReported() {
        login("xiaoming", "123456");
        // The logged-in user holds one book: subject 2, grade 4, volume 1.
        UserEntity user = new UserEntity();
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        book.subject_id = 2;
        book.grade_id = 4;
        book.volume = 1;
        user.books = new ArrayList<>(List.of(book));
        OwnApplicationLike.loginUser(user);

        List<String> chosen = new ArrayList<>();
        SummerChooseBookDialog dialog = show(true, chosen);
        TagFlowLayout tags = dialog.getDialog().findViewById(R.id.fl_book);
        // Two edition tags are expected. Index 1 is clicked here, while index 0 is the default
        // that the no-sync test reports.
        idleUntil(() -> tags.getChildCount() == 2);
        assertEquals("外研版", ((TextView) tags.getChildAt(1)).getText().toString());

        tags.getChildAt(1).performClick();
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        idleUntil(() -> !chosen.isEmpty());
        assertEquals(List.of("2 外研版 1"), chosen);
        // After a successful save, the app-level edition id follows the choice and the dialog is
        // dismissed.
        assertEquals(2, OwnApplicationLike.getEditionId());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void failedSaveKeepsTheDialogOpen() {
        login("xiaoming", "123456");
        SummerChooseBookDialog dialog = show(true, new ArrayList<>());
        TagFlowLayout tags = dialog.getDialog().findViewById(R.id.fl_book);
        idleUntil(() -> tags.getChildCount() == 2);
        // 网络断开，保存失败
        server.stop();
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        // The wait ends on either an error toast or a dismissal, so the assertion cannot pass just
        // because the failure has not come back yet.
        idleUntil(() -> ShadowToast.getLatestToast() != null || !dialog.isAdded());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void withoutSyncTheChoiceGoesStraightToTheListener() {
        login("xiaoming", "123456");
        List<String> chosen = new ArrayList<>();
        SummerChooseBookDialog dialog = show(false, chosen);
        TagFlowLayout tags = dialog.getDialog().findViewById(R.id.fl_book);
        idleUntil(() -> tags.getChildCount() == 2);
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        // No tag is clicked, so the default edition 1 is reported. It is asserted straight after
        // the click because no request is made.
        assertEquals(List.of("1 人教PEP版 1"), chosen);
    }
}
