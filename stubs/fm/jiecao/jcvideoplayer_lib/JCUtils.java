/*
 * Stand-in for JiaoZi's JCUtils (not served here): the saved play position of each url, kept in
 * shared preferences as the library does.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;

public class JCUtils {

    public static void clearSavedProgress(Context context, String url) {
        // A null or empty url removes one key here, where JiaoZi clears every saved position.
        context.getSharedPreferences("JCVD_PROGRESS", Context.MODE_PRIVATE).edit().remove(url).apply();
    }
}
