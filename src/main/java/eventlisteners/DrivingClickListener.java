/*
 * Selects driving as the status in AddStatusActivity by passing the driving button, its label, the
 * DRIVING code and the driving string to selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for driving button.
public class DrivingClickListener implements View.OnClickListener {

    public final AddStatusActivity activity;

    public DrivingClickListener(AddStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.drivingButton, activity.drivingLabel, EldEventCode.DRIVING, R.string.driving);
    }
}
