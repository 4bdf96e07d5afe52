/*
 * Tests the single-field profile editor opened with an EditType extra, where type 1 edits the
 * English name and type 2 the real name. Each test signs in and loads the backend's user into the
 * application first, so the field starts with the stored value. A successful save updates both the
 * backend and the in-memory user. A failed save leaves the screen open and the field editable, and
 * an invalid real name is refused while the backend keeps its value.
 */
package com.pelbelor.fep.aphone.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class MeEditeUserinfoActivityTest extends BackendTestBase {

    /**
     * Runs before every test. The user loaded here is what the opened screen shows as the starting
     * value.
     */
    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    private MeEditeUserinfoActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeEditeUserinfoActivity.class);
        intent.putExtra("EditType", type);
        return Robolectric.buildActivity(MeEditeUserinfoActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheEnglishNameOnTheBackend() {
        // Type 1 is the English name editor, as the title checked below shows.
        MeEditeUserinfoActivity activity = open(1);
        EditText input = activity.findViewById(R.id.et_value);
        assertEquals("修改英文名", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小明", input.getText().toString());

        input.setText("Sammy");
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil(activity::isFinishing);

        assertEquals("修改英文名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Sammy", OwnApplicationLike.getUserInfo().nick_name);
        UserEntity stored = ok(RequestFactory.create(2));
        assertEquals("Sammy", stored.nick_name);
    }

    @Test
    public void theEnglishNameStaysEditableWhenSavingFails() {
        MeEditeUserinfoActivity activity = open(1);
        EditText input = activity.findViewById(R.id.et_value);
        // The server is stopped after the screen is open, so only the save request fails.
        server.stop();
        input.setText("Sammy");
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        // An input type other than TYPE_NULL means the field is still editable after the failed
        // request.
        assertNotEquals(InputType.TYPE_NULL, input.getInputType());
    }

    @Test
    public void aRealNameThatIsNotTwoToSevenHanziIsRefused() {
        MeEditeUserinfoActivity activity = open(2);
        ((EditText) activity.findViewById(R.id.et_value)).setText("Tom");
        // A Latin name fails the two-to-seven Chinese character rule, so the screen stays open and
        // the stored real name is unchanged.
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("真实姓名只能是2-7个汉字，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("王小明", ((UserEntity) ok(RequestFactory.create(2))).real_name);
    }
}
