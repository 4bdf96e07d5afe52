/*
 * A WebView that draws a thin load-progress line along its top edge and forwards page events to
 * one ProgressWebViewListener. The view client reports when loading starts and finishes and when
 * the title or URL changes. On a main-frame error it asks the listener to open a fallback page and
 * finishes the activity set by setOnErrorExitActivity. The chrome client writes the progress field
 * that onDraw reads, and keeps the page's file-chooser callback until the hosting activity passes
 * its result to handleActivityResult. setJsBridgeListener exposes a JS object named zhlBridge
 * whose calls are posted to the UI thread.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * 带加载进度条的 WebView（X5 内核的 WebView）：顶部按加载进度画一条进度线，把加载状态、标题和地址的变化回调给页面；
 * 主页面加载失败时打开备用页并关闭所在页面；网页选文件的结果经 handleActivityResult 交回网页
 */
public class ProgressWebView extends WebView {

    /**
     * Callbacks the hosting page receives; while no listener is set, every call is skipped.
     */
    public interface ProgressWebViewListener {
        void onLoadingStateChanged(WebView webView, boolean isLoading);

        void onVisibilityChanged(boolean isVisible);

        void onOpenFallbackPage();

        void onTitleAndUrlChanged(WebView webView, String originalUrl, String loadUrl);

        void onTitleReceived(WebView webView, String s);

        void onPageFinished(WebView webView, String s);
    }

    /** 网页通过 JS 桥调用的原生功能 */
    public interface JsBridgeListener {
        void onEditPicture(String picPath, String picId);

        void onPrint(int index);

        void onHideLoading();

        void onShowLoading();

        void onCapture(String path, int index, boolean finishAfter, String source, boolean dither);
    }

    /**
     * Request code used both to launch the chooser and to recognise its result in
     * handleActivityResult.
     */
    private static final int REQUEST_FILE_CHOOSER = 5101;

    private final Paint progressPaint = new Paint();
    /**
     * Load progress in percent from the chrome client; at 100 no line is drawn, so nothing shows
     * before the first load reports progress.
     */
    private int progress = 100;
    private ProgressWebViewListener listener;
    /**
     * Activity finished after a main-frame load error; when null, the error only triggers the
     * fallback callback.
     */
    private Activity errorExitActivity;
    /**
     * Pending chooser callback from the page, held from onShowFileChooser until
     * handleActivityResult answers it and clears it.
     */
    private ValueCallback<Uri[]> fileCallback;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        // JavaScript must be on for pages to reach the zhlBridge object.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    // Loading starts: report the busy state, then the original and the requested
                    // URL so the page can update its title bar.
                    listener.onLoadingStateChanged((WebView) view, true);
                    listener.onTitleAndUrlChanged((WebView) view, view.getOriginalUrl(), url);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (listener != null) {
                    listener.onLoadingStateChanged((WebView) view, false);
                    listener.onPageFinished((WebView) view, url);
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on subresources are ignored; only a failing main document leads to the
                // fallback.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (listener != null) {
                    listener.onOpenFallbackPage();
                }
                // The finish comes after onOpenFallbackPage, so the listener can open the fallback
                // page before the current activity closes.
                if (errorExitActivity != null) {
                    errorExitActivity.finish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // Store the percentage and redraw; onDraw turns it into the line width.
                progress = newProgress;
                invalidate();
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (listener != null) {
                    listener.onTitleReceived((WebView) view, title);
                    // The title can arrive after onPageStarted, so title and URLs are reported
                    // again, this time with the URL the view now shows.
                    listener.onTitleAndUrlChanged((WebView) view, view.getOriginalUrl(), view.getUrl());
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The result can only come back through an activity, so without one the chooser is
                // declined.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // Stored before launching so handleActivityResult can answer the page; a second
                // chooser before any result replaces this callback.
                fileCallback = callback;
                ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    public void setProgressWebViewListener(ProgressWebViewListener listener) {
        this.listener = listener;
    }

    /** 主页面加载失败时要关闭的页面 */
    public void setOnErrorExitActivity(Activity activity) {
        errorExitActivity = activity;
    }

    /** 网页的 JS 桥：网页调用 zhlBridge 的方法，在界面线程转给 listener */
    public void setJsBridgeListener(final JsBridgeListener bridge) {
        // Bridge methods are called off the UI thread, so each posts its call to this view's UI
        // thread before reaching the listener.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void editPicture(String picPath, String picId) {
                post(() -> bridge.onEditPicture(picPath, picId));
            }

            @JavascriptInterface
            public void print(int index) {
                post(() -> bridge.onPrint(index));
            }

            @JavascriptInterface
            public void hideLoading() {
                post(bridge::onHideLoading);
            }

            @JavascriptInterface
            public void showLoading() {
                post(bridge::onShowLoading);
            }

            @JavascriptInterface
            public void capture(String path, int index, boolean finishAfter, String source, boolean dither) {
                post(() -> bridge.onCapture(path, index, finishAfter, source, dither));
            }
        }, "zhlBridge");
    }

    /** 打印前：白底、不画进度线 */
    public void prepareForPrint() {
        setBackgroundColor(Color.WHITE);
        // Setting progress to 100 stops onDraw from drawing the line, so it does not appear in the
        // printout.
        progress = 100;
        invalidate();
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    /** 所在页面 onActivityResult 时调用：把选中的文件交回网页 */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and any result that arrives while no chooser is pending.
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        // parseResult maps the result code and intent to the chosen URIs; the callback is then
        // cleared so each chooser is answered only once.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
    }

    /** 所在页面 onStop 时调用：停止加载 */
    public void handleStop() {
        stopLoading();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            // Reports true only for VISIBLE; INVISIBLE and GONE both report false.
            listener.onVisibilityChanged(visibility == VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            // Drawn at the scroll offset so it stays at the top of the visible area while the page
            // scrolls; it is 6 pixels tall, and at 40 percent on a 1000-pixel-wide view it is 400
            // pixels long.
            canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth() * progress / 100f,
                    getScrollY() + 6, progressPaint);
        }
    }
}
