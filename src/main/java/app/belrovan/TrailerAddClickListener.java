/*
 * Reveals the next hidden trailer slot when the add-trailer control is tapped, taking slots 1, 2
 * and 3 in order by the first container that is GONE. Before a slot opens, a visible slot with an
 * empty trailer number blocks it with a message and a scroll to that slot. The activity's
 * trailerCount, raised through incrementTrailerCount, stops further adds at 3, when the add button
 * is hidden. Slots 1 and 2 are handled in a Runnable posted to their container, so that work runs
 * later on the UI thread; slot 3 is handled within the click itself.
 */
package app.belrovan;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;

import org.apache.commons.lang3.StringUtils;

public class TrailerAddClickListener implements View.OnClickListener {
    public final DvirCreateActivity activity;

    public TrailerAddClickListener(DvirCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A count of 3 means every slot is open, so the tap does nothing.
        if (activity.trailerCount == 3) {
            return;
        }
        // Slot 1 can be hidden while others are shown, for example with slots 2 and 3 open and
        // slot 1 GONE; it is then filled first.
        if (activity.trailer1Layout.getVisibility() == View.GONE) {
            activity.trailer1Layout.post(new Runnable() {
                @Override
                public void run() {

                    // With no other slot shown, slot 1 opens without any check; otherwise slot 2
                    // is checked before slot 3 and only the first empty one is reported.
                    if (activity.trailer2Layout.getVisibility() == View.VISIBLE || activity.trailer3Layout.getVisibility() == View.VISIBLE) {
                        // StringUtils.isEmpty counts null or zero-length text as empty; text of
                        // only spaces counts as filled.
                        if (activity.trailer2Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer2EditText.getText())) {
                            activity.scrollView.scrollTo(0, activity.trailer2Layout.getTop() - 5);
                            activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                            return;
                        } else if (activity.trailer3Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer3EditText.getText())) {
                            activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                            activity.scrollView.scrollTo(0, activity.trailer3Layout.getTop() - 5);
                            return;
                        } else {
                            // When both shown slots have numbers, the view scrolls to slot 1
                            // before it appears.
                            activity.scrollView.scrollTo(0, activity.trailer1Layout.getTop() - 5);
                        }
                    }
                    activity.trailer1Layout.setVisibility(View.VISIBLE);
                    activity.trailer1EditText.requestFocus();
                    DvirCreateActivity.incrementTrailerCount(activity);
                    // The add button is hidden once the count reads 3 after the increment.
                    if (activity.trailerCount == 3) {
                        activity.addTrailerButton.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (activity.trailer2Layout.getVisibility() == View.GONE) {
                activity.trailer2Layout.post(new Runnable() {
                    @Override
                    public void run() {

                        // Slot 1 is checked before slot 3; any visible slot with empty text keeps
                        // slot 2 closed.
                        if (activity.trailer1Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer1EditText.getText())) {
                            activity.scrollView.scrollTo(0, activity.trailer1Layout.getTop() - 5);
                            activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                            return;
                        } else if (activity.trailer3Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer3EditText.getText())) {
                            activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                            activity.scrollView.scrollTo(0, activity.trailer3Layout.getTop() - 5);
                            return;
                        } else {

                            // Slot 2 is scrolled to only when slot 3 is shown with its defects
                            // switch on; otherwise the view stays where it is.
                            if (activity.trailer3Layout.getVisibility() == View.VISIBLE && activity.trailer3DefectsSwitch.isChecked()) {
                                activity.scrollView.scrollTo(0, activity.trailer2Layout.getTop() - 5);
                            }
                        }
                        activity.trailer2Layout.setVisibility(View.VISIBLE);
                        activity.trailer2EditText.requestFocus();
                        DvirCreateActivity.incrementTrailerCount(activity);
                        if (activity.trailerCount == 3) {
                            activity.addTrailerButton.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (activity.trailer3Layout.getVisibility() == View.GONE) {

                // Reaching this branch means slots 1 and 2 are both shown, so both numbers must be
                // non-empty before slot 3 opens; slot 1's number is checked first.
                if (activity.trailer1Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer1EditText.getText())) {
                    activity.scrollView.scrollTo(0, activity.trailer1Layout.getTop() - 5);
                    activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                }
                // check for trailer2 only if trailer1 is valid
                else if (activity.trailer2Layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.trailer2EditText.getText())) {
                    activity.showMessage(activity.getString(R.string.dvir_trailer_is_required));
                    activity.scrollView.scrollTo(0, activity.trailer2Layout.getTop() - 5);
                } else {

                    activity.trailer3Layout.setVisibility(View.VISIBLE);
                    activity.trailer3EditText.requestFocus();
                    DvirCreateActivity.incrementTrailerCount(activity);
                    if (activity.trailerCount == 3) {
                        activity.addTrailerButton.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
}
