/*
 * Shows RecommendBookDialog for a book with no description and checks the title, the version and
 * an empty grade field. It then checks that both exits report through the listener: tv_reselect
 * reports reselect and removes the dialog, while a second dialog's iv_close reports confirm. Both
 * answers go into one list, so the final assertion checks their order as well.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendBookDialogTest {

    /**
     * Shared by every dialog a test shows, so the entries keep the order in which the callbacks
     * fired.
     */
    private final List<String> answers = new ArrayList<>();

    private RecommendBookDialog show(AppCompatActivity activity, RecommendBookEntity book) {
        RecommendBookDialog dialog = RecommendBookDialog.newInstance(book, new RecommendBookDialog.RecommendBookListener() {
            @Override
            public void onReselect(RecommendBookEntity b) {
                answers.add("reselect " + b.book_id);
            }

            @Override
            public void onConfirm(RecommendBookEntity b) {
                answers.add("confirm " + b.book_id);
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        // Idling commits the show transaction, so the caller can read the dialog's views right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void asksAboutTheBookAndReportsTheAnswer() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecommendBookEntity book = new RecommendBookEntity();
        book.book_id = 31;
        book.subject_id = 2;
        book.edition_version_name = "人教版";
        RecommendBookDialog dialog = show(activity, book);
        TextView title = dialog.getView().findViewById(R.id.tv_title);
        assertEquals("欢迎来到同步学\n这是你正在使用的英语课本吗？", title.getText().toString());
        // tv_version shows edition_version_name unchanged.
        assertEquals("人教版", ((TextView) dialog.getView().findViewById(R.id.tv_version)).getText().toString());
        // 没有描述时年级一栏为空
        assertEquals("", ((TextView) dialog.getView().findViewById(R.id.tv_grade)).getText().toString());

        dialog.getView().findViewById(R.id.tv_reselect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After reselect, no fragment remains under the "RecommendBookDialog" tag, so the dialog
        // was removed and not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RecommendBookDialog"));

        // A new dialog is needed for the close path. Closing it is reported as confirm, which
        // makes the answers reselect then confirm.
        show(activity, book).getView().findViewById(R.id.iv_close).performClick();
        assertEquals("[reselect 31, confirm 31]", answers.toString());
    }
}
