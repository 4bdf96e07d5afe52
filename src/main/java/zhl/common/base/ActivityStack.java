/*
 * Keeps one shared list of activities in the order they were added, with the newest at the end.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy; add and remove are
 * package-private, so other packages cannot change the list. Queries walk from the end and skip
 * activities that are already finishing. The finish methods loop over a copy of the list, so later
 * removals do not disturb the loop.
 */
package zhl.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面，按打开顺序
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Holds strong references to each activity until remove is called from BaseActivity.onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    /** 最上层未在结束中的界面 */
    public Activity getTopActivity() {
        // Walks from newest to oldest. Returns null when the list is empty or when every activity
        // in it is finishing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    /** 最上层是网页界面（CommonWebViewActivity）：班级对话框关闭、退出班级时由它刷新、关闭 */
    public boolean hasActivity() {
        return isTopNamed("CommonWebViewActivity");
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishActivity(Class<? extends Activity> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so subclasses of type are not finished.
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    private boolean isTopNamed(String simpleName) {
        Activity top = getTopActivity();
        // Compares only the simple class name, so classes with the same name in different packages
        // also match.
        return top != null && top.getClass().getSimpleName().equals(simpleName);
    }

    /** 背诵课文首页、课文列表、课文详情在最上层 */
    public boolean isReciteHomeOnTop() {
        return isTopNamed("ReciteArticleHomeActivity");
    }

    public boolean isReciteListOnTop() {
        return isTopNamed("ReciteListActivity");
    }

    public boolean isReciteDetailOnTop() {
        return isTopNamed("ReciteArticleDetailActivity");
    }

    /** 背诵课文流程中的界面（chinese.activity.recite 包下）在最上层 */
    public boolean isRecitingOnTop() {
        Activity top = getTopActivity();
        // Checks a prefix of the full class name, so activities in subpackages of the recite
        // package match too.
        return top != null && top.getClass().getName().startsWith("com.pelbelor.xxxx.aphone.chinese.activity.recite.");
    }

    /** 结束最上层未在结束中的界面 */
    public void finishTopActivity() {
        Activity top = getTopActivity();
        if (top != null) top.finish();
    }
}
