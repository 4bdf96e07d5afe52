/*
 * record appends to one static list shared by all callers; for example, page 3 with action 1 is
 * stored as "3|1".
 */
package event;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面统计：每次记入 records（页面|动作）
 */
public class PageStatistics {

    public static final List<String> records = new ArrayList<>();

    public static void record(int page, int action) {
        records.add(page + "|" + action);
    }
}
