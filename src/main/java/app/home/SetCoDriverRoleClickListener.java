/*
 * Once the vehicle is confirmed stopped, sets the stored main-driver flag to true and recreates
 * the screen through applyRole.
 */
package app.home;

import android.view.View;

public class SetCoDriverRoleClickListener implements View.OnClickListener {

    public final DutyStatusActivity baseActivity;

    public SetCoDriverRoleClickListener(DutyStatusActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        if (!baseActivity.checkNotInMotion()) {
            return;
        }

        DutyStatusActivity.applyRole(baseActivity, true);
    }
}
