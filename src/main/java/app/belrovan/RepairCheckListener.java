/*
 * Shows the co-driver info block while the co-driver disagreement switch is checked and hides it
 * otherwise, reading the switch itself rather than the callback's flag.
 */
package app.belrovan;

import android.view.View;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class RepairCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;

    public RepairCheckListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.codriverInfoLayout.setVisibility(activity.codriverDisagreementSwitch.isChecked() ? View.VISIBLE : View.GONE);

    }
}
