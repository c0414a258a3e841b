/*
 * Click handler that opens the device scan screen. It does so only when the activity's motion
 * check passes; otherwise that check shows its own alert.
 */
package app.device.ui;

import android.view.View;

import app.ui.AppUtils;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.activity.device.ScanDeviceActivity;

public class ScanDeviceClickListener implements View.OnClickListener {
    public final AccessDeviceActivity activity;

    public ScanDeviceClickListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // A false result means the vehicle is in motion, and the scan screen is not started.
        if(activity.checkNotInMotionWithAlert()) {
            AppUtils.startActivity(activity, ScanDeviceActivity.class);
        }
    }
}
