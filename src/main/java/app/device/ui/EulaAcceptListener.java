/*
 * Dialog handler that records EULA acceptance in the driver session preferences and closes the
 * dialog.
 */
package app.device.ui;

import android.content.DialogInterface;

import app.prefs.DriverSessionPrefs;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;

public class EulaAcceptListener implements DialogInterface.OnClickListener {
    public final AccessDeviceActivity activity;

    public EulaAcceptListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is put and saved before the dismiss call.
        DriverSessionPrefs.getInstance(activity).booleanPref("eulaAccepted").put(Boolean.TRUE).save();
        dialog.dismiss();
    }

}
