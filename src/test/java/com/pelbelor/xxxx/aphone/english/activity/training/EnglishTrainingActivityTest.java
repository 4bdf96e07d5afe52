/*
 * Tests the listening-training unit list in EnglishTrainingActivity. signIn logs in and installs
 * the user that request 2 returns, unwrapped by ok. open launches the activity for grade 3, volume
 * 1 and waits for its two units. module scrolls a unit into view and returns one of its module
 * views. Tapping an open module leads to WatchQueActivity carrying the fetched resource; tapping a
 * module in the locked second unit shows a membership dialog.
 */
package com.pelbelor.xxxx.aphone.english.activity.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.WatchQueActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class EnglishTrainingActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    private EnglishTrainingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnglishTrainingActivity.class)
                .putExtra(EnglishTrainingActivity.BUNDLE_TYPE, EnglishTrainingActivity.TYPE_LISTEN)
                .putExtra("grade_id", 3).putExtra("volume_id", 1);
        EnglishTrainingActivity activity = Robolectric.buildActivity(EnglishTrainingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_training);
        // Waits until both units are in the adapter and at least one row is attached, so tests can
        // read rows straight away.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        return activity;
    }

    private View module(EnglishTrainingActivity activity, int unit, int module) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_training);
        // RecyclerView keeps view holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for the rest. So the unit is scrolled to
        // first, and the code waits for its holder.
        list.scrollToPosition(unit);
        idleUntil(() -> list.findViewHolderForAdapterPosition(unit) != null);
        // module is the child index inside the unit's ll_modules container.
        return ((ViewGroup) list.findViewHolderForAdapterPosition(unit).itemView.findViewById(R.id.ll_modules)).getChildAt(module);
    }

    @Test
    public void unitsLoadAndTheCurrentModuleIsFetchedAndHandedToTheLauncher() {
        EnglishTrainingActivity activity = open();
        assertEquals("听力训练(三年级/上册)", ((TextView) activity.findViewById(R.id.tv_training_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview_training);
        assertEquals("Unit 1 Hello", ((TextView) list.getChildAt(0).findViewById(R.id.tv_unit_title)).getText().toString());
        // 屏上两个单元并排都显示出来
        assertEquals(2, list.getChildCount());

        module(activity, 0, 1).performClick();
        // The tap fetches the module's resource before launching, so the code waits until an
        // intent is queued. peekNextStartedActivity leaves it in the queue for
        // getNextStartedActivity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchQueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("听音排序", ((CourseResourceEntity) next.getSerializableExtra("RESOURCE")).title);
    }

    @Test
    public void lockedUnitAsksForMembership() {
        EnglishTrainingActivity activity = open();
        module(activity, 1, 0).performClick();
        // idle() runs the tap's main-thread work, so the dialog is showing before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("听力训练需要开通会员后使用", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
