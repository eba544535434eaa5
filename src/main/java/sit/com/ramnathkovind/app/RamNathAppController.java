/*
 * Application subclass with multidex support. At process start it prepares AppPreferences before
 * any activity runs, and keeps itself for getInstance.
 */
package sit.com.ramnathkovind.app;

import android.support.multidex.MultiDexApplication;

public class RamNathAppController extends MultiDexApplication {
    public static final String TAG = RamNathAppController.class.getSimpleName();
    private static RamNathAppController mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity's onCreate, so the preference calls made there find storage
        // ready.
        AppPreferences.setUpDefaults(getApplicationContext());
        mInstance = this;
    }

    public static synchronized RamNathAppController getInstance() {
        return mInstance;
    }
}
