/*
 * Wraps a single call to updateDeviceStatusIndicator so it can be passed wherever a Runnable is
 * expected.
 */
package app.home;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

public class RefreshRunnable implements Runnable {

    public final HomeActivity activity;

    public RefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateDeviceStatusIndicator();
    }
}
