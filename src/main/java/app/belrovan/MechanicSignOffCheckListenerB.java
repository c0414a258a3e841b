/*
 * Turning the watched button on forces the activity's aboveDefectsCorrectedSwitch off, and turning
 * it off does nothing. MechanicSignOffCheckListenerA does the mirror step for the other switch.
 */
package app.belrovan;

import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirMechanicSignOffActivity;

public class MechanicSignOffCheckListenerB implements CompoundButton.OnCheckedChangeListener {
    public final DvirMechanicSignOffActivity activity;

    public MechanicSignOffCheckListenerB(DvirMechanicSignOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            activity.aboveDefectsCorrectedSwitch.setChecked(false);
    }
}
