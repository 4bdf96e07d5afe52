/*
 * Holds the application and the current token in static fields, set up by constructing one
 * instance with the Application. getToken returns the cached token; when none is cached, it reads
 * the first stored row through TokenDbManager, which in turn pushes saves and deletions back
 * through refreshToken. The three user id getters all return the same value.
 */
package zhl.common.oauth;

import android.app.Application;
import android.content.Context;

import com.lidroid.xutils.exception.DbException;

/**
 * 应用的代理（由Application创建）：持有应用上下文和当前oauth令牌
 */
public class OauthApplicationLike {

    public static OauthApplicationLike instance;
    private static Application application;
    private static TokenEntity token;

    public OauthApplicationLike(Application app) {
        instance = this;
        application = app;
    }

    public static Context getOauthApplicationContext() {
        return application;
    }

    /**
     * 当前令牌，内存中没有时从库里读
     */
    public static TokenEntity getToken() {
        // Before the constructor has run, application is null and no database read happens. After
        // deleteAll sets the token to null, the next call reads the table again.
        if (token == null && application != null) {
            try {
                token = TokenDbManager.getInstance(application).getToken();
            } catch (DbException e) {
                // A failed read is only logged; the method then returns null and tries again on
                // the next call.
                e.printStackTrace();
            }
        }
        return token;
    }

    public static void refreshToken(TokenEntity newToken) {
        token = newToken;
    }

    /**
     * 当前令牌的用户id，客户端令牌或没有令牌时为0
     */
    public static long getUserId() {
        TokenEntity current = getToken();
        // Returns 0 instead of throwing when there is no token.
        return current == null ? 0 : current.user_id;
    }

    public static long getCurrentUserId() {
        return getUserId();
    }

    public static long getLoginUserId() {
        return getUserId();
    }
}
