/*
 * Shows a web page in a ProgressWebView, picked either by a serialized WebViewType passed to
 * start(Context, WebViewType) or by a URL passed to start(Context, String). onCreate applies the
 * TBS settings, inflates and injects the views, then calls initComponentEvent before
 * initComponentValue, so the web view listener is in place before any page is loaded. The listener
 * shows the title bar while loading, fills the right-hand title text or icon, and remembers its
 * link in clickUrl. After each page finishes, it pushes the user id into type 2 pages. Back
 * navigation walks the web history before finishing, and lifecycle callbacks are passed on to the
 * web view.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.data.WebViewType;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.ResourceLoader;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;
import utils.DisplayUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.UrlUtils;
import zhl.common.utils.KeyUtils;

/**
 * 网页播放类
 */
public class WebViewActivity extends BaseStatisticsActivity {

    /**
     * Puts the type in the "type" extra, which initComponentValue reads for its typeId; unlike the
     * URL overload, this one adds no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, WebViewType type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @ViewInject(R.id.web_view)
    private ProgressWebView webView;//网页webView
    @ViewInject(R.id.tv_back)
    private TextView backButton;//返回按钮
    @ViewInject(R.id.iv_close)
    private View closeButton;//关闭按钮
    @ViewInject(R.id.tv_title)
    private TextView title;//标题
    @ViewInject(R.id.rl_title)
    private RelativeLayout titleBar;//标题栏
    @ViewInject(R.id.tv_RightTitle)
    TextView rightTitleView;//右侧的title
    @ViewInject(R.id.iv_RightTitle)
    ImageView rightTitleIcon;//右侧icon
    /**
     * Holds the typeId from the intent; it stays 0 when no type extra is given, which matches no
     * case in initComponentValue, so only the url extra gets loaded.
     */
    private int pageType;//类型
    private String pageUrl;//页面链接
    /**
     * Holds the last loadUrl reported by onTitleAndUrlChanged; it is loaded when the right title
     * text or icon is tapped and ignored while empty.
     */
    private String clickUrl;//右侧title的链接

    /**
     * Acts only on the report page (type 2) and runs from onPageFinished, so it fires after every
     * finished load. The typeof guard means a page without a loadData function is left alone
     * instead of raising a script error.
     */
    private void injectUserId() {
        if (pageType != 2) {
            return;
        }
        OauthApplicationLike.getUserId();
        String userIdJs = "javascript:if(typeof(loadData)=='function'){loadData(" + OauthApplicationLike.getUserId() + ");}";
        webView.loadUrl(userIdJs);
    }

    private int navBarHeight = 0;

    /**
     * The cast requires the web view's parent in discover_main_ft to be a LinearLayout. When there
     * is no navigation bar, the existing margin is left as it is.
     */
    private void adjustBottomMargin() {
        if (DisplayUtils.hasNavigationBar(this)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            params.bottomMargin = DisplayUtils.getNavigationBarHeight(this);
            webView.setLayoutParams(params);
        }
    }

    @Override
    public void initComponentEvent() {
        backButton.setOnClickListener(this);
        webView.setOnErrorExitActivity(this);
        closeButton.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        rightTitleIcon.setOnClickListener(this);
        webView.setProgressWebViewListener(new ProgressWebView.ProgressWebViewListener() {
            @Override
            public void onLoadingStateChanged(WebView webView, boolean isLoading) {
                // The bar is visible while a page loads and hidden once it is done, and the bottom
                // margin is rechecked on every change.
                if (isLoading) {
                    titleBar.setVisibility(View.VISIBLE);
                    navBarHeight = 0;
                } else {
                    titleBar.setVisibility(View.GONE);
                    navBarHeight = DisplayUtils.getBottomBarHeight(WebViewActivity.this);
                }
                adjustBottomMargin();
            }

            @Override
            public void onVisibilityChanged(boolean isVisible) {

            }

            @Override
            public void onOpenFallbackPage() {
                CommonWebViewActivity.start(context, UrlConstants.API_URL, false);
            }

            @Override
            public void onTitleAndUrlChanged(WebView webView, String originalUrl, String loadUrl) {
                LogUtil.d("yy----web RightTitle WebViewActivity:" + originalUrl + "\t\tloadUrl:" + loadUrl);
                // A value containing an http or https scheme is treated as an image address and
                // loaded into the icon, which hides the text. A plain label such as Share is shown
                // as text instead, and an empty value hides both.
                if (!TextUtils.isEmpty(originalUrl)) {
                    if (originalUrl.contains("http://") || originalUrl.contains("https://")) {
                        Glide.with(WebViewActivity.this).load(originalUrl).into(rightTitleIcon);
                        rightTitleIcon.setVisibility(View.VISIBLE);
                        rightTitleView.setText("");
                        rightTitleView.setVisibility(View.GONE);
                    } else {
                        rightTitleView.setText(originalUrl);
                        rightTitleView.setVisibility(View.VISIBLE);
                        rightTitleIcon.setVisibility(View.GONE);
                    }
                } else {
                    rightTitleView.setText("");
                    rightTitleView.setVisibility(View.GONE);
                    rightTitleIcon.setVisibility(View.GONE);
                }
                // This is updated even when both right-side views are hidden, so a later tap uses
                // the newest link.
                clickUrl = loadUrl;
            }

            @Override
            public void onTitleReceived(WebView webView, String s) {
                // Blank titles are ignored, so the fixed title set in initComponentValue stays.
                if (!DisplayUtil.isEmpty(s)) {
                    title.setText(s);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                injectUserId();
            }
        });
    }

    @Override
    public void initComponentValue() {
        // The close button stays hidden until the user has gone back in the web history once;
        // onBackPressed and tv_back then show it.
        closeButton.setVisibility(View.INVISIBLE);
        // An activity started through the URL overload has no type extra, so pageType keeps its
        // default.
        if (getIntent().getSerializableExtra("type") != null) {
            pageType = ((WebViewType) getIntent().getSerializableExtra("type")).typeId;
        }

        pageUrl = getIntent().getStringExtra("url");
        titleBar.setVisibility(View.VISIBLE);
        // Each typeId from 1 to 7 sets a fixed title and loads a fixed page, with the English
        // subject id passed through ShareUrlUtil.withSubject.
        switch (pageType) {
            case 1:
                title.setText("活动");
                webView.loadPage(ShareUrlUtil.withSubject(AppConfig.DISCOVERY_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;

            case 2:
                title.setText("学习报告");
                webView.loadPage(ShareUrlUtil.withSubject("https://parent-app.example/report-student.html", SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case 3:
                title.setText("智慧币");
                webView.loadPage(ShareUrlUtil.withSubject(AppConfig.MALL_ZHIHUIBI_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case 4:
                title.setText("智慧币商城");
                webView.loadPage(ShareUrlUtil.withSubject(AppConfig.MALL_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case 5:
                title.setText("使用帮助");
                webView.loadPage(ShareUrlUtil.withSubject("https://student-wechat.example/help/help.html", SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case 6:
                title.setText("在线客服");
                webView.loadPage(ShareUrlUtil.withSubject("https://student-wechat.example/feedback/feedback.html", SubjectEnum.ENGLISH.getSubjectId()));
                break;
            case 7:
                title.setText("关于");
                webView.loadPage(ShareUrlUtil.withSubject("https://student-app.example/about/about.html", SubjectEnum.ENGLISH.getSubjectId()));
                break;
            default:
                break;
        }

        // A url extra is loaded after the switch, so if a type page was also requested, this load
        // is issued last.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadPage(pageUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both UMShareAPI and the web view, so neither depends on the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);

        // 分享跳转回来的逻辑
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (webView != null) {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The close button appears after the first step back, letting the user leave in one tap
        // instead of unwinding the whole history.
        if (webView.canGoBack()) {
            webView.goBack();
            closeButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The tv_back case repeats onBackPressed, so the on-screen back and the system back behave
        // the same.
        switch (view.getId()) {
            case R.id.tv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_RightTitle:
            case R.id.iv_RightTitle:
                if (!TextUtils.isEmpty(clickUrl)) {
                    webView.loadUrl(clickUrl);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开启X页面
        HashMap<String, Object> map = new HashMap<>();
        // These settings are applied before setContentView, that is, before the layout and its web
        // view are inflated.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        setContentView(R.layout.discover_main_ft);
        ViewUtils.inject(this);
        // Saving passwords is turned off before any page loads.
        webView.getSettings().setSavePassword(false);
        initComponentEvent();
        initComponentValue();
        // statisticsData is set only when the url extra equals the base URL plus this exact path;
        // any other page leaves it unchanged.
        if ((UrlUtils.getBaseUrl() + "/app/views/cn/thesis.html").equals(pageUrl)) {
            statisticsData = ResourceLoader.create(SubjectEnum.CHINESE.getSubjectId(), 7, SubjectEnum.CHINESE, "作文宝典,此处资源id为科目id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is detached from its parent before destroy, so the destroyed view is no
        // longer part of the layout.
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();

        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        // Lets the web view run its own stop handling.
        super.onStop();
        if (null != webView) {
            webView.handleStop();

        }
    }

    /**
     * Adds NEW_TASK when the context is not a BaseActivity, for example a service or application
     * context.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        String orginUrl = "";
        String overMaxUrl = "";
        String value = "";
        // 获取超过 url 长度的参数
        String k_exist_key = "k_exists_app_local_key";
        // Shortens URLs over 4000 characters. The URL is decoded and split at the first '?'. The
        // query is stored through CacheUtils under a key from KeyUtils.createKey. The URL is
        // rebuilt as path?k_exists_app_local_key=key, so a 5000-character URL becomes its path
        // plus that single short parameter.
        if (url.length() > 4000) {
            try {
                orginUrl = URLDecoder.decode(url, "UTF-8");
                overMaxUrl = orginUrl.substring(0, orginUrl.indexOf("?"));
                value = orginUrl.substring(orginUrl.indexOf("?") + 1);
                String key = KeyUtils.createKey(value);
                CacheUtils.putString(context, key, value);
                url = overMaxUrl + "?" + k_exist_key + "=" + key;
            } catch (Exception e) {
                e.printStackTrace();
                // If decoding or splitting fails, for example when there is no '?' and substring
                // gets -1, overMaxUrl is still empty. The url then becomes empty, and
                // initComponentValue skips it.
                url = overMaxUrl;
            }
        }

        intent.putExtra("url", url);
        context.startActivity(intent);

    }
}
