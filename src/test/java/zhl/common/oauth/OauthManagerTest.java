/*
 * Checks OauthManager login against the local backend. A correct password leaves a stored user
 * token for user 1001 and a logged-in account, and an expired token is swapped for a new one that
 * keeps the account and is the one TokenDbManager holds. A wrong password gives the backend's
 * refusal text and no login.
 */
package zhl.common.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class OauthManagerTest extends BackendTestBase {

    @Test
    public void loginStoresUserTokenAndExpiredTokenIsRefreshed() throws Exception {
        login("xiaoming", "123456");
        TokenEntity token = OauthApplicationLike.getToken();
        assertEquals(1001, OauthApplicationLike.getUserId());
        assertTrue(manager().isLoggedIn("xiaoming"));

        // 令牌过期后，obtainToken用refresh_token换新令牌，用户不变
        token.currentTimestamp -= 7200;
        // currentTimestamp was just moved back by 7200, the lifetime BackendServer sends as
        // expires_in, so the stored token counts as expired. The assertions then expect a
        // different access_token that is also the one saved in TokenDbManager.
        TokenEntity refreshed = manager().obtainToken(CLIENT_ID, CLIENT_SECRET, 1001);
        assertNotEquals(token.access_token, refreshed.access_token);
        assertEquals(1, refreshed.accessLogin);
        assertEquals("xiaoming", refreshed.account);
        assertEquals(refreshed.access_token, TokenDbManager.getInstance(OauthApplicationLike.getOauthApplicationContext()).getToken().access_token);
    }

    @Test
    public void wrongPasswordIsRefused() {
        OauthResult<TokenEntity> result = manager().login("xiaoming", "654321", CLIENT_ID, CLIENT_SECRET);
        assertFalse(result.isSuccess());
        // /login answers this text with status 200 for an unknown account or a wrong password, so
        // the test expects OauthManager to pass it through as the result message.
        assertEquals("用户名或密码错误", result.getMessage());
        assertFalse(manager().isLoggedIn("xiaoming"));
    }
}
