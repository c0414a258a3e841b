/*
 * On click, shows an alert titled with the event code string, holding the current text of the
 * event code field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class EventCodeClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public EventCodeClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.event_code, activity.readText(activity.eventCodeEditText));
    }
}
