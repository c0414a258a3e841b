/*
 * Selects off duty as the status in AddStatusActivity by passing the off duty button, its label,
 * the OFF_DUTY code and the off duty string resource to selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for off duty button.
public class OffDutyClickListener implements View.OnClickListener {

    public final AddStatusActivity activity;
    
    public OffDutyClickListener(AddStatusActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.offDutyButton, activity.offDutyLabel, EldEventCode.OFF_DUTY, R.string.off_duty);
    }
}
