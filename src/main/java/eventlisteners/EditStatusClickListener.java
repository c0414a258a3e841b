/*
 * On click, saves the event being edited by calling the static saveEditedEvent of
 * EditStatusActivity with the held activity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;

// Click listener that saves the edited status.
public class EditStatusClickListener implements View.OnClickListener {

    public final EditStatusActivity activity;

    public EditStatusClickListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onClick(View view) {
        EditStatusActivity.saveEditedEvent(this.activity);
    }
}
