/*
 * Sends an On Duty Not Driving tap to the shared HomeActivity.onDutyStatusClicked handler. There
 * is no role or motion check here, so either driver can choose it.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

public class OnDutyNotDrivingClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OnDutyNotDrivingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.onDutyStatusClicked(activity, activity.onDutyImageView, R.string.on_duty_not_driving, EldEventCode.ON_DUTY_NOT_DRIVING);
    }
}
