/*
 * Selects driving as the status in EditStatusActivity by passing the driving button, its label,
 * the DRIVING code and the driving string to the activity's selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for driving button.
public class EditStatusDrivingClickListener implements View.OnClickListener {

    public final EditStatusActivity activity;

    public EditStatusDrivingClickListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.drivingButton, activity.drivingLabel, EldEventCode.DRIVING, R.string.driving);
    }
}
