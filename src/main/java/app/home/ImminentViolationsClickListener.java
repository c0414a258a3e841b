/*
 * Click handler that lists the activity's violationNames in a dialog titled with the
 * imminent-violations string.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.ui.AppUtils;

public class ImminentViolationsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ImminentViolationsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toast is skipped while the activity is finishing, but the dialog below is still
        // built and shown in either case.
        if (!activity.isFinishing()) {
            AppUtils.showToast(activity, "Imminent Violations !!!!");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Passing null as the item listener registers no callback for taps on the listed
        // violations.
        builder.setTitle(R.string.imminent_violations).setItems(activity.violationNames, null);
        builder.create().show();
    }
}
