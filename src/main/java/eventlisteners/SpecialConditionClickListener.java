/*
 * On click, shows an alert titled with the special condition string, holding the current text of
 * the special condition field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class SpecialConditionClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public SpecialConditionClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.special_condition, activity.readText(activity.specialConditionEditText));
    }
}
