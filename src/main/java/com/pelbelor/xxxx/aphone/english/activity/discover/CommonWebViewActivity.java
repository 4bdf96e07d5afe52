/*
 * Hosts a web page in a ProgressWebView under an optional title bar that shows the page's title.
 * The page drives native work in two ways: the JS bridge listener calls back into the
 * package-level methods for capture, print and scripts, and the "zhlApp" JavaScript interface
 * starts and stops oral evaluation. JavaScript-interface calls arrive on a WebView background
 * thread, so they are posted to the main-looper handler first. Results go back to the page by
 * loading javascript: URLs that call page functions such as captureCallback and
 * editPictureCallback.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintManager;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ScreenBitmap;
import com.pelbelor.xxxx.aphone.qiaokao.util.OralEvalManager;
import com.pelbelor.xxxx.aphone.summer.utils.JsStringUtil;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;
import com.pelbelor.xxxx.aphone.util.DebugLogger;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 应用内网页，可带标题栏（显示网页标题）。网页经 JS 桥（WebViewBridgeListener）可编辑图片、截图、打印，
 * 经 zhlApp 对象做口语评测
 */
public class CommonWebViewActivity extends BaseActivity {
    Context context;
    ProgressWebView mWebView;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One evaluator serves the whole activity; stopOralEval calls stopEval on this same instance.
     */
    final OralEvalManager qkRecordController = new OralEvalManager();
    /** 模式 "0" 的截图先攒在这里，finishAfter 时一起交给网页 */
    final List<String> localCacheFilePaths = new ArrayList<>();
    PermissionRequester permissionRequester;

    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        // When started from a non-Activity context, such as the application, startActivity needs
        // FLAG_ACTIVITY_NEW_TASK or it throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent.putExtra("url", url).putExtra("showTitle", showTitle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setBackgroundResource(R.color.start_primary);
        title.setTextColor(getResources().getColor(R.color.start_text_light));
        title.setPadding(32, 24, 32, 24);
        // The title view is always added but set to GONE when showTitle is false, so the web view
        // takes the full height.
        title.setVisibility(getIntent().getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        mWebView = new ProgressWebView(this);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setJsBridgeListener(new WebViewBridgeListener(this));
        // Exposes this activity to the page as window.zhlApp; the page can call the methods
        // annotated with @JavascriptInterface, oralEval and stopOralEval.
        mWebView.addJavascriptInterface(this, "zhlApp");
        root.addView(title);
        root.addView(mWebView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        // The URL is loaded last, after the bridge and the interface are attached, so the page can
        // call them from its first script.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 退出班级后关闭班级页 */
    public void quitClass() {
        finish();
    }

    /** 重新加载网页 */
    public void refresh() {
        mWebView.reload();
    }

    /** 网页：评测一句话（句子 JSON），结果经 oralEvalCallback 回到网页 */
    @JavascriptInterface
    public void oralEval(String sentenceJson) {
        // The JSON is parsed on the calling thread, and the evaluation task is then posted to the
        // main thread. Malformed JSON makes Gson throw here.
        handler.post(new OralEvalTask(this, new Gson().fromJson(sentenceJson, LessonSentenceEntity.class)));
    }

    /** 网页：读完了，结束录音并评分 */
    @JavascriptInterface
    public void stopOralEval() {
        handler.post(qkRecordController::stopEval);
    }

    void excuteScript(String script) {
        // Loading a "javascript:" URL runs the script in the current page without navigating away
        // from it.
        mWebView.loadUrl(script);
    }

    /** 用系统打印服务打印当前网页，index 为网页要打印的页 */
    void startPrint(int index) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name joins the app name and the index; index 3 gives the app name followed by
        // "-3".
        String jobName = getString(R.string.app_name) + "-" + index;
        printManager.print(jobName, mWebView.createPrintDocumentAdapter(jobName), null);
    }

    /** 把网页当前画面截下来，按 mode 处理（见 ScreenshotDoneTask） */
    void captureWebView(String mode, int index, boolean finishAfter, boolean dither) {
        DebugLogger.getInstance().log("qz-----capture " + mode + " " + index);
        Bitmap bitmap = null;
        // Before layout the measured size is 0, so nothing is drawn and the callback receives
        // null.
        if (mWebView.getMeasuredWidth() > 0 && mWebView.getMeasuredHeight() > 0) {
            bitmap = Bitmap.createBitmap(mWebView.getMeasuredWidth(), mWebView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            mWebView.draw(new Canvas(bitmap));
        }
        // The bitmap matches the view's measured size. finishAfter, mode and dither are passed
        // straight to ScreenshotCallback.
        new ScreenshotCallback(this, finishAfter, mode, dither).onScreenshot(bitmap == null ? null : new ScreenBitmap(bitmap));
    }

    /** 网页直接给出图片（base64，可带 data: 前缀）时不截屏，用这张图 */
    void captureFromSource(String source, String mode) {
        // Everything up to the first comma is dropped, so "data:image/png;base64,<data>" decodes
        // only <data>. With no comma, indexOf gives -1 and the whole string is decoded. Bytes that
        // are not an image give a null bitmap.
        byte[] bytes = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Images supplied by the page always use finishAfter true and no dithering.
        new ScreenshotCallback(this, true, mode, false).onScreenshot(bitmap == null ? null : new ScreenBitmap(bitmap));
    }

    /** 透明处垫白底，打印和裁剪都按白纸处理 */
    Bitmap processBitmap(Bitmap bitmap) {
        // Draws into a fresh ARGB_8888 bitmap of the same size that is filled with white first, so
        // transparent pixels come out white. The input bitmap is left unchanged.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /** 存到缓存目录，返回文件路径（失败为 null） */
    String saveBitmap(Bitmap bitmap, String mode) {
        // System.nanoTime in the name keeps repeated captures with the same mode from overwriting
        // each other.
        File file = new File(getCacheDir(), "capture_" + mode + "_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // On a write error the caller gets null, and any partly written file stays in the
            // cache directory.
            return null;
        }
    }

    /** 截图文件交给网页 */
    void handleCapturedFiles(List<String> paths) {
        // The path list is turned into JSON and escaped to fit inside the double-quoted script
        // argument, so the page receives a JSON string to parse.
        excuteScript("javascript:captureCallback(\"" + JsStringUtil.escape(new Gson().toJson(paths)) + "\")");
        // The list is cleared after sending, so a reused list such as localCacheFilePaths does not
        // send the same paths twice.
        paths.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001：图片编辑完成（4002 带回新图）
        if (requestCode == 4001 && resultCode == 4002 && data != null) {
            // Both extras are escaped before being placed inside the quoted arguments of the
            // callback script.
            excuteScript("javascript:editPictureCallback(\"" + JsStringUtil.escape(data.getStringExtra("edit_pic_id")) + "\",\""
                    + JsStringUtil.escape(data.getStringExtra("edit_pic_local_cache_path")) + "\")");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only when a PermissionRequester has been set.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
