/*
 * On click, shows an alert titled with the DVIR carrier name string, holding the current text of
 * the carrier name field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class DvirCarrierNameClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public DvirCarrierNameClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.dvir_carrier_name, activity.readText(activity.carrierNameEditText));
    }
}
