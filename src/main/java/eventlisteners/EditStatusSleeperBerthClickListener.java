/*
 * Selects sleeper berth as the status in EditStatusActivity. It passes the sleeper berth button,
 * its label, the SLEEPER_BERTH code and the matching string resource to the activity's
 * selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for sleeper berth button.
public class EditStatusSleeperBerthClickListener implements View.OnClickListener {

    public final EditStatusActivity activity;

    public EditStatusSleeperBerthClickListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.sleeperBerthButton, activity.sleeperBerthLabel,
                                           EldEventCode.SLEEPER_BERTH, R.string.sleeper_berth);
    }
}
