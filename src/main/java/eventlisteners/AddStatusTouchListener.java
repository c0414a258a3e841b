/*
 * On each finger-down touch on an AddStatusActivity view, clears the time input's change flag and
 * re-applies the typed time.
 */
package eventlisteners;

import android.view.MotionEvent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;

public class AddStatusTouchListener implements View.OnTouchListener {
    public final AddStatusActivity activity;

    public AddStatusTouchListener(AddStatusActivity activity) {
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

        // Every other action is left unconsumed, so the view's own handling still runs.
        return false;
    }

}
