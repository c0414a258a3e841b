/*
 * Starts the malfunction screen with the MALFUNCTION category on tap, but only while the activity
 * reports the vehicle as stopped.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.event.MalfunctionActivity;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;

public class MalfunctionClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MalfunctionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A moving vehicle stops the click here, and the toast from checkNotInMotion is the only
        // feedback.
        if(!activity.checkNotInMotion()){
            return;
        }

        Intent intent = new Intent(activity, MalfunctionActivity.class);
        intent.putExtra("MalfunctionActivity.category", MalfunctionCategory.MALFUNCTION);
        activity.startActivity(intent);
    }
}
