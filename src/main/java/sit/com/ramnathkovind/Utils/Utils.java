/*
 * Static helpers for activities: switching the app's locale in place, reporting whether an active
 * network is connected, and showing or dismissing a progress dialog held in one static field. Each
 * show call replaces that field, so dismissProgressDialog reaches only the most recently shown
 * dialog.
 */
package sit.com.ramnathkovind.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class Utils {

    private static ProgressDialog progressDialog;

    /**
     * Makes the locale the default and updates the context's resources to it, so strings reload
     * in it.
     */
    public static void setLocale(Locale locale, Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo, which means there is no active network, yields false before
        // isConnected is ever called.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProgressDialog(Context context, boolean cancelable, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second dismiss call does nothing.
        progressDialog = null;
    }
}
