/*
 * Handles a tap on the Driving status. Only the main driver may record it: the co-driver gets a
 * toast, and only the main driver reaches the shared onDutyStatusClicked handler.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

import app.prefs.DriverSessionPrefs;

public class DrivingClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public DrivingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The role comes from the stored session, so it reflects the last applyRole or role
        // switch.
        boolean isMainDriver = DriverSessionPrefs.isMainDriver(activity.getBaseContext());
        if(isMainDriver) {
            HomeActivity.onDutyStatusClicked(activity, activity.drivingImageView, R.string.driving, EldEventCode.DRIVING);
        }
        else {
            activity.showToast(R.string.co_driver_cant_driver);
        }

    }
}
