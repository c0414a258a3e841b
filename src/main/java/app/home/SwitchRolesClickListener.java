/*
 * Swaps the active role. The hardware strategy is told first, then applyRole saves the inverted
 * main-driver flag and recreates the screen, and a success toast follows.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;

import app.locator.HardwareStrategySelector;
import app.prefs.DriverSessionPrefs;

public class SwitchRolesClickListener implements View.OnClickListener {

    public final DutyStatusActivity baseActivity;

    public SwitchRolesClickListener(DutyStatusActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        HardwareStrategySelector.selectStrategy().switchRoles(context);
        // The flag is read before applyRole writes it: a stored true is saved as false, and a
        // stored false as true.
        DutyStatusActivity.applyRole(baseActivity, !DriverSessionPrefs.isMainDriver(context));
        baseActivity.showToast(R.string.success);
    }
}
