/*
 * Shows the activity's co-driver info layout while the watched switch is checked. When it is
 * unchecked the layout is set to GONE, so it no longer takes up space.
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirValidationActivity;

public class ValidationDetailsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DvirValidationActivity activity;

    public ValidationDetailsToggleListener(DvirValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.validationCodriverLinearLayoutInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
