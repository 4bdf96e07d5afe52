/*
 * Checks the unit-conversion practice screen: two questions with a unit after the answer box, one
 * wrong try, the result dialog, and that the dialog does not come back after the activity is
 * recreated. The first test launches through the screen's own start method. The second uses the
 * base intent, so it can keep the ActivityController for recreate.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnitConverDetailActivityTest extends MathPracticeTestBase {

    @Test
    public void convertsUnitsAndSubmits() {
        signIn();
        MouthCalculateItemEntity.DetailsBean bean = new MouthCalculateItemEntity.DetailsBean();
        bean.catalog_id = 103;
        bean.rule_type = 0;
        bean.isMathSync = true;
        // start queues the intent on the application, so the test takes it from there and builds
        // the activity with the extras the screen expects.
        UnitConverDetailActivity.start(RuntimeEnvironment.getApplication(), bean);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UnitConverDetailActivity activity = Robolectric.buildActivity(UnitConverDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.currentQues != null);
        // The current line is split around the answer, with 3米= before it and 分米 after; the next
        // question's text is already shown.
        assertEquals("3米=", activity.ltvCurrent.getText().toString());
        assertEquals("分米", activity.ltvCurrentAfter.getText().toString());
        assertEquals("2千克=", activity.ltvNext.getText().toString());

        // 3 m is 30 dm, so 30 is right and the question with id 12 follows.
        press(activity, R.id.bt_key_3, R.id.bt_key_0, R.id.bt_key_confirm);
        assertEquals(12, activity.currentQues.id);
        // 答错（200）后答对（2000）
        press(activity, R.id.bt_key_2, R.id.bt_key_0, R.id.bt_key_0, R.id.bt_key_confirm);
        assertEquals(1, activity.oneQuesErrorCount);
        press(activity, R.id.bt_key_2, R.id.bt_key_0, R.id.bt_key_0, R.id.bt_key_0, R.id.bt_key_confirm);

        idleUntil(() -> dialog(activity, "MathPracticeResultDialog") != null
                && dialog(activity, "MathPracticeResultDialog").getView() != null);
        assertEquals("答对 2/2 题", ((TextView) dialog(activity, "MathPracticeResultDialog").getView()
                .findViewById(R.id.tv_result_score)).getText().toString());
    }

    @Test
    public void theResultDialogClosesWhenTheScreenRotates() {
        signIn();
        ActivityController<UnitConverDetailActivity> controller = Robolectric.buildActivity(UnitConverDetailActivity.class,
                practiceIntent(UnitConverDetailActivity.class, 103, 0)).setup();
        idleUntil(() -> controller.get().currentQues != null);
        // Gives the same two answers, right on the first try, so that the result dialog is
        // reached.
        press(controller.get(), R.id.bt_key_3, R.id.bt_key_0, R.id.bt_key_confirm);
        press(controller.get(), R.id.bt_key_2, R.id.bt_key_0, R.id.bt_key_0, R.id.bt_key_0, R.id.bt_key_confirm);
        idleUntil(() -> dialog(controller.get(), "MathPracticeResultDialog") != null);
        // recreate rebuilds the activity as a rotation does; after idling, the new activity has no
        // dialog with that tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(controller.get(), "MathPracticeResultDialog"));
    }
}
