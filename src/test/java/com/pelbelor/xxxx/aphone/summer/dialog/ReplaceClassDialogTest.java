/*
 * Tests joining a class through the replace-class dialog from two hosts, the class web page and
 * the home drawer. exactSearch opens the dialog's exact-search child dialog, enters a class
 * number, confirms and returns the class-list intent that the search starts. joinFirst builds that
 * class-list screen, joins the first class with a teacher name and waits until the screen
 * finishes. The two helpers must run in this order, because the intent from exactSearch is what
 * joinFirst's activity is built from. Both tests replace the logged-in user with the backend's
 * answer to request 2 before showing anything.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelbelor.fep.aphone.activity.me.ExactSearchClassActivity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ReplaceClassDialogTest extends BackendTestBase {

    /** 对话框里精确搜索班号，返回打开班级列表的 Intent */
    private Intent exactSearch(ReplaceClassDialog dialog, Activity host, String classNo) {
        // tv_exact opens the search as a dialog fragment in the replace dialog's child fragment
        // manager, which is why that manager's first fragment is taken.
        dialog.getDialog().findViewById(R.id.tv_exact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment search = (DialogFragment) dialog.getChildFragmentManager().getFragments().get(0);
        ((EditText) search.getDialog().findViewById(android.R.id.edit)).setText(classNo);
        ((androidx.appcompat.app.AlertDialog) search.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so later peeks in the same
        // test do not see it again.
        return shadowOf(host).getNextStartedActivity();
    }

    /** 在班级列表里加入第一个班级（填老师姓名），直到列表界面结束 */
    private void joinFirst(ExactSearchClassActivity classes) {
        ListView list = classes.findViewById(R.id.lv_class);
        // A Robolectric ListView has no row views until populateItems builds them from the
        // adapter.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.btn_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping join opens the teacher-name dialog in the class-list screen's own fragment
        // manager, which holds no other fragments at that point.
        DialogFragment teacher = (DialogFragment) classes.getSupportFragmentManager().getFragments().get(0);
        ((EditText) teacher.getDialog().findViewById(R.id.et_msg)).setText("陈老师");
        teacher.getDialog().findViewById(R.id.btn_go).performClick();
        // The class-list screen finishes only after the join succeeds, so finishing is the signal
        // to stop polling.
        idleUntil(classes::isFinishing);
        // A further idle lets callbacks that follow the finish run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningFromTheClassPageRefreshesIt() {
        login("xiaoming", "123456");
        // The user loaded here is the backend's answer to request 2, so the dialog works with the
        // server's class data rather than a locally built user.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        // about:blank gives the web screen a page that needs no network.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", "about:blank");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        ReplaceClassDialog dialog = ReplaceClassDialog.newInstance();
        dialog.showSafely(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // Class number 1002 is answered with exactly one class, which is asserted next.
        Intent next = exactSearch(dialog, activity, "1002");
        assertEquals(ExactSearchClassActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ClassInfoEntity> found = (ArrayList<ClassInfoEntity>) next.getSerializableExtra(ExactSearchClassActivity.EXTRA_CLASS);
        assertEquals(1, found.size());
        assertEquals("五年级(2)班", found.get(0).class_name);
        joinFirst(Robolectric.buildActivity(ExactSearchClassActivity.class, next).setup().get());
        // 加入后对话框关闭；结束中的班级列表之下是班级网页：网页重新加载
        assertFalse(dialog.isAdded());
        // The web view is found by position as the second child of the content root's first child,
        // so any change to that screen's view order breaks this lookup.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Exactly one reload shows the join refreshed the page once, and did not just close the
        // dialog.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void joiningFromTheDrawerClosesTheDialog() {
        login("xiaoming", "123456");
        // Request 728 is sent before request 2, so the user loaded afterwards reflects the state
        // that 728 leaves.
        send(RequestFactory.create(728)); // 先退出班级
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        // The drawer shows the dialog inside another fragment's child fragment manager, so the
        // search below walks two levels of fragments.
        home.findViewById(R.id.fl_draw_my_class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReplaceClassDialog dialog = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ReplaceClassDialog) dialog = (ReplaceClassDialog) child;
            }
        }

        // Without clearing, exactSearch's peek would return that earlier intent instead of the
        // class list.
        shadowOf(home).clearNextStartedActivities(); // 首页启动时的权限请求
        joinFirst(Robolectric.buildActivity(ExactSearchClassActivity.class, exactSearch(dialog, home, "1002")).setup().get());
        // 加入成功后对话框关闭，关在非网页界面上
        assertFalse(dialog.isAdded());
        // Class id 12 and its name come from the backend's answer for class 1002, written into the
        // application's user by the join.
        assertEquals(12, OwnApplicationLike.getUserInfo().class_id);
        assertEquals("五年级(2)班", OwnApplicationLike.getUserInfo().class_info.class_name);
    }
}
