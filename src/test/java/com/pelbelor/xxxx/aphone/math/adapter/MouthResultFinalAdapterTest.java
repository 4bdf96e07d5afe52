/*
 * Checks the rows of the mouth-arithmetic result list in their plain and unit layouts. open logs
 * in and fetches the catalog 101 practice page. It marks only the first question right, gives the
 * last one a fraction answer, and launches the result screen with the entity through its start
 * method. The rule type chosen by each test decides which row layout is filled: 0 uses the plain
 * row, and 2 uses the row whose answer sits between two text parts. row maps a question index to a
 * list child, allowing for header views and scrolling.
 */
package com.pelbelor.xxxx.aphone.math.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.activity.MouthCalculateResultActivity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 口算结果页的题目行：普通布局与带单位布局 */
@RunWith(RobolectricTestRunner.class)
public class MouthResultFinalAdapterTest extends BackendTestBase {

    private ListView open(int ruleType) {
        login("xiaoming", "123456");
        // Stores the logged-in user as MathPracticeTestBase.signIn does, since this class does not
        // extend that base.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        MouthCalculateDetailEntity detail = (MouthCalculateDetailEntity) ((AbsResult) send(RequestFactory.create(524, 101, 0))).getT();
        MouthCalculateSubmitEntity entity = new MouthCalculateSubmitEntity();
        entity.catalog_name = detail.catalog_name;
        entity.rule_type = ruleType;
        entity.questions = detail.questions;
        entity.questions.get(0).status = 1;
        // 练习页已把分数答案 \frac{3}{4} 换成 3/4
        entity.questions.get(3).params.x = "3/4";
        for (MouthCalculateDetailEntity.QuestionsBean q : entity.questions) {
            q.splitContentsArray = q.content.split("x");
        }
        // 带单位的题：答案前后各一段
        entity.questions.get(0).splitContentsArray = "300厘米=x米".split("x");
        // An ink size of 3 by 2 makes each answer image 3/2 as wide as it is high.
        entity.inkWidth = 3;
        entity.inkHeight = 2;
        entity.maxWidth = 300;
        entity.maxWidthTextSize = 60;
        // start queues the intent; the shadow hands it back, so the screen is built with the
        // entity in its extras.
        MouthCalculateResultActivity.start(RuntimeEnvironment.getApplication(), entity);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MouthCalculateResultActivity activity = Robolectric.buildActivity(MouthCalculateResultActivity.class, intent).setup().get();
        return activity.findViewById(R.id.list_view);
    }

    private static View row(ListView list, int question) {
        // Idles first so the list has bound its rows; child indexes skip header views and count
        // from the first visible position, so question 3 with one header and no scrolling would be
        // child 4.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + question - list.getFirstVisiblePosition());
    }

    @Test
    public void plainRowsMarkEachAnswerAndShowFractionsInTwoParts() {
        ListView list = open(0);
        View right = row(list, 0);
        // The first question is right, so the right mark shows while the wrong mark is INVISIBLE
        // and keeps its space; the unit and fraction parts stay gone.
        assertEquals(View.GONE, right.findViewById(R.id.ll_current_question_unit).getVisibility());
        assertEquals(View.VISIBLE, right.findViewById(R.id.iv_judge_right).getVisibility());
        assertEquals(View.INVISIBLE, right.findViewById(R.id.iv_judge_wrong).getVisibility());
        assertEquals(View.GONE, right.findViewById(R.id.ll_current_answer_fenshu).getVisibility());
        // 答案图按手写板宽高比 3:2
        int height = DisplayUtil.dpToPx(list.getContext(), 40.0F);
        // The answer box is 40 dp high, so its width is 40 dp × 3 / 2; at a density of 1 that is
        // 40 px high and 60 px wide.
        assertEquals(height * 3 / 2, right.findViewById(R.id.tv_current_answer).getLayoutParams().width);

        View wrong = row(list, 1);
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.iv_judge_wrong).getVisibility());
        View fraction = row(list, 3);
        // Question 3 has the answer 3/4, so the two-part fraction view shows in place of the plain
        // answer box, which becomes INVISIBLE.
        assertEquals(View.VISIBLE, fraction.findViewById(R.id.ll_current_answer_fenshu).getVisibility());
        assertEquals(View.INVISIBLE, fraction.findViewById(R.id.tv_current_answer).getVisibility());
    }

    @Test
    public void unitRowsPutTheAnswerBetweenTheTwoParts() {
        ListView list = open(2);
        View first = row(list, 0);
        // With rule type 2 the plain question row is gone, and the unit row shows the text before
        // and after the answer, here 300厘米= and 米 from the split set in open.
        assertEquals(View.GONE, first.findViewById(R.id.ll_current_question).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_current_question_unit).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_judge_right_unit).getVisibility());
        assertEquals("300厘米=", ((TextView) first.findViewById(R.id.ltv_current_unit)).getText().toString());
        assertEquals("米", ((TextView) first.findViewById(R.id.ltv_current_after_unit)).getText().toString());
        // Fraction answers also get their own two-part view in the unit layout.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.ll_current_answer_fenshu_unit).getVisibility());
    }
}
