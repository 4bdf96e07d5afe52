/*
 * Checks what tapping the scan icon on the home tab does, depending on the camera permission. With
 * the permission granted, it starts AiTakePictureActivity in QR-scan mode. Without it, it shows
 * PermissionPurposeDialog and starts no camera. Both tests go through openHomeTab, which logs in,
 * registers the user, builds FrameHomeActivity and waits for the tab's view. The permission must
 * be granted or denied on the application shadow before the tab is opened and the icon clicked.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.english.activity.ai.AiTakePictureActivity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class NavigationBaseFragmentTest extends BackendTestBase {

    /**
     * Fragments attach over several looper turns, so this idles until a QiaoXueQiaoKaoFragment
     * with a non-null view is present. The one-element array lets the lambda hand the match back,
     * because captured locals must be effectively final. If several fragments match, the last one
     * in the manager's list is returned.
     */
    private QiaoXueQiaoKaoFragment openHomeTab() {
        login("xiaoming", "123456");
        // The result of this request is cast to UserEntity and registered as the logged-in user,
        // and this happens before FrameHomeActivity is built.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        QiaoXueQiaoKaoFragment[] tab = new QiaoXueQiaoKaoFragment[1];
        idleUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QiaoXueQiaoKaoFragment && fragment.getView() != null) {
                    tab[0] = (QiaoXueQiaoKaoFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    @Test
    public void theScanEntryOpensTheCameraInScanMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QiaoXueQiaoKaoFragment tab = openHomeTab();
        tab.getView().findViewById(R.id.iv_scan).performClick();
        // The click can start other activities as well, so the started-activity queue is drained
        // until the camera intent appears. If none matches, camera ends null and the next line
        // fails with a NullPointerException.
        Intent camera = shadowOf(tab.getActivity()).getNextStartedActivity();
        while (camera != null && !AiTakePictureActivity.class.getName().equals(camera.getComponent().getClassName())) {
            camera = shadowOf(tab.getActivity()).getNextStartedActivity();
        }
        AiParaEntity para = (AiParaEntity) camera.getBundleExtra("bundle").getSerializable(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE);
        assertEquals(AiFuncEnum.QR_SCAN.getAiFunId(), para.funcId);
    }

    @Test
    public void withoutTheCameraPermissionItsPurposeIsExplainedFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        QiaoXueQiaoKaoFragment tab = openHomeTab();
        tab.getView().findViewById(R.id.iv_scan).performClick();
        // The dialog is looked up in the tab's child fragment manager under its simple class name,
        // which is the tag it must be added with.
        idleUntil(() -> tab.getChildFragmentManager().findFragmentByTag(PermissionPurposeDialog.class.getSimpleName()) != null);
        Intent started;
        // Every queued intent is then checked; one without a component compares as null, so it
        // passes instead of throwing.
        while ((started = shadowOf(tab.getActivity()).getNextStartedActivity()) != null) {
            assertTrue(!AiTakePictureActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }
}
