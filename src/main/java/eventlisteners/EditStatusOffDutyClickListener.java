/*
 * Selects off duty as the status in EditStatusActivity by passing the off duty button, its label,
 * the OFF_DUTY code and the off duty string to selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for off duty button.
public class EditStatusOffDutyClickListener implements View.OnClickListener {

    public final EditStatusActivity activity;

    public EditStatusOffDutyClickListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.offDutyButton, activity.offDutyLabel, EldEventCode.OFF_DUTY, R.string.off_duty);
    }
}
