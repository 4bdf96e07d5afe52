/*
 * Process-wide recorder of task and value events. Each call appends a pipe-joined line to the
 * public events list, such as completeTask|KEY or onEvent|KEY|5, and logs it under the Analytics
 * tag. The list is a plain ArrayList with no locking.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务和行为统计：每个事件记入 events（事件名|参数）
 */
public class Analytics {

    private static final Analytics instance = new Analytics();

    public final List<String> events = new ArrayList<>();

    public static Analytics getInstance() {
        return instance;
    }

    /**
     * 完成一项任务（如 VC_TASK_MATHSPOKEN）
     */
    public void completeTask(String taskKey) {
        events.add("completeTask|" + taskKey);
        Log.d("Analytics", "completeTask " + taskKey);
    }

    /**
     * 带数值的事件（如任务得分）
     */
    public void onEvent(String eventKey, int value) {
        events.add("onEvent|" + eventKey + "|" + value);
        Log.d("Analytics", "onEvent " + eventKey + " " + value);
    }
}
