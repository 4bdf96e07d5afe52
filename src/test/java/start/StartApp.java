/*
 * Starts the test backend, points the OAuth URLs at it and opens the chosen activity. It then
 * follows each started activity for up to 100 steps, filling in the login form once if an account
 * is given. Every screen it leaves and the last one have their shown texts printed, and the last
 * one is drawn to a PNG file.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zhl.common.oauth.OauthUrls;
import zhl.common.utils.CacheUtils;

/**
 * The start command (see README "Starting the app"): the backend stand-in plus the app in Robolectric.
 * -Dactivity=<class> [-Dextras=k=v,...] opens that activity instead of the launcher;
 * -Daccount/-Dpassword sign in on the login screen. Prints each screen's texts, saves start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // All four OAuth URLs are set from the server's base URL before the app is opened, so the
        // app's requests go to this server.
        OauthUrls.loginUrl = server.baseUrl() + "/login";
        OauthUrls.apiUrl = server.baseUrl() + "/api";
        OauthUrls.authorizeUrl = server.baseUrl() + "/oauth2/authorize";
        OauthUrls.tokenUrl = server.baseUrl() + "/oauth2/gettoken";
        Context app = RuntimeEnvironment.getApplication();
        String account = System.getProperty("account");
        if (account != null) {
            CacheUtils.putBoolean(app, "KEY_FIRST_IN_APP", true); // 已同意过隐私政策的用户
        }
        String name = System.getProperty("activity");
        // With no activity property the launcher intent is used; a name starting with a dot gets
        // the package name put in front, e.g. ".Foo" becomes the package plus ".Foo".
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        // Each pair splits at its first '=', so "k=a=b" gives key k and value "a=b"; parts without
        // '=', including the empty default, are skipped, and all values are strings.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = open(intent);
        // Each step runs 100 ms of main-looper time and sleeps 30 ms of real time; the loop runs
        // all 100 steps unless the first screen could not be opened.
        for (int step = 0; step < 100 && activity != null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            EditText accountView = activity.findViewById(R.id.et_account);
            if (account != null && accountView != null && accountView.isShown()) {
                accountView.setText(account);
                ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.btn_login).performClick();
                // Cleared so that the form is filled and submitted only once.
                account = null;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The screen being left is printed before switching; a class that cannot be loaded
                // keeps the current screen.
                print(activity);
                Activity opened = open(next);
                activity = opened != null ? opened : activity;
            }
        }
        print(activity);
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a window that has not been laid out still
        // gives a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    /**
     * Opens any loadable Activity subclass through Robolectric with the given intent; a missing
     * class prints a marker and returns null.
     */
    private Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("== " + name + " (not built)");
            return null;
        }
    }

    /**
     * Prints the activity's window texts, then those of each DialogFragment that holds a dialog,
     * since a dialog has its own window outside the activity's view tree.
     */
    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("-- " + fragment.getClass().getSimpleName());
                    texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
    }

    private void texts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView prints its hint in brackets, e.g. "[hint]", or nothing if it has
            // no hint.
            String text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() != null ? "[" + textView.getHint() + "]" : "";
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
