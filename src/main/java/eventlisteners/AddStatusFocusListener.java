/*
 * Handles focus changes for AddStatusActivity. While edit mode is off, any focus event only turns
 * it on. Once it is on, each focus gain clears the time input's change flag and re-applies the
 * typed time.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;

public class AddStatusFocusListener implements View.OnFocusChangeListener {
    public final AddStatusActivity activity;

    public AddStatusFocusListener(AddStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.isEditMode) {
            // Clear the change flag, then apply the current time text.
            activity.timeInput.changed = false;
            activity.applyTime(activity.timeText.getText().toString());
        } else {
            activity.isEditMode = true;
        }
    }
}
