/*
 * On click, shows an alert titled with the geo location string, holding the current text of the
 * geo location field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class GeoLocationClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public GeoLocationClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.geo_location, activity.readText(activity.geoLocationEditText));
    }
}
