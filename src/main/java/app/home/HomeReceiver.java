/*
 * Refreshes the home activity on each broadcast it receives by updating the HOS clocks, then the
 * malfunction indicators, then vehicle eligibility.
 */
package app.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

public class HomeReceiver extends BroadcastReceiver {

    public final HomeActivity activity;

    public HomeReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcast receiver ignore all events when dialog is opened
        Dialog activeDialog = activity.activeDialog;
        // A null activeDialog, or one that has been dismissed but is still referenced, does not
        // block the refresh.
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }
        activity.updateHosClocks();
        activity.updateMalfunctionIndicators();
        activity.checkVehicleEligibility();
    }
}
