/*
 * Handles focus changes for EditStatusActivity. While edit mode is off, any focus event only turns
 * it on. Once it is on, a focus gain clears the change flag and applies the event's stored time
 * rather than the typed text.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;

import app.ui.DateUtils;

public class EditStatusFocusListener implements View.OnFocusChangeListener {
    public final EditStatusActivity activity;

    public EditStatusFocusListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.isEditMode) {
            // Clear the change flag, then apply the event's time.
            activity.timeInput.changed = false;
            // The applied text is the event's occurrence date as formatted by
            // DateUtils.formatTime12, so edits typed in the field are not used here.
            activity.applyTime(DateUtils.formatTime12(activity.event.getDateOccurrence()));
        } else {
            activity.isEditMode = true;
        }
    }
}
