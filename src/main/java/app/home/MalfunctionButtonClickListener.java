/*
 * Opens the malfunction screen for the MALFUNCTION category when its button is tapped. If the
 * vehicle is moving, checkNotInMotion shows its toast and the click ends.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.event.MalfunctionActivity;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;

public class MalfunctionButtonClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MalfunctionButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(!activity.checkNotInMotion()){
            return;
        }

        Intent intent = new Intent(activity, MalfunctionActivity.class);
        // Uses the same extra key as the data-diagnostic listeners; only the category value
        // differs.
        intent.putExtra("MalfunctionActivity.category", MalfunctionCategory.MALFUNCTION);
        activity.startActivity(intent);
    }
}
