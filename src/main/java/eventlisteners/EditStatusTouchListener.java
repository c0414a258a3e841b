/*
 * On each finger-down touch on an EditStatusActivity view, clears the time input's change flag and
 * re-applies the text typed in the time field.
 */
package eventlisteners;

import android.view.MotionEvent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;

public class EditStatusTouchListener implements View.OnTouchListener {
    public final EditStatusActivity activity;

    public EditStatusTouchListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clear the change flag, then apply the current time text.
            activity.timeInput.changed = false;
            activity.applyTime(activity.timeText.getText().toString());
            // Returning true consumes the down event.
            return true;
        }

        // Other actions return false, so the view still handles them itself.
        return false;
    }

}
