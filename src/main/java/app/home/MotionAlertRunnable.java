/*
 * Shows a two-button attention dialog on the home activity with the drive-no-motion message and
 * the confirm and edit labels. The first listener passed resets the not-in-motion timer on the
 * strategy returned by HardwareStrategySelector and then refreshes the activity. The second is a
 * ConfirmClickListener, which expands the panel when it is collapsed.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.locator.HardwareStrategySelector;

public class MotionAlertRunnable implements Runnable {

    public final HomeActivity activity;

    public MotionAlertRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is kept in drivingDialog so the activity can reach it later.
        activity.drivingDialog = activity.showTwoButtonDialog(
                activity.getString(R.string.attention),
                activity.getString(R.string.message_drive_no_motion),
                activity.getString(R.string.confirm),
                activity.getString(R.string.edit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset the not-in-motion timer
                        HardwareStrategySelector.selectStrategy().resetTimeNotInMotion(activity);
                        activity.refresh();
                    }
                }, new ConfirmClickListener(activity));
    }
}
