/*
 * Tests for the JavaScript bridge of CommonWebViewActivity, loaded with about:blank and using no
 * test backend. js looks up an object registered on the shadow WebView by name and calls a method
 * on it by reflection, as a page would. Results return to the page as javascript: URLs loaded into
 * the WebView, which lastScript reads back. idleUntil pumps the main looper until such a callback
 * appears.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.activity.PicEditActivity;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewBridgeTest {

    private CommonWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("url", "about:blank");
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().visible().get();
    }

    /** 像网页一样调用 JS 对象的方法 */
    private void js(CommonWebViewActivity activity, String object, String method, Object... args) throws Exception {
        // The shadow WebView keeps every object passed to addJavascriptInterface under its JS
        // name.
        Object target = ((ShadowWebView) shadowOf(activity.mWebView)).getJavascriptInterface(object);
        // Only the name is matched, so the first public method with that name is invoked. The args
        // must fit its parameters, or invoke throws.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(target, args);
                return;
            }
        }
        // An unknown method name fails the test with that name as the message.
        throw new AssertionError(method);
    }

    private String lastScript(CommonWebViewActivity activity) {
        return ((ShadowWebView) shadowOf(activity.mWebView)).getLastLoadedUrl();
    }

    private void idleUntil(CommonWebViewActivity activity, String prefix) throws InterruptedException {
        // Up to 300 rounds of 100 ms looper time plus 10 ms of real sleep, so background threads
        // also get wall-clock time. That is at most 30 s of looper time and about 3 s of real
        // time.
        for (int i = 0; i < 300 && !lastScript(activity).startsWith(prefix); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The message is the last script, so a timeout shows what was loaded instead.
        assertTrue(lastScript(activity), lastScript(activity).startsWith(prefix));
    }

    @Test
    public void aDitheredCaptureIsSavedInBlackAndWhiteAndHandedToThePage() throws Exception {
        CommonWebViewActivity activity = open();
        js(activity, "zhlBridge", "capture", "0", 0, true, "", true);
        idleUntil(activity, "javascript:captureCallback(");
        // The regex strips the leading javascript:captureCallback(" and the trailing "), and the
        // replace undoes the escaped quotes, leaving a JSON array of saved file paths for Gson.
        String json = lastScript(activity).replaceAll("^javascript:captureCallback\\(\"|\"\\)$", "").replace("\\\"", "\"");
        List<String> files = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        assertEquals(1, files.size());
        Bitmap saved = BitmapFactory.decodeFile(files.get(0));
        // Every 7th pixel along the middle row is sampled, and each must be pure black or pure
        // white.
        for (int x = 0; x < saved.getWidth(); x += 7) {
            int p = saved.getPixel(x, saved.getHeight() / 2);
            assertTrue(p == Color.BLACK || p == Color.WHITE);
        }
    }

    @Test
    public void anOralEvaluationScoresTheSentenceForThePage() throws Exception {
        CommonWebViewActivity activity = open();
        js(activity, "zhlApp", "oralEval", "{\"sentence_id\":7,\"english_text\":\"I like apples\"}");
        // Stopping the evaluation is what produces the callback. The JSON inside the script keeps
        // escaped quotes, hence the \\\" in the contains checks.
        js(activity, "zhlApp", "stopOralEval");
        idleUntil(activity, "javascript:oralEvalCallback(");
        assertTrue(lastScript(activity).contains("\\\"sentence_id\\\":7") && lastScript(activity).contains("\\\"score\\\":"));
    }

    @Test
    public void printingAsksForTheLocationPermissionFirst() throws Exception {
        CommonWebViewActivity activity = open();
        js(activity, "zhlBridge", "print", 2);
        // Only the permission purpose dialog is checked; nothing prints without the permission.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PermissionPurposeDialog));
    }

    @Test
    public void anEditedPictureGoesBackToThePage() throws Exception {
        CommonWebViewActivity activity = open();
        js(activity, "zhlBridge", "editPicture", "/sdcard/a.png", "p1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("p1", edit.getStringExtra(PicEditActivity.KEY_EDIT_PIC_ID));
        // The result comes back under request code 4002 with the picture id and cached path. The
        // activity passes both straight to editPictureCallback in that order.
        shadowOf(activity).receiveResult(edit, 4002, new Intent()
                .putExtra("edit_pic_id", "p1").putExtra("edit_pic_local_cache_path", "/cache/b.png"));
        assertEquals("javascript:editPictureCallback(\"p1\",\"/cache/b.png\")", lastScript(activity));
    }
}
