/*
 * Drives WebViewActivity under Robolectric through three entry paths. The first is a WebViewType
 * extra that builds the report address from the signed-in user. The second is a plain url extra
 * whose page title comes back through the chrome client. The third is the static start helper,
 * which moves an overlong query into the local cache. Each test builds the screen from an Intent,
 * then reads the shadow WebView's last loaded address or the started Intent, so no page is
 * rendered.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.WebViewType;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends BackendTestBase {

    /** 学习报告页：带学科与用户参数加载，页面加载完后把当前用户 id 交给页面的 loadData */
    @Test
    public void reportPageLoadsAndGetsTheUserId() {
        // Signing in first matters, because both the report address and the later loadData call
        // carry the user id, which is 1001 for this account.
        login("xiaoming", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", new WebViewType(2));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("学习报告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ProgressWebView web = activity.findViewById(R.id.web_view);
        // The shadow records loadUrl calls, so the first address can be read back with no network.
        // The checks use contains so they do not depend on the order of the query parameters.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://parent-app.example/report-student.html?") && url.contains("subject_id=2") && url.contains("user_id=1001"));

        // Calling the client's onPageFinished directly runs the post-load step. That step loads a
        // javascript: address calling loadData only if the page defines it, and this replaces the
        // last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("javascript:if(typeof(loadData)=='function'){loadData(1001);}", shadowOf(web).getLastLoadedUrl());
        // After the report page finishes loading, the native title bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());

        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** 页面标题到达时，标题与地址交给 WebViewActivity 的处理：地址是网络地址时右上角显示图标 */
    @Test
    public void aTitleChangeReachesTheTitleAndUrlHandler() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://web.example/page.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ProgressWebView web = activity.findViewById(R.id.web_view);
        // Before any title arrives the right-hand icon is hidden. It becomes visible once the
        // handler receives a title together with this https address.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_RightTitle).getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "新页面");
        assertEquals("新页面", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_RightTitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_RightTitle).getVisibility());
    }

    /** 超过 4000 字的地址：参数存入本地缓存，地址只带缓存的键 */
    @Test
    public void overlongUrlKeepsItsParametersInTheCache() {
        StringBuilder params = new StringBuilder("data=");
        // Ten-character chunks grow the query from 5 characters (data=) to 4105 after 410 chunks.
        // This pushes the whole URL past the 4000-character threshold.
        while (params.length() < 4100) {
            params.append("abcdefghij");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "https://web.example/v2/views/page.html?" + params);
        // The host's shadow captures the Intent that start sends, so its url extra can be read
        // without launching WebViewActivity.
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("url");
        String prefix = "https://web.example/v2/views/page.html?k_exists_app_local_key=";
        assertTrue(url, url.startsWith(prefix));
        // The text after k_exists_app_local_key= is the cache key. Reading it back must give the
        // exact original query, which shows nothing was cut off.
        assertEquals(params.toString(), CacheUtils.getString(host, url.substring(prefix.length())));
    }
}
