/*
 * Starts a location refresh for the DVIR form: it swaps the GPS icon for a progress bar, then asks
 * a new LocationHelper, built on the activity, to make sure location is enabled.
 */
package app.belrovan;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

import app.ui.LocationHelper;

public class LocationRefreshListener implements View.OnClickListener {

    public final DvirCreateActivity activity;

    public LocationRefreshListener(DvirCreateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View v) {
        activity.gpsLocationImage.setVisibility(View.GONE);
        activity.gpsLocationProgressBar.setVisibility(View.VISIBLE);
        LocationHelper locationHelper = new LocationHelper(activity);
        locationHelper.ensureLocationEnabled(activity);
    }
}
