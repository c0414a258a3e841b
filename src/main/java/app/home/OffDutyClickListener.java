package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

/**
 * A listener for changing to off duty status.
 * It calls onDutyStatusClicked(),
 * which changes the duty status, after clicking the specific button.
 */
public class OffDutyClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OffDutyClickListener(HomeActivity activity) {
        this.activity = activity;
    }


    /**
     * The shared static handler receives the activity, the off-duty image view, the label and the
     * OFF_DUTY event code.
     */
    @Override
    public void onClick(View view) {
        // Calls the onDutyStatusClicked for change the off duty status.
        HomeActivity.onDutyStatusClicked(activity, activity.offDutyImageView, R.string.off_duty, EldEventCode.OFF_DUTY);

    }
}
