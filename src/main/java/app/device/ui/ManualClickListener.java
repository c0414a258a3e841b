/*
 * Click handler that opens the manual screen from the access-device activity through the shared
 * AppUtils launcher.
 */
package app.device.ui;

import android.view.View;

import app.ui.AppUtils;
import com.pellenex.arc.fleetarceld.activity.ManualActivity;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;

public class ManualClickListener implements View.OnClickListener {
    public final AccessDeviceActivity activity;

    public ManualClickListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivity(activity, ManualActivity.class);
    }
}
