/*
 * Robolectric tests for ListenAssistantTypeFragment, a dialog that lists exercise types from a
 * GradeVolumeTypeCategoryEntity. category() builds one edition with six exercises, the sixth
 * flagged isMore, and a current selection of exercise 1. Committing a row reports its exercise to
 * the listener. It also saves the SelectBean as JSON in CacheUtils, under a key of prefix, user id
 * and the position passed to newInstance. Back reports the unchanged selection and saves nothing.
 * Each test logs in a different user id, so their keys never collide.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ListenAssistantTypeFragmentTest {

    /**
     * ButterKnife's click debouncing is one static flag, re-enabled by a runnable posted to the main
     * looper; a click at the end of an earlier test leaves it off when the looper is reset.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // The field is private and static, so it is opened with setAccessible and written with a
        // null target object.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static GradeVolumeTypeCategoryEntity category() {
        GradeVolumeTypeCategoryEntity category = new GradeVolumeTypeCategoryEntity();
        GradeVolumeTypeCategoryEntity.EditionListBean edition = new GradeVolumeTypeCategoryEntity.EditionListBean();
        edition.exercise_list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean exercise = new GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean();
            exercise.exercise_type = i;
            exercise.exercise_type_name = i == 6 ? "更多" : "练习" + i;
            // Only the sixth entry is flagged isMore; the list shows five rows, so that entry gets
            // no row.
            exercise.isMore = i == 6;
            edition.exercise_list.add(exercise);
        }
        category.edition_list = new ArrayList<>();
        category.edition_list.add(edition);
        // The selection starts at exercise 1, which back must report unchanged.
        category.selectBean.exercise = 1;
        return category;
    }

    private ListenAssistantTypeFragment show(AppCompatActivity activity) {
        ListenAssistantTypeFragment fragment = ListenAssistantTypeFragment.newInstance(category(), 7);
        // showDialog only queues the transaction; idling makes getDialog() usable.
        fragment.showDialog(activity.getSupportFragmentManager(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void tapRow(RecyclerView list, int position) {
        // An exact 800x2000 measure and layout makes the RecyclerView create its row views, so
        // findViewByPosition returns a view instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void committedTypeIsSavedForTheUserAndPosition() {
        UserEntity user = new UserEntity();
        user.user_id = 1001;
        OwnApplicationLike.loginUser(user);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListenAssistantTypeFragment fragment = show(activity);
        int[] chosen = {0};
        // The listener is set after the dialog opens but before any click, and stores the reported
        // exercise in a one-element array.
        fragment.setListener(selectBean -> chosen[0] = selectBean.exercise);
        RecyclerView list = fragment.getDialog().findViewById(R.id.rv_assistant_more);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 2 is the third exercise, with exercise_type 3, which both the callback and the saved
        // JSON must show.
        tapRow(list, 2);
        fragment.getDialog().findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chosen[0]);
        // The parts are joined as strings, so the key ends in "10017": user 1001 followed by
        // position 7.
        String saved = CacheUtils.getString(activity, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + 1001 + 7);
        assertEquals(3, new Gson().fromJson(saved, GradeVolumeTypeCategoryEntity.SelectBean.class).exercise);
    }

    @Test
    public void backReportsWithoutSaving() {
        UserEntity user = new UserEntity();
        user.user_id = 1002;
        OwnApplicationLike.loginUser(user);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListenAssistantTypeFragment fragment = show(activity);
        int[] chosen = {0};
        fragment.setListener(selectBean -> chosen[0] = selectBean.exercise);
        fragment.getDialog().findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chosen[0]);
        // Back leaves the key unset, so getString returns null for user 1002.
        assertNull(CacheUtils.getString(activity, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + 1002 + 7));
    }
}
