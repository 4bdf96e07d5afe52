/*
 * Robolectric tests for OutwardWordsFragment, which shows one ReciteWordEntity: its English and
 * Chinese text, an info line of phonetic and word type, and a column of example sentences. Each
 * sentence becomes one TextView child of ll_sentences. When a translation exists at the same
 * index, it is added on a new line. A word with no phonetic hides the info line and builds no
 * sentence rows.
 */
package com.pelbelor.xxxx.aphone.english.fragment.outward;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OutwardWordsFragmentTest {

    @Test
    public void wordShowsItsPhoneticsAndOneRowPerSentence() {
        ReciteWordEntity word = new ReciteWordEntity();
        word.english_text = "apple";
        word.chinese_text = "苹果";
        word.phonetic_en = "ˈæpl";
        word.type_name = "n.";
        word.image_url = "";
        word.sentence_text = new ArrayList<>(Arrays.asList("I like apples.", "An apple a day."));
        // Two sentences but only one translation: the second row must show its English alone
        // instead of failing on the missing index.
        word.sentence_chinese_text = new ArrayList<>(Arrays.asList("我喜欢苹果。"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OutwardWordsFragment.newInstance(word)).commitNow();
        assertEquals("apple", ((TextView) activity.findViewById(R.id.tv_word_eng)).getText().toString());
        assertEquals("苹果", ((TextView) activity.findViewById(R.id.tv_word_ch)).getText().toString());
        // Non-breaking spaces in the text are swapped for plain ones, so the expected value " |
        // phonetic | type | " can be written with ordinary spaces.
        assertEquals(" | ˈæpl | n. | ", ((TextView) activity.findViewById(R.id.tv_word_info)).getText().toString().replace('\u00a0', ' '));
        LinearLayout sentences = activity.findViewById(R.id.ll_sentences);
        assertEquals(2, sentences.getChildCount());
        assertEquals("I like apples.\n我喜欢苹果。", ((TextView) sentences.getChildAt(0)).getText().toString());
        assertEquals("An apple a day.", ((TextView) sentences.getChildAt(1)).getText().toString());
    }

    @Test
    public void missingPhoneticHidesTheInfoLine() {
        // Only the English text is set here, so phonetic, type and both sentence lists stay null.
        ReciteWordEntity word = new ReciteWordEntity();
        word.english_text = "pear";
        word.image_url = "";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OutwardWordsFragment.newInstance(word)).commitNow();
        // INVISIBLE rather than GONE, so the info line keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_word_info).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_sentences)).getChildCount());
    }
}
