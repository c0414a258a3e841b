/*
 * On click, opens an alert titled with the driver's location description string, showing the
 * current text of the matching field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class DriversLocationClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public DriversLocationClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.drivers_location_description, activity.readText(activity.driversLocationDescriptionEditText));
    }
}
