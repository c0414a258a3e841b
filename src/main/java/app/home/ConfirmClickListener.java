/*
 * Click handler that calls rotatePanel(true) only when isPanelExpanded returns false, so clicking
 * while the panel is already expanded does nothing.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

public class ConfirmClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ConfirmClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isPanelExpanded()) {
            activity.rotatePanel(true);
        }
    }
}
