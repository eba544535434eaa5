/*
 * Splash screen that resets the app language to English on each launch, shows the splash layout,
 * and after a delay replaces itself with the dashboard.
 */
package sit.com.ramnathkovind.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Locale;

import sit.com.ramnathkovind.R;
import sit.com.ramnathkovind.Utils.Utils;
import sit.com.ramnathkovind.app.AppPreferences;
import sit.com.ramnathkovind.constants.ViewConstants;

public class SplashActivity extends Activity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the splash layout inflates with English
        // resources. The saved code is also reset, so the dashboard opens with the English
        // background.
        Utils.setLocale(new Locale("en"), SplashActivity.this);
        AppPreferences.setLocaleLanguage("en");
        setContentView(R.layout.activity_splash);
        handler = new Handler();
        // After SPLASH_TIMEOUT ms the dashboard opens, unless the splash is destroyed first. Calling
        // finish keeps the splash out of the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDashboardScreen();
            }
        }, ViewConstants.SPLASH_TIMEOUT);
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending runnable and message on this handler, including the
        // delayed dashboard launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadDashboardScreen() {
        finish();
        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
    }
}
