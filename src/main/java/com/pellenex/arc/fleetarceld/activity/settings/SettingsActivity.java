/*
 * Shows the settings list and acts on its entries. SettingsAdapter receives this activity as its
 * EventCallback. onEvent maps each event id to an action: edit profile, the two legal documents,
 * the manual, about, the store listing and system status. Legal documents open in a non-cancelable
 * dialog whose WebView loads a bundled asset page.
 */
package com.pellenex.arc.fleetarceld.activity.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.ManualActivity;
import com.pellenex.arc.fleetarceld.activity.profile.EditProfileActivity;

import app.callback.EventCallback;
import app.eld.ui.SettingsAdapter;
import app.home.DutyStatusActivity;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

public class SettingsActivity extends DutyStatusActivity implements EventCallback {

    public RecyclerView settingsList;

    public AlertDialog eulaDialog;

    @Override
    public void setupViews() {
        super.setupViews();
        this.settingsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.settingsList.setAdapter(new SettingsAdapter(this));
    }

    @Override
    public void onEvent(int eventId, Object params) {
        Intent intent;
        // Ids outside 0 to 6 do nothing. Every case returns directly except the store fallback,
        // which breaks out to the shared startActivity after the switch.
        switch (eventId) {
            case 0: {
                intent = new Intent(this, EditProfileActivity.class);
                // The profile screen reads this value with getLongExtra to load the user.
                intent.putExtra(EditProfileActivity.EditProfileExtras.userIdExtra, DriverSessionPrefs.getUserId(this));
                startActivity(intent);
                return;
            }
            case 1: {
                this.showLegalDocument(1);
                return;
            }
            case 2: {
                this.showLegalDocument(2);
                return;
            }
            case 3: {
                AppUtils.startActivity(this, ManualActivity.class);
                return;
            }
            case 4: {
                AppUtils.startActivity(this, AboutActivity.class);
                return;
            }
            case 5: {
                // The market: scheme opens a store app; when none handles it, startActivity throws
                // ActivityNotFoundException and the web listing is used instead.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
                intent1.addFlags(1208483840);
                try {
                    this.startActivity(intent1);
                    return;
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    intent1 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    // Assigned to intent so the startActivity after the switch opens the web page.
                    intent = intent1;
                }
                break;
            }
            case 6: {
                AppUtils.startActivity(this, SystemStatusActivity.class);
                return;
            }
            default:
                return;
        }
        this.startActivity(intent);
    }

    @Override
    public void onDrawerReady() {
        this.settingsList = (RecyclerView) this.findViewById(R.id.recycler_view);
    }

    public final void showLegalDocument(int documentId) {
        // A dialog already showing is left alone, so repeated taps do not stack dialogs.
        if (this.eulaDialog != null && this.eulaDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        View dialogView = inflater.inflate(R.layout.activity_webview, null, false);
        WebView webView = (WebView) dialogView.findViewById(R.id.webview);
        // documentId 1 loads mobile_application_eula.html; any other value, such as 2, loads the
        // privacy policy page.
        webView.loadUrl(String.format("file:///android_asset/eula/%s", documentId == 1 ? "mobile_application_eula.html" : "mobile_application_privacy_policy.html"));

        // Not cancelable, so back presses and outside taps are ignored and only OK closes it; the
        // dialog is kept in eulaDialog for the guard above.
        this.eulaDialog = new AlertDialog.Builder(this).setTitle(R.string.pellenex_end_user_license_agreement).setView(dialogView).setCancelable(false).setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        this.eulaDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        setupViews();
    }
}
