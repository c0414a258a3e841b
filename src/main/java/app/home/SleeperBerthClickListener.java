/*
 * Sends a Sleeper Berth tap to the shared HomeActivity.onDutyStatusClicked handler; like On Duty
 * Not Driving, it has no role or motion check.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

public class SleeperBerthClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SleeperBerthClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.onDutyStatusClicked(activity, activity.sleeperBerthImageView, R.string.sleeper_berth, EldEventCode.SLEEPER_BERTH);
    }
}
