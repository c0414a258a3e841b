/*
 * Shows trailer 2's defect checkboxes while its defects switch is on; switching it off hides them
 * and calls resetTrailerChecks with "TRAILER2". On submit, a checked switch for this slot needs
 * ticked defects and a trailer number.
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class Trailer2DefectsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;

    public Trailer2DefectsToggleListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (activity.trailer2DefectsSwitch.isChecked()) {
            activity.trailer2DefectsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.trailer2DefectsLayout.setVisibility(View.GONE);
            DvirCreateActivity.resetTrailerChecks(activity, "TRAILER2");
        }
    }
}
