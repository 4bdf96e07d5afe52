/*
 * Goes from PkPrepareActivity to the sentence PK report for a homework book. The book from
 * PkPrepareActivityTest.book gets a homework id, record_id_sentence 8002 and two page sentences,
 * and the preparation screen loads the recorded result before its sentence icon opens
 * AbcPkSentenceReportActivity. The report's two lists, the player's and the opponent's, hold one
 * row per page, with scores the test backend returns for record 8002.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class AbcPkSentenceReportActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    /** 作业绘本：句子 PK 已做（记录 8002），单词 PK 未做；已做的部分打开它的报告 */
    @Test
    public void homeworkBookShowsTheSentenceResultAndOpensItsReport() {
        ABCTimeBookEntity book = PkPrepareActivityTest.book(701);
        book.homework_id = 5;
        // -1 marks the word PK as not played, which the screen shows as pending; 86 is a finished
        // sentence score.
        book.word_pk_score_max = -1;
        book.sentence_pk_score_max = 86;
        book.record_id_sentence = 8002;
        // The pages supply the sentences the report lists, which is why both adapters end up with
        // two items.
        for (String sentence : new String[]{"I see a cat.", "The cat is small."}) {
            ABCTimeBookEntity.BookPageEntity page = new ABCTimeBookEntity.BookPageEntity();
            page.page_content = sentence;
            book.book_pages.add(page);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkPrepareActivity.class)
                .putExtra("ABCTimeBookEntity", book);
        PkPrepareActivity prepare = Robolectric.buildActivity(PkPrepareActivity.class, intent).setup().get();
        TextView sentenceScore = prepare.findViewById(R.id.tv_pk_sentence_score);
        // The sentence result label is filled asynchronously, so the test waits for the win text;
        // the word label meanwhile reads pending.
        idleUntil(() -> "胜利".contentEquals(sentenceScore.getText()));
        assertEquals("待完成", ((TextView) prepare.findViewById(R.id.tv_pk_words_score)).getText().toString());

        // Because the sentence PK is done, its icon opens the report instead of a new match, and
        // that started intent is reused to build the report activity.
        prepare.findViewById(R.id.iv_sentence_sel).performClick();
        Intent reportIntent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(AbcPkSentenceReportActivity.class.getName(), reportIntent.getComponent().getClassName());

        AbcPkSentenceReportActivity report = Robolectric.buildActivity(AbcPkSentenceReportActivity.class, reportIntent).setup().visible().get();
        RecyclerView mine = report.findViewById(R.id.rv_result_list_me);
        RecyclerView other = report.findViewById(R.id.rv_result_list_other);
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals(2, other.getAdapter().getItemCount());
        // visible() lays out the lists so their view holders exist: row 0 of the player's list
        // shows the first sentence scored 90, and row 1 of the opponent's shows 74.
        RecyclerView.ViewHolder first = mine.findViewHolderForAdapterPosition(0);
        assertEquals("I see a cat.", ((TextView) first.itemView.findViewById(R.id.tv_sentence)).getText().toString());
        assertEquals("90", ((TextView) first.itemView.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("74", ((TextView) other.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_score)).getText().toString());
    }
}
