/*
 * Dashboard screen that swaps between a profile panel and a service panel with two tab buttons,
 * changes the app language, shares a store link and sends a counter request. The language buttons
 * apply the locale through Utils.setLocale, save the code in AppPreferences and restart this
 * activity, so onResume reads the saved code back to choose the background. The like and support
 * buttons share one path: check the network, show a progress dialog, then call
 * requestForActivation, whose callbacks dismiss that dialog. initView must fill the fields before
 * setOnClickListeners uses them.
 */
package sit.com.ramnathkovind.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Locale;

import sit.com.ramnathkovind.R;
import sit.com.ramnathkovind.Utils.Utils;
import sit.com.ramnathkovind.app.AppPreferences;
import sit.com.ramnathkovind.constants.ViewConstants;
import sit.com.ramnathkovind.services.AbstractWebServiceClient;

public class DashboardActivity extends Activity {

    /**
     * Root layout; onResume replaces its background according to the saved language.
     */
    private LinearLayout main_LL;

    private ImageView en_lang_btn, ta_lang_btn, hi_lang_btn;

    private TextView isupport_btn;

    private ImageView like_btn, share_btn;

    /**
     * Content panels for the two tabs; the handlers keep exactly one of them visible.
     */
    private TextView profile_cnt, service_cnt;

    /**
     * Tab buttons; the selected one gets the selection drawable and the other gets the unselection
     * drawable.
     */
    private LinearLayout profile_btn, service_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        initView();
        // Must follow initView, because every listener dereferences fields that initView assigns.
        setOnClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Background image depends on the selected language
        if (!AppPreferences.getLocaleLanguage().equals("null")) {
            // An empty or unrecognised code keeps the layout's own background. getLocaleLanguage
            // returns null until AppPreferences.setUpDefaults has run, so that setup must happen
            // before this screen resumes.
            if (AppPreferences.getLocaleLanguage().equals("en")) {
                main_LL.setBackgroundResource(R.mipmap.bg_img);
            } else if (AppPreferences.getLocaleLanguage().equals("ta")) {
                main_LL.setBackgroundResource(R.mipmap.ta_bg);
            } else if (AppPreferences.getLocaleLanguage().equals("hi")) {
                main_LL.setBackgroundResource(R.mipmap.hi_bg);
            }
        }
    }


    /**
     * Wires every button. The two tab handlers mirror each other, and initView sets the same
     * starting state as the profile handler.
     */
    private void setOnClickListeners() {
        profile_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile tab: show its panel, hide the service panel, then mark profile as the
                // selected button.
                profile_cnt.setVisibility(View.VISIBLE);
                service_cnt.setVisibility(View.GONE);

                profile_btn.setBackgroundResource(R.drawable.edge_selection_blue_button);
                service_btn.setBackgroundResource(R.drawable.edge_unselection_blue_button);
            }
        });
        service_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service tab: the reverse of the profile handler.
                profile_cnt.setVisibility(View.GONE);
                service_cnt.setVisibility(View.VISIBLE);

                profile_btn.setBackgroundResource(R.drawable.edge_unselection_blue_button);
                service_btn.setBackgroundResource(R.drawable.edge_selection_blue_button);
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception raised while building or launching the share chooser is caught and
                // ignored, so the tap then has no effect.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Ram Nath Kovind App:");
                    // The shared text is the tagline, a newline, and then the store link appended
                    // below.
                    String sAux = "Ram Nath Kovind App: A Farmer’s Son & Common Man’s President\nNew India’s Pride…India’s New President\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=sit.com.ramnathkovind";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        en_lang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locale is applied first and the code saved next. The activity then finishes
                // and restarts with its own intent, so the layout is inflated again with the new
                // language's resources and onResume picks the matching background.
                Utils.setLocale(new Locale("en"), DashboardActivity.this);
                AppPreferences.setLocaleLanguage("en");
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
        hi_lang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLocale(new Locale("hi"), DashboardActivity.this);
                AppPreferences.setLocaleLanguage("hi");
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
        ta_lang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLocale(new Locale("ta"), DashboardActivity.this);
                AppPreferences.setLocaleLanguage("ta");
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
        like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast appears. With one, the dialog is shown before the
                // request starts, and the request's callbacks are what dismiss it.
                if (Utils.isNetworkAvailable(DashboardActivity.this)) {
                    Utils.showProgressDialog(DashboardActivity.this, false, getResources().getString(R.string.reg_loading));
                    requestForActivation();
                } else {
                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same path as the like button: network check, progress dialog, request.
        isupport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(DashboardActivity.this)) {
                    Utils.showProgressDialog(DashboardActivity.this, false, getResources().getString(R.string.reg_loading));
                    requestForActivation();
                } else {
                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each field's type must match the view type in activity_dashboard. The screen starts with the
     * profile tab selected.
     */
    private void initView() {
        main_LL = findViewById(R.id.main_LL);
        isupport_btn = findViewById(R.id.isupport_btn);
        like_btn = findViewById(R.id.like_btn);
        profile_btn = findViewById(R.id.profile_btn);
        service_btn = findViewById(R.id.service_btn);
        profile_cnt = findViewById(R.id.profile_cnt);
        service_cnt = findViewById(R.id.service_cnt);
        share_btn = findViewById(R.id.share_btn);
        en_lang_btn = findViewById(R.id.en_lang_btn);
        ta_lang_btn = findViewById(R.id.ta_lang_btn);
        hi_lang_btn = findViewById(R.id.hi_lang_btn);

        profile_cnt.setVisibility(View.VISIBLE);
        service_cnt.setVisibility(View.GONE);

        profile_btn.setBackgroundResource(R.drawable.edge_selection_blue_button);
        service_btn.setBackgroundResource(R.drawable.edge_unselection_blue_button);
    }

    /**
     * Posts an empty parameter set to REGISTER_URL. On both success and failure the handler only
     * dismisses the progress dialog shown by the caller, and the response body is not read.
     */
    public void requestForActivation() {

        RequestParams params = new RequestParams();
        AbstractWebServiceClient.post(ViewConstants.REGISTER_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                // Dismissing here keeps the dialog from staying on screen after a failed request.
                Utils.dismissProgressDialog(DashboardActivity.this);
                if (!Utils.isNetworkAvailable(DashboardActivity.this)) {
                }
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, String response) {
                // The dialog is dismissed whether or not the response is null.
                if (response != null) {
                    Utils.dismissProgressDialog(DashboardActivity.this);
                } else {
                    Utils.dismissProgressDialog(DashboardActivity.this);
                }
            }

        });
    }
}
