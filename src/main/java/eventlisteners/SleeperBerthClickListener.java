/*
 * Selects sleeper berth as the status in AddStatusActivity. It passes the sleeper berth button,
 * its label, the SLEEPER_BERTH code and the matching string to the activity's selectStatusButton.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

// Click listener for sleeper berth button.
public class SleeperBerthClickListener implements View.OnClickListener {

    public final AddStatusActivity activity;

    public SleeperBerthClickListener(AddStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectStatusButton(activity.sleeperBerthButton, activity.sleeperBerthLabel, EldEventCode.SLEEPER_BERTH, R.string.sleeper_berth);
    }
}
