/*
 * Receives a result as a list of strings plus an index, and returns nothing.
 */
package app.richtext;

import java.util.List;

public interface PermissionResultListener {
    void onResult(List<String> values, int index);
}
