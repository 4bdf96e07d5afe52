/*
 * Runs the app's OwnApplication start-up under Robolectric with a native library folder set first.
 */
package start;

import com.pelbelor.xxxx.aphone.OwnApplication;

/**
 * The host's part under Robolectric (robolectric.properties): a device gives the application a native
 * library folder, which Fresco's SoLoader reads in OwnApplication.onCreate; Robolectric leaves it unset.
 */
public class HostApplication extends OwnApplication {

    @Override
    public void onCreate() {
        // This must come before super.onCreate, which reads it.
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
