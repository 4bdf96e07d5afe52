/*
 * Loads book 901 into an ExerciseBookViewModel and shows TeachingDigitalScoreDialog over a
 * hand-built TeachScoreEntity. It checks the summary texts, the guard against submitting with no
 * stars, and that a submitted rating replaces the view model's detail value. The dialog is given
 * the view model, so the submit result shows up in getDetailLiveData.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachScoreEntity;
import com.pelbelor.xxxx.aphone.common.viewmodel.ExerciseBookViewModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class TeachingDigitalScoreDialogTest extends BackendTestBase {

    @Test
    public void showsTheScoresAndSubmitsTheChosenStars() {
        login("xiaoming", "123456");
        ExerciseBookViewModel vm = new ExerciseBookViewModel();
        vm.loadBookDetail(901);
        // Waits for a loaded detail, so the comparison at the end has a non-null value to change
        // from.
        idleUntil(() -> vm.getDetailLiveData().getValue() != null);

        TeachScoreEntity score = new TeachScoreEntity();
        // An avg_score of 45 is shown as 4.5, that is, divided by ten.
        score.avg_score = 45;
        score.total_count = 20;
        score.score_stat_list = new ArrayList<>();
        // Two score levels of 10 each add up to total_count 20 and produce two rows in
        // ll_dialog_teachingdigital_score.
        for (int level = 1; level <= 2; level++) {
            TeachScoreEntity.ScoreStat stat = new TeachScoreEntity.ScoreStat();
            stat.level = level;
            stat.count = 10;
            score.score_stat_list.add(stat);
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TeachingDigitalScoreDialog dialog = new TeachingDigitalScoreDialog(score, vm);
        dialog.showSafely(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4.5", ((TextView) dialog.getView().findViewById(R.id.tv_dialog_teachingdigital_score)).getText().toString());
        assertEquals("20个评分", ((TextView) dialog.getView().findViewById(R.id.tv_score_count)).getText().toString());
        assertEquals("轻点评分", ((TextView) dialog.getView().findViewById(R.id.tv_score_my)).getText().toString());
        assertEquals(2, ((LinearLayout) dialog.getView().findViewById(R.id.ll_dialog_teachingdigital_score)).getChildCount());

        // 没选星就提交
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        // With no rating set, submit only shows 请评分.
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());

        // The wait below compares by reference, so any new detail object posted after the submit
        // ends it, even one with equal contents.
        Object before = vm.getDetailLiveData().getValue();
        ((RatingBar) dialog.getView().findViewById(R.id.rat_scoredialog_change)).setRating(4);
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> vm.getDetailLiveData().getValue() != before);
    }
}
