/*
 * Shows the tractor defects layout while the tractor defects switch is on. Turning the switch off
 * hides the layout and calls resetTrailerChecks with null, where the trailer toggle listeners pass
 * their slot names such as "TRAILER1".
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class TractorDefectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;

    public TractorDefectsToggleListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (activity.tractorDefectsSwitch.isChecked()) {
            activity.tractorDefectsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.tractorDefectsLayout.setVisibility(View.GONE);
            DvirCreateActivity.resetTrailerChecks(activity, null);
        }
    }
}
