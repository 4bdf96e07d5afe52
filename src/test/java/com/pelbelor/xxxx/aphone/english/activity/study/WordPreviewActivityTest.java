/*
 * Tests WordPreviewActivity's word list and unit choice. open signs in and installs a user whose
 * one book has edition 1 and the given grade. The main test expects three words for the first unit
 * of grade 3. It opens WordUnitListDialog from the directory button, picks the second unit, waits
 * for its single word to load, and checks that dictation starts WordHandwritingActivity with that
 * word list. Grade 9 has no units, so the retry note shows and the directory button hides.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class WordPreviewActivityTest extends BackendTestBase {

    /**
     * Unlike the spoken test, this book sets edition_id and the user sets no book_type.
     */
    private WordPreviewActivity open(int grade) {
        login("xiaoming", "123456");
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        book.subject_id = 2;
        book.grade_id = grade;
        book.volume = 1;
        book.edition_id = 1;
        UserEntity user = new UserEntity();
        user.user_id = 1001;
        user.books = Collections.singletonList(book);
        OwnApplicationLike.loginUser(user);
        return Robolectric.buildActivity(WordPreviewActivity.class).setup().get();
    }

    @Test
    public void unitWordsShowAndAnotherUnitCanBeChosenThenDictated() {
        WordPreviewActivity activity = open(3);
        ViewPager pager = activity.findViewById(R.id.vp_words);
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_directory).getVisibility());

        // idle() lets the dialog's fragment transaction commit; findFragmentByTag returns null
        // before that.
        activity.findViewById(R.id.tv_directory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment units = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WordUnitListDialog");
        ViewGroup list = units.getDialog().findViewById(R.id.ll_units);
        // Child 1 of ll_units is the second unit's row.
        assertEquals("Unit 2 Food", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // Choosing a unit reloads the pager, here with that unit's one word.
        idleUntil(() -> pager.getAdapter().getCount() == 1);

        activity.findViewById(R.id.btn_start_dictation).performClick();
        Intent dictation = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordHandwritingActivity.class.getName(), dictation.getComponent().getClassName());
        // The words extra is an ArrayList of ReciteWordEntity, so the unchecked cast reads the
        // first word of the chosen unit. No nextCatalog extra is sent with it.
        assertEquals("rice", ((ArrayList<ReciteWordEntity>) dictation.getSerializableExtra("words")).get(0).english_text);
        assertNull(dictation.getSerializableExtra("nextCatalog"));
    }

    @Test
    public void bookWithoutUnitsShowsTheRetryNote() {
        WordPreviewActivity activity = open(9);
        ViewGroup loading = activity.findViewById(R.id.rl_loading);
        idleUntil(() -> shownTexts(loading).contains("当前所选教材目录暂无听写内容，可切换后重试"));
        // With nothing to choose from, the directory button stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_directory).getVisibility());
    }
}
