/*
 * Click handler that opens SelraRixActivity through AppUtils.startActivity. It returns without
 * doing anything when checkNotInMotion returns false.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixActivity;

import app.ui.AppUtils;

public class SelraRixClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SelraRixClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.checkNotInMotion()) return;

        AppUtils.startActivity(activity, SelraRixActivity.class);
    }
}
