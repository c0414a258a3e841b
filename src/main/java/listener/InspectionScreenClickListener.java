package listener;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixActivity;
import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixModeActivity;

import app.ui.AppUtils;

/**
 * Opens the on-screen inspection, where the officer pages through the driver's last eight days.
 */
public class InspectionScreenClickListener implements View.OnClickListener {

    public final SelraRixActivity activity;

    public InspectionScreenClickListener(SelraRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivity(activity, SelraRixModeActivity.class);
    }
}
