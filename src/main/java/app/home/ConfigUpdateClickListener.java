/*
 * Click handler that acknowledges a configuration-settings change. It first marks the settings as
 * notified in DriverSessionPrefs, then clears the updated flag for the stored config and settings
 * ids through the activity's configUserAccountService. Both ids are passed through unchanged.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.prefs.DriverSessionPrefs;

public class ConfigUpdateClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final Long configId;
    public final Long settingsId;

    public ConfigUpdateClickListener(HomeActivity activity, Long configId, Long settingsId) {
        this.activity = activity;
        this.configId = configId;
        this.settingsId = settingsId;
    }

    @Override
    public void onClick(View view) {
        DriverSessionPrefs.setConfigurationSettingsNotified(true, activity);
        activity.configUserAccountService.setConfigurationSettingsUpdated(configId, settingsId, false);
    }
}
