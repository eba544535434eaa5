/*
 * Robolectric tests that the package's launcher intent opens SplashActivity under the
 * RamNathAppController application. They check that the splash stores "en" as the language and
 * shows a layout. They also check that it opens DashboardActivity and finishes exactly
 * ViewConstants.SPLASH_TIMEOUT milliseconds after launch, but never if back is pressed first.
 */
package sit.com.ramnathkovind.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sit.com.ramnathkovind.app.AppPreferences;
import sit.com.ramnathkovind.app.RamNathAppController;
import sit.com.ramnathkovind.constants.ViewConstants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStartsSplashThenDashboardAfterTimeout() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RamNathAppController);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Taken before setup, because the delayed start is scheduled during setup and the deadline
        // is measured from that point.
        long launched = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("en", AppPreferences.getLocaleLanguage());
        assertNotNull(shadowOf(splash).getContentView());

        // Advances the paused looper to 1 ms short of the deadline. For example, with launched
        // 100, uptime now 150 and a timeout of T, it idles T - 51 ms and reaches 100 + T - 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + ViewConstants.SPLASH_TIMEOUT - 1 - SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The last millisecond reaches the deadline, so the queued start of DashboardActivity
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnSplashBeforeTimeoutOpensNoDashboard() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Destroying and then idling a full timeout checks that the delayed task, if still queued,
        // starts nothing once the splash is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConstants.SPLASH_TIMEOUT));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
