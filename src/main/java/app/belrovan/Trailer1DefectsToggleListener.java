/*
 * Shows trailer 1's defect checkboxes while its defects switch is on; switching it off hides them
 * and calls resetTrailerChecks with "TRAILER1". The submit listener requires ticked defects and a
 * trailer number only for a slot whose switch is checked.
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class Trailer1DefectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;

    public Trailer1DefectsToggleListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (activity.trailer1DefectsSwitch.isChecked()) {
            activity.trailer1DefectsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.trailer1DefectsLayout.setVisibility(View.GONE);
            DvirCreateActivity.resetTrailerChecks(activity, "TRAILER1");
        }
    }
}
