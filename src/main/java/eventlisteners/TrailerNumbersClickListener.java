/*
 * On click, shows an alert titled with the trailer numbers string, holding the current text of the
 * trailer numbers field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class TrailerNumbersClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public TrailerNumbersClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.trailer_numbers, activity.readText(activity.trailerNumbersEditText));
    }
}
