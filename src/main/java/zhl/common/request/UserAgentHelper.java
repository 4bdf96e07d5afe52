/*
 * Builds a User-Agent string from the app's versionName, the Android release and the device model.
 */
package zhl.common.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class UserAgentHelper {

    public static String getUserAgent(Context context) {
        // Stays empty if the package lookup fails, giving for example "zhl_android/ (Android 13; "
        // followed by the model.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "zhl_android/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
