/*
 * Runs requests built by RequestFactory.create from a numeric id and arguments through
 * RequestManager against the backend. The password tests prove a change by logging in again with
 * the new password; login fails the test if the backend refuses. The token test subscribes to
 * EventBus, overwrites the stored access token, and expects ErrorCode.TOKEN_INVALID both as the
 * onFailure text and as a single posted event.
 */
package zhl.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.entity.MessageValidateEntity;
import com.pelbelor.xxxx.aphone.personal.entity.RjChoiceEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.oauth.ErrorCode;
import zhl.common.oauth.OauthApplicationLike;

/** The registered request ids through RequestFactory and RequestManager to their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest extends BackendTestBase {

    @Test
    public void passwordChangeAndForgottenPasswordReset() {
        login("xiaoming", "123456");
        Request2 change = RequestFactory.create(22, "123456", "abc123");
        ok(change);
        // getType reports the id the request was created with.
        assertEquals(22, change.getType());
        login("xiaoming", "abc123");

        MessageValidateEntity validate = new MessageValidateEntity();
        validate.uid = 1001;
        validate.code = "246810";
        // The reset carries the user id and a code in MessageValidateEntity instead of the old
        // password. The login after it proves the new password took effect.
        ok(RequestFactory.create(5, "xyz789", validate));
        login("xiaoming", "xyz789");
    }

    @Test
    public void wrongOldPasswordIsABusinessError() {
        login("xiaoming", "123456");
        // A wrong old password still reaches onSuccess, as an AbsResult whose getR is false and
        // which carries the backend's message, so ok() cannot be used here.
        AbsResult result = (AbsResult) send(RequestFactory.create(22, "000000", "abc123"));
        assertFalse(result.getR());
        assertEquals("原密码错误", result.getMsg());
    }

    @Test
    public void phoneUpdate() {
        login("xiaoming", "123456");
        ok(RequestFactory.create(220, "13900000009", "246810"));
    }

    @Test
    public void choicesEntranceAndSexMapping() {
        RjChoiceEntity choice = ok(RequestFactory.create(469, 2));
        assertEquals(1, choice.rj_book_choice.size());
        assertNotNull(this.<CourseAdEntity>ok(RequestFactory.create(718)));
        login("xiaoming", "123456");
        Map<String, Object> mapping = ok(RequestFactory.create(763, 2, 1));
        // Both values are Doubles because assertEquals compares objects. user_id must match the
        // logged-in test user, 1001.
        assertEquals(1.0, mapping.get("sex"));
        assertEquals(1001.0, mapping.get("user_id"));
    }

    /**
     * A plain class with a public onEvent method, the form that greenrobot EventBus looks up by
     * name when register is called.
     */
    public static class ErrorCodes {
        final List<ErrorCode> posted = new ArrayList<>();

        public void onEvent(ErrorCode code) {
            posted.add(code);
        }
    }

    @Test
    public void invalidTokenReachesOnFailureAndIsPosted() {
        ErrorCodes subscriber = new ErrorCodes();
        EventBus.getDefault().register(subscriber);
        // The first call succeeds with the stored token, so the second call's failure can only
        // come from the overwritten access_token.
        ok(RequestFactory.create(718));
        OauthApplicationLike.getToken().access_token = "revoked";
        Object failure = send(RequestFactory.create(718));
        // Unregistering before the asserts means a failing assert does not leave the subscriber
        // registered.
        EventBus.getDefault().unregister(subscriber);
        assertEquals(ErrorCode.TOKEN_INVALID.getMessage(), failure);
        // List.of compares element by element, so the code must have been posted exactly once.
        assertEquals(List.of(ErrorCode.TOKEN_INVALID), subscriber.posted);
    }
}
