/*
 * Robolectric tests of DashboardActivity covering language-dependent backgrounds, the language
 * buttons, the two tabs, sharing, the like and I-support buttons, and fonts. Before each test a
 * local CounterServer is started and its URL is written into the static
 * ViewConstants.REGISTER_URL, so the activity's posts reach it and server.count() shows how many
 * arrived. The server is stopped after each test. Each test builds a fresh, fully set up activity
 * through start().
 */
package sit.com.ramnathkovind.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.util.Locale;

import counterservice.CounterServer;
import sit.com.ramnathkovind.R;
import sit.com.ramnathkovind.app.AppPreferences;
import sit.com.ramnathkovind.constants.ViewConstants;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * CODES and BACKGROUNDS are parallel: index i pairs a language code with the background
     * resource expected for it. The language buttons in languageButtonsSetLocaleStoreItAndRestart
     * are listed in the same order.
     */
    private static final String[] CODES = {"en", "ta", "hi"};
    private static final int[] BACKGROUNDS = {R.mipmap.bg_img, R.mipmap.ta_bg, R.mipmap.hi_bg};

    private CounterServer server;

    @Before
    public void startCounterService() throws Exception {
        server = new CounterServer();
        ViewConstants.REGISTER_URL = server.url();
    }

    @After
    public void stopCounterService() {
        server.stop();
    }

    private static DashboardActivity start() {
        // setup() runs create, start and resume, so views exist and click listeners are attached
        // before a test touches them.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static int backgroundOf(View view) {
        // Compares backgrounds by the resource id the drawable was created from, which
        // Robolectric's shadow records.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void backgroundFollowsStoredLanguage() {
        for (int i = 0; i < CODES.length; i++) {
            AppPreferences.setLocaleLanguage(CODES[i]);
            assertEquals(CODES[i], BACKGROUNDS[i], backgroundOf(start().findViewById(R.id.main_LL)));
        }
        // An empty code and an unknown code must both leave the layout with a ColorDrawable rather
        // than a language-specific image.
        for (String code : new String[] {"", "xx"}) {
            AppPreferences.setLocaleLanguage(code);
            assertTrue(code, start().findViewById(R.id.main_LL).getBackground() instanceof ColorDrawable);
        }
    }

    @Test
    public void languageButtonsSetLocaleStoreItAndRestart() {
        int[] buttons = {R.id.en_lang_btn, R.id.ta_lang_btn, R.id.hi_lang_btn};
        for (int i = 0; i < buttons.length; i++) {
            DashboardActivity activity = start();
            // One click is expected to change the JVM default locale, the activity's resource
            // configuration and the stored preference, and then to finish the activity.
            activity.findViewById(buttons[i]).performClick();

            assertEquals(CODES[i], Locale.getDefault().getLanguage());
            assertEquals(CODES[i], activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals(CODES[i], AppPreferences.getLocaleLanguage());
            assertTrue(activity.isFinishing());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            // filterEquals ignores extras, so this checks that the restart targets the same
            // component with the same action, data and categories.
            assertTrue(restart.filterEquals(activity.getIntent()));
            // A new activity built from the restart intent must show the new language's
            // background, which proves the preference is read when the activity is recreated.
            DashboardActivity restarted = Robolectric.buildActivity(DashboardActivity.class, restart).setup().get();
            assertEquals(BACKGROUNDS[i], backgroundOf(restarted.findViewById(R.id.main_LL)));
        }
    }

    /**
     * Checks that shown is visible and hidden is gone, and that selectedTab has the selected blue
     * edge while otherTab has the unselected one.
     */
    private static void assertTab(Activity activity, int selectedTab, int shown, int otherTab, int hidden) {
        assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(hidden).getVisibility());
        assertEquals(R.drawable.edge_selection_blue_button, backgroundOf(activity.findViewById(selectedTab)));
        assertEquals(R.drawable.edge_unselection_blue_button, backgroundOf(activity.findViewById(otherTab)));
    }

    @Test
    public void tabsSwapCountsAndBackgrounds() {
        DashboardActivity activity = start();
        assertTab(activity, R.id.profile_btn, R.id.profile_cnt, R.id.service_btn, R.id.service_cnt);
        activity.findViewById(R.id.service_btn).performClick();
        assertTab(activity, R.id.service_btn, R.id.service_cnt, R.id.profile_btn, R.id.profile_cnt);
        activity.findViewById(R.id.profile_btn).performClick();
        assertTab(activity, R.id.profile_btn, R.id.profile_cnt, R.id.service_btn, R.id.service_cnt);
    }

    @Test
    public void shareStartsChooserWithTextIntent() {
        DashboardActivity activity = start();
        activity.findViewById(R.id.share_btn).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Ram Nath Kovind App:", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ram Nath Kovind App: A Farmer’s Son & Common Man’s President\nNew India’s Pride…India’s New President\n"
                + "https://play.google.com/store/apps/details?id=sit.com.ramnathkovind", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void awaitDismissed(Dialog dialog) throws InterruptedException {
        // Polls up to 400 times at 50 ms, about 20 seconds in all. It idles the paused main looper
        // each time so the HTTP response callback posted to it can run and dismiss the dialog.
        for (int i = 0; i < 400 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void likeAndISupportPostToCounterAndDismissDialog() throws Exception {
        DashboardActivity activity = start();
        int[] buttons = {R.id.like_btn, R.id.isupport_btn};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.reg_loading), shadowOf((ProgressDialog) dialog).getMessage());
            awaitDismissed(dialog);
            // The server starts each test at 0 and each click posts once, so the count is 1 after
            // the like click and 2 after the I-support click.
            assertEquals(i + 1, server.count());
        }

        // With the server stopped the post fails, and the dialog must still be dismissed on that
        // failure path.
        server.stop();
        activity.findViewById(R.id.like_btn).performClick();
        awaitDismissed(ShadowDialog.getLatestDialog());
    }

    @Test
    public void likeAndISupportWithoutNetworkToastAndSendNothing() {
        DashboardActivity activity = start();
        // A null active network makes Utils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int button : new int[] {R.id.like_btn, R.id.isupport_btn}) {
            // Reset so that the latest toast comes from this click alone.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        }
        // Without a network, no progress dialog is shown and no request reaches the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.count());
    }

    private static String fontOf(TextView text) {
        // Robolectric's shadow typeface records the font asset path as its family name.
        return ((ShadowTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void fontsFollowTextStyle() {
        DashboardActivity activity = start();
        assertEquals("fonts/Andada-Bold.otf", fontOf(activity.findViewById(R.id.isupport_btn)));
        TextView text = activity.findViewById(R.id.profile_cnt);
        int[] styles = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC};
        String[] fonts = {"Regular", "Bold", "Italic", "BoldItalic"};
        for (int i = 0; i < styles.length; i++) {
            text.setTypeface(null, styles[i]);
            assertEquals("fonts/Andada-" + fonts[i] + ".otf", fontOf(text));
        }
        Typeface before = text.getTypeface();
        // 4 lies outside Typeface's style constants NORMAL (0) through BOLD_ITALIC (3), and the
        // typeface must stay the very same object.
        text.setTypeface(null, 4);
        assertSame(before, text.getTypeface());
    }
}
