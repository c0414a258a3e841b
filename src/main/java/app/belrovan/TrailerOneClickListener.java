/*
 * Removes trailer 1 from the form on click. It hides that row, empties its text and content
 * description, unchecks its defects switch, and clears the checks stored under the "TRAILER1" key.
 */
package app.belrovan;

import android.graphics.Color;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

public class TrailerOneClickListener implements View.OnClickListener {

    public final DvirCreateActivity activity;

    public TrailerOneClickListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trailer1Layout.setVisibility(View.GONE);
        activity.trailer1EditText.setText("");
        activity.trailer1EditText.setContentDescription("");
        activity.trailer1DefectsSwitch.setChecked(false);
        // Here the trailer count drops before the checks are reset.
        DvirCreateActivity.decrementTrailerCount(activity);
        DvirCreateActivity.resetTrailerChecks(activity, "TRAILER1");
        // Removing a trailer frees a slot, so the add button is shown again, with a red
        // background.
        activity.addTrailerButton.setVisibility(View.VISIBLE);
        activity.addTrailerButton.setBackgroundColor(Color.RED);
    }
}
