/*
 * Shows trailer 3's defect checkboxes while its defects switch is on; switching it off hides them
 * and calls resetTrailerChecks with "TRAILER3". On submit, only a checked switch makes ticked
 * defects and a trailer number required here.
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class Trailer3DefectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;

    public Trailer3DefectsToggleListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (activity.trailer3DefectsSwitch.isChecked()) {
            activity.trailer3DefectsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.trailer3DefectsLayout.setVisibility(View.GONE);
            DvirCreateActivity.resetTrailerChecks(activity, "TRAILER3");
        }
    }
}
