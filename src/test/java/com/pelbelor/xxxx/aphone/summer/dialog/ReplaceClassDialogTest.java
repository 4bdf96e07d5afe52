package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.fep.aphone.activity.me.ExactSearchClassActivity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;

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

    @Test
    public void exactSearchOpensTheFoundClasses() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", "about:blank");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        ReplaceClassDialog dialog = ReplaceClassDialog.newInstance();
        dialog.showSafely(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.tv_exact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment search = (DialogFragment) dialog.getChildFragmentManager().getFragments().get(0);
        ((EditText) search.getDialog().findViewById(android.R.id.edit)).setText("1002");
        ((androidx.appcompat.app.AlertDialog) search.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExactSearchClassActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ClassInfoEntity> found = (ArrayList<ClassInfoEntity>) next.getSerializableExtra(ExactSearchClassActivity.EXTRA_CLASS);
        assertEquals(1, found.size());
        assertEquals("五年级(2)班", found.get(0).class_name);
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
