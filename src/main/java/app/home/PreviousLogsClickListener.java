/*
 * Click handler that opens PreviousLogsActivity when checkNotInMotion allows it and the session
 * user still belongs to the session account; otherwise it calls handleUserRemoved.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;

import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

public class PreviousLogsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public PreviousLogsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkNotInMotion()) {
            // Membership is checked against the service on every click, using the ids stored in
            // DriverSessionPrefs.
            if (!activity.accountUserService.isUserInAccount(DriverSessionPrefs.getUserId(activity), DriverSessionPrefs.getAccountId(activity))) {
                activity.handleUserRemoved();
            } else {
                AppUtils.startActivity(activity, PreviousLogsActivity.class);
            }
        }
        // The slide-up transition is applied on every click, even when either check stops a new
        // activity from starting.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }
}
