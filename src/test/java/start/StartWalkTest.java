/*
 * tap() and check() share hit(), which copies the order in which a ViewGroup hands a touch on, and
 * reaches(), which accepts the hit view or any view inside the control. follow() swaps the
 * activity field, which every helper reads, for the next activity started. idle() draws a frame
 * after each 100 ms looper step into one reused bitmap.
 */
package start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.english.activity.home.GuideActivity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.pelbelor.xxxx.aphone.qiaokao.BookSelectActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zhl.common.request.BackendTestBase;

/**
 * The way in from the launcher on a 360 x 740 dp phone, every step a touch at the control's centre:
 * each control on each screen has a size, lies on the screen (or in a list that scrolls), shows a word
 * or a picture, and is the view that a touch at its centre lands on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest extends BackendTestBase {
    /**
     * The screen under test; follow() replaces it and every helper reads it.
     */
    private Activity activity;
    /**
     * Created once at the decor's first laid-out size and reused for every frame drawn afterwards.
     */
    private Bitmap frame;

    @Test
    public void fromTheLauncherEveryControlOnTheWayHasItsPlaceAndTakesATouch() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(GuideActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The two consent dialogs are found by fragment tag; each is checked as its own window
        // before its right button is tapped.
        for (String dialog : new String[]{"KOPAgreementDialog", "KOPExplainDialog"}) {
            idle(3);
            View agree = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog)).getDialog().findViewById(R.id.btn_right);
            check(agree.getRootView());
            tap(agree);
        }
        follow(LoginActivity.class);
        check(root());
        ((EditText) activity.findViewById(R.id.et_account)).setText("xiaoming");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        tap(activity.findViewById(R.id.btn_login));
        follow(FrameHomeActivity.class);
        idle(10);
        tap(activity.findViewById(R.id.welcome_guide)); // 首次进入首页的引导，点任意处关闭
        idle(5);
        check(root());
        // Tabs are found by their words and tapped through their clickable rows.
        for (String tab : new String[]{"巧学", "巧考", "同学圈", "学习"}) {
            tap(text(tab));
            idle(10);
            check(root());
        }
        tap(activity.findViewById(R.id.iv_user_head));
        idle(10);
        // Checks the opened drawer's subtree rather than the whole window.
        View drawer = activity.findViewById(R.id.drawerLayout);
        check(drawer);
        tap(text("我的教材"));
        follow(BookSelectActivity.class);
        check(root());
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Returns the first shown TextView, in depth-first order, whose text equals the word exactly;
     * contentEquals also matches styled text.
     */
    private View text(String text) {
        List<View> all = new ArrayList<>();
        shown(root(), all);
        for (View view : all) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " on " + activity.getClass().getSimpleName());
    }

    /** Runs the main looper 100 ms at a time, drawing a frame after each as a device does (a drawer settles while drawn). */
    private void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View decor = root();
            // Nothing is drawn until the window has been laid out, since its width is 0 before
            // that.
            if (decor.getWidth() > 0) {
                if (frame == null) {
                    frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                }
                decor.draw(new Canvas(frame));
            }
        }
    }

    private void follow(Class<? extends Activity> next) {
        // getNextStartedActivity removes each intent it returns, so the last one with a component
        // is kept across polls until it names the expected class.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            idle(1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null && next.getName().equals(started[0].getComponent().getClassName());
        });
        // The next activity is built from the intent that started it, then given one second of
        // looper time.
        activity = Robolectric.buildActivity(next, started[0]).setup().get();
        idle(10);
    }

    /** A touch down and up at the centre of the control's visible part, sent to its window; a word's control is its clickable row. */
    private void tap(View control) {
        // A touch goes to the nearest clickable ancestor, e.g. from a tab's word to its clickable
        // row.
        while (!control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        Rect seen = new Rect();
        // The touch point is the centre of the visible part, not of the whole view, so a partly
        // clipped control is still touched where it shows.
        assertTrue(name(control) + " is not on the screen", control.isShown() && control.getGlobalVisibleRect(seen) && !seen.isEmpty());
        View window = control.getRootView();
        View target = hit(window, seen.exactCenterX(), seen.exactCenterY());
        // If the top clickable view at that point is neither the control nor inside it, the touch
        // would go elsewhere.
        assertTrue(name(control) + " is covered by " + name(target), reaches(target, control));
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        // Up follows down by 50 ms at the same point, a short tap with no movement.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        idle(3);
    }

    /** Every shown control below part: not 0 px, on the window unless a list or pager scrolls it, with a word or a picture, and reached by a touch. */
    private void check(View part) {
        View window = part.getRootView();
        List<View> all = new ArrayList<>();
        shown(part, all);
        for (View view : all) {
            boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
            // Only clickable views, non-empty text views and images with a drawable are checked;
            // plain layouts are skipped.
            if (!view.isClickable() && !text && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
                continue;
            }
            String where = activity.getClass().getSimpleName() + ": " + name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(where + " is 0 px");
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Positions are in window pixels; a view under a scrolling ancestor may lie partly
            // outside, e.g. the lower rows of a list.
            if (!scrolled(view) && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth() || at[1] + view.getHeight() > window.getHeight())) {
                fail(where + " is off the screen");
            }
            Rect seen = new Rect();
            // The content and cover checks run only for clickable views with a non-empty visible
            // part.
            if (view.isClickable() && view.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
                assertTrue(where + " shows no word or picture", text || view.getBackground() != null
                        || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                        || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
                View target = hit(window, seen.exactCenterX(), seen.exactCenterY());
                assertTrue(where + " is covered by " + name(target), reaches(target, view));
            }
        }
    }

    /**
     * True when the control is the hit view or one of its ancestors, so a touch on a child still
     * counts for its clickable parent; a null hit gives false.
     */
    private static boolean reaches(View target, View control) {
        for (View view = target; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == control) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by class name as well as AbsListView, so widgets such as NestedScrollView,
     * RecyclerView, ViewPager or SwipeRefreshLayout count as scrolling parents.
     */
    private static boolean scrolled(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            String type = parent.getClass().getSimpleName();
            if (parent instanceof AbsListView || type.contains("Scroll") || type.contains("RecyclerView") || type.contains("Pager") || type.contains("Refresh")) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at (x, y) goes to, as ViewGroup hands it on: the top child under it first, then a clickable parent. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is not VISIBLE, or whose box in window coordinates excludes the point, takes
        // no touch; the right and bottom edges are exclusive.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            // List.sort is stable, so children with equal Z keep their drawing order, and scanning
            // from the end tries the one drawn last first.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View target = hit(children.get(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        // If no child takes the touch, the view takes it only if it is clickable, so null means
        // nothing clickable lies at the point.
        return view.isClickable() ? view : null;
    }

    /**
     * Collects VISIBLE views in pre-order; an INVISIBLE or GONE view hides its whole subtree.
     */
    private static void shown(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() > 0 ? "@" + view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
