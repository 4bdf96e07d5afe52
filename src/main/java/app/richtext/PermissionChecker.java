/*
 * Single check that returns a boolean for a list of strings and an index.
 */
package app.richtext;

import java.util.List;

public interface PermissionChecker {
    boolean hasPermissions(List<String> values, int index);
}
