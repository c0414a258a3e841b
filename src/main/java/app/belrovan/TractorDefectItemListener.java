/*
 * Keeps the activity's tractorCheckedIds in step with one defect checkbox: checking adds the box's
 * view id, and unchecking removes it. The submit listener reads that set to require ticks and
 * build tractor components, so two boxes sharing an id would share one entry.
 */
package app.belrovan;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class TractorDefectItemListener implements CompoundButton.OnCheckedChangeListener {
    public final DvirCreateActivity activity;
    public final CheckBox checkBox;

    public TractorDefectItemListener(DvirCreateActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox.isChecked()) {
            activity.tractorCheckedIds.add(checkBox.getId());
        } else {
            activity.tractorCheckedIds.remove(checkBox.getId());
        }
    }
}
