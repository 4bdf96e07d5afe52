/*
 * Gives each Robolectric test a fresh local backend, an app with no stored tokens, and helpers to
 * log in and to run requests to their callbacks. startBackend starts BackendServer on a free port,
 * points every OauthUrls endpoint at it, builds OwnApplicationLike before manager() is first used,
 * and then clears tokens. send and idleUntil pump the main looper until a callback has delivered
 * its outcome. stopBackend waits for RequestManager's executor to drain before stopping the
 * server.
 */
package zhl.common.request;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.OauthManager;
import zhl.common.oauth.OauthResult;
import zhl.common.oauth.OauthUrls;
import zhl.common.oauth.TokenEntity;

/** Starts the backend stand-in on a free port, points OauthUrls at it and clears stored tokens. */
public abstract class BackendTestBase {
    protected static final String CLIENT_ID = "zhl_android";
    protected static final String CLIENT_SECRET = "zhl_android_secret";
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reads back the port actually bound,
        // so parallel or repeated runs do not collide.
        server = BackendServer.start(0);
        OauthUrls.loginUrl = server.baseUrl() + "/login";
        OauthUrls.apiUrl = server.baseUrl() + "/api";
        OauthUrls.authorizeUrl = server.baseUrl() + "/oauth2/authorize";
        OauthUrls.tokenUrl = server.baseUrl() + "/oauth2/gettoken";
        new OwnApplicationLike(RuntimeEnvironment.getApplication());
        manager().clearTokens(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() throws Exception {
        // 等还在途的请求回来：它们的回调留在本测试的主线程队列里，不落到下一个测试
        java.lang.reflect.Field field = RequestManager.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
        // Polls every 5 ms for up to 5 s until no task is running or queued. On timeout it goes on
        // and stops the server anyway.
        for (long end = System.currentTimeMillis() + 5000; (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        server.stop();
    }

    protected OauthManager manager() {
        return OauthManager.getInstance(OauthApplicationLike.getOauthApplicationContext());
    }

    protected void login(String account, String password) {
        OauthResult<TokenEntity> result = manager().login(account, password, CLIENT_ID, CLIENT_SECRET);
        assertTrue(result.getMessage(), result.isSuccess());
    }

    /** Runs the request through RequestManager; returns what reached the callback (AbsResult or the failure text). */
    protected Object send(Request2 request) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. Null means that no callback has run yet, so a callback that delivers a null
        // result or a null message leaves send waiting until idleUntil fails with "timed out".
        Object[] outcome = new Object[1];
        RequestManager.execute(request, new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                outcome[0] = result;
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                outcome[0] = msg;
            }
        });
        idleUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    /** Runs the main looper until done holds (at most 15 s). */
    protected void idleUntil(BooleanSupplier done) {
        // The 15 s limit is wall-clock time. Each round idles the main looper, then sleeps 5 ms so
        // that executor threads can finish and post their callbacks.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** send() that must reach onSuccess with a successful result */
    protected <T> T ok(Request2 request) {
        Object outcome = send(request);
        // The test fails on a failure text, on any other non-AbsResult, or on an AbsResult whose
        // getR is false. The message shows getMsg, or the outcome itself.
        if (!(outcome instanceof AbsResult) || !((AbsResult) outcome).getR()) {
            fail("not a success: " + (outcome instanceof AbsResult ? ((AbsResult) outcome).getMsg() : outcome));
        }
        // The cast to T is unchecked, so a wrong type argument shows up only where the caller uses
        // the value, as a ClassCastException.
        return (T) ((AbsResult) outcome).getT();
    }

    /**
     * The texts of the visible TextViews below a view, e.g. the message a loading view shows.
     */
    protected static java.util.List<String> shownTexts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so neither its own text nor its
        // children's texts are collected. Ancestors above the given view are not checked.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return texts;
        }
        // Texts come in depth-first order, parent before children. Subclasses of TextView, such as
        // Button and EditText, count too.
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
