/*
 * Selects on duty not driving as the status in EditStatusActivity. It passes the on duty button,
 * its label, the ON_DUTY_NOT_DRIVING code and the matching string to the activity's
 * selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for ON duty not driving button.
public class EditStatusOnDutyNotDrivingClickListener implements View.OnClickListener {

    public final EditStatusActivity activity;

    public EditStatusOnDutyNotDrivingClickListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.onDutyButton, activity.onDutyLabel,
                                           EldEventCode.ON_DUTY_NOT_DRIVING, R.string.on_duty_not_driving);
    }
}
