/*
 * Lets only the main driver choose Personal Use through the shared onDutyStatusClicked handler;
 * the co-driver sees the co_driver_can_set_personal_use message instead.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

import app.prefs.DriverSessionPrefs;

public class PersonalUseClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public PersonalUseClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The role is read through the tapped view's context rather than the activity.
        Context ctx = v.getContext();
        boolean isMainDriver = DriverSessionPrefs.isMainDriver(ctx);

        if(!isMainDriver) {
            activity.showToast(R.string.co_driver_can_set_personal_use);
        }
        else {
            HomeActivity.onDutyStatusClicked(activity, activity.personalUseImageView, R.string.personal_use, EldEventCode.PERSONAL_USE);
        }
    }
}
