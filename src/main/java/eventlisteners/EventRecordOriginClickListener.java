/*
 * On click, shows an alert titled with the event record origin string, holding the current text of
 * the matching field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class EventRecordOriginClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public EventRecordOriginClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.event_record_origin, activity.readText(activity.eventRecordOriginEditText));
    }
}
