/*
 * Removes trailer 3 from the form on click. It hides that row, empties its text and content
 * description, unchecks its defects switch, and clears the checks stored under the "TRAILER3" key.
 */
package app.belrovan;

import android.graphics.Color;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class TrailerThreeClickListener implements View.OnClickListener {

    public final DvirCreateActivity activity;

    public TrailerThreeClickListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trailer3Layout.setVisibility(View.GONE);
        activity.trailer3EditText.setText("");
        activity.trailer3EditText.setContentDescription("");
        activity.trailer3DefectsSwitch.setChecked(false);
        DvirCreateActivity.resetTrailerChecks(activity, "TRAILER3");
        // The "TRAILER3" checks are reset before the activity's static helper lowers the trailer
        // count.
        DvirCreateActivity.decrementTrailerCount(activity);
        // Removing a trailer frees a slot, so the add button is shown again, with a red
        // background.
        activity.addTrailerButton.setVisibility(View.VISIBLE);
        activity.addTrailerButton.setBackgroundColor(Color.RED);
    }

}
