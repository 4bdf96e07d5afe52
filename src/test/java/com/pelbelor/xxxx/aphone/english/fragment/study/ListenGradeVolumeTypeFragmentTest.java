/*
 * Robolectric tests for ListenGradeVolumeTypeFragment, a dialog that loads grade, edition and
 * exercise-type tags for a category from the test backend into flow layouts. open logs in through
 * BackendTestBase and registers user 1001 locally. It then shows the fragment for a category id,
 * with the remaining arguments fixed at 3, 1, 1, 1, 1. Confirming reports the choice and saves it
 * as JSON under a key of prefix, user id and category id. Category 47 has data; category 99 shows
 * an empty note and nothing is saved.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

import zhl.common.request.BackendTestBase;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ListenGradeVolumeTypeFragmentTest extends BackendTestBase {

    @Before
    public void enableClicks() {
        // This runs before each test because the clicks below go through ButterKnife, whose click
        // state outlives a single test.
        butterknife.internal.ButterKnifeClicks.enable();
    }

    private AppCompatActivity activity;

    /**
     * The backend login is needed for the tag load, while the local user 1001 supplies the user
     * part of the saved key.
     */
    private ListenGradeVolumeTypeFragment open(int categoryId) {
        login("xiaoming", "123456");
        UserEntity user = new UserEntity();
        user.user_id = 1001;
        OwnApplicationLike.loginUser(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListenGradeVolumeTypeFragment fragment = ListenGradeVolumeTypeFragment.newInstance(categoryId, 3, 1, 1, 1, 1);
        fragment.showDialog(activity.getSupportFragmentManager(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Tags are direct children of a flow layout, in the order the data gives them.
     */
    private static TextView tag(View root, int flowId, int index) {
        return (TextView) ((ViewGroup) root.findViewById(flowId)).getChildAt(index);
    }

    @Test
    public void chosenGradeIsSavedForTheUserAndCategory() {
        ListenGradeVolumeTypeFragment fragment = open(47);
        View root = fragment.getDialog().getWindow().getDecorView();
        // Tags are added only after the backend load finishes, so the test waits until four grade
        // tags exist.
        idleUntil(() -> ((ViewGroup) root.findViewById(R.id.fl_grade)).getChildCount() == 4);
        assertEquals("五年级", tag(root, R.id.fl_grade, 2).getText().toString());
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.fl_edition)).getChildCount());
        assertEquals("朗读短文", tag(root, R.id.fl_classify, 2).getText().toString());
        // Picks the third grade tag and the third type tag; the saved bean must then hold grade 5,
        // exercise 3 and that type's name.
        tag(root, R.id.fl_grade, 2).performClick();
        tag(root, R.id.fl_classify, 2).performClick();
        int[] chosen = {0};
        // The callback is set after the picks but before OK, so it sees only the final choice.
        fragment.setSelectCallback(selectBean -> chosen[0] = selectBean.grade);
        root.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, chosen[0]);
        GradeVolumeTypeCategoryEntity.SelectBean saved = new Gson().fromJson(
                CacheUtils.getString(activity, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + 1001 + 47), GradeVolumeTypeCategoryEntity.SelectBean.class);
        assertEquals(5, saved.grade);
        assertEquals(3, saved.exercise);
        assertEquals("朗读短文", saved.exerciseName);
    }

    @Test
    public void unknownCategoryShowsTheEmptyNoteAndSavesNothing() {
        ListenGradeVolumeTypeFragment fragment = open(99);
        View root = fragment.getDialog().getWindow().getDecorView();
        ViewGroup loading = root.findViewById(R.id.rl_loading);
        // The empty note appears in the loading panel once the load for category 99 finishes, and
        // the panel stays visible.
        idleUntil(() -> shownTexts(loading).contains("暂无年级信息\n 敬请期待"));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNull(CacheUtils.getString(activity, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + 1001 + 99));
    }

    @Test
    public void okWithoutCategoriesSavesNothing() {
        ListenGradeVolumeTypeFragment fragment = open(99);
        // OK is tapped without waiting for any tags, and with nothing to choose the key must stay
        // unset.
        fragment.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables the next click from the main looper
        assertNull(CacheUtils.getString(activity, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + 1001 + 99));
    }
}
