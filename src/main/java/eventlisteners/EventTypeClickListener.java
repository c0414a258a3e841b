/*
 * On click, shows an alert titled with the event type string, holding the current text of the
 * event type field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class EventTypeClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public EventTypeClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.event_type, activity.readText(activity.eventTypeEditText));
    }
}
