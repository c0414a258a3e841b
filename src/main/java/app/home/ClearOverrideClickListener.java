/*
 * Click handler that calls rotatePanel on the home activity with null, whereas
 * ConfirmClickListener passes true.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

public class ClearOverrideClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ClearOverrideClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotatePanel(null);
    }
}
