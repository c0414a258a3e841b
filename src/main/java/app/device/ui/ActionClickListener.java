/*
 * Click handler that forwards a click on any view to the access-device screen's QR-code scan.
 */
package app.device.ui;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;

public class ActionClickListener implements View.OnClickListener {
    public final AccessDeviceActivity activity;

    public ActionClickListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.scanQrCode();
    }
}
