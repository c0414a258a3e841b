/*
 * Dialog button handler that finishes the access-device activity, whichever button index is
 * pressed.
 */
package app.device.ui;

import android.content.DialogInterface;

import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {

    public final AccessDeviceActivity activity;

    public FinishActivityListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int item) {
        activity.finish();
    }
}
