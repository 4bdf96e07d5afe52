package zhl.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面，按打开顺序
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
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

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity() {
        return !activities.isEmpty();
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishActivity(Class<? extends Activity> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }
}
