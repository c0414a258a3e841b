/*
 * Click handler that sets the exempt-notified flag to true in DriverSessionPrefs, using the home
 * activity as context; nothing here resets it, so repeated clicks change nothing further.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.prefs.DriverSessionPrefs;

public class ConfigToggleClickListener implements View.OnClickListener{

    public final HomeActivity activity;

    public ConfigToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DriverSessionPrefs.setExemptNotified(true, activity);
    }
}
