/*
 * Static wrapper around the default SharedPreferences that holds an activation flag and the chosen
 * language code. setUpDefaults must run first. Until it does, the setters silently do nothing,
 * isAppActivated returns false and getLocaleLanguage returns null. Writes use commit, so they are
 * saved synchronously on the calling thread.
 */
package sit.com.ramnathkovind.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static SharedPreferences sharedPreferences;
    private static final String ACTIVATION_STATUS = "activation_status";

    private static final String LOCALE = "locale_pm";

    /**
     * Every other method depends on this field being set here.
     */
    public static void setUpDefaults(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * To set the activation status
     */
    public static void setActivationStatus(boolean activation) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(ACTIVATION_STATUS, activation);
            editor.commit();
        }
    }

    /**
     * To get the activation status.
     */
    public static boolean isAppActivated() {
        // False both before setup and when the flag was never stored.
        boolean activation = false;
        if (sharedPreferences != null)
            activation = sharedPreferences.getBoolean(ACTIVATION_STATUS, false);
        return activation;
    }

    public static void setLocaleLanguage(String lang) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LOCALE, lang);
            editor.commit();
        }
    }

    /**
     * Returns null before setUpDefaults, an empty string when no code was ever saved, and
     * otherwise the stored code, for example "ta".
     */
    public static String getLocaleLanguage() {
        String lang = null;
        if (sharedPreferences != null)
            lang = sharedPreferences.getString(LOCALE, "");

        return lang;
    }


}
