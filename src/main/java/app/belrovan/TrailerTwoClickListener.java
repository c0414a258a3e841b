/*
 * Removes trailer 2 from the form on click. It hides that row, empties its text and content
 * description, unchecks its defects switch, and clears the checks stored under the "TRAILER2" key.
 */
package app.belrovan;

import android.graphics.Color;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class TrailerTwoClickListener implements View.OnClickListener {

    public final DvirCreateActivity activity;

    public TrailerTwoClickListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trailer2Layout.setVisibility(View.GONE);
        activity.trailer2EditText.setText("");
        activity.trailer2EditText.setContentDescription("");
        activity.trailer2DefectsSwitch.setChecked(false);
        DvirCreateActivity.resetTrailerChecks(activity, "TRAILER2");
        // The "TRAILER2" checks are reset before the activity's static helper lowers the trailer
        // count.
        DvirCreateActivity.decrementTrailerCount(activity);
        // Removing a trailer frees a slot, so the add button is shown again, with a red
        // background.
        activity.addTrailerButton.setVisibility(View.VISIBLE);
        activity.addTrailerButton.setBackgroundColor(Color.RED);
    }

}
