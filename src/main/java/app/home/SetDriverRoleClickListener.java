/*
 * Sets the stored main-driver flag to false through applyRole and recreates the screen, with no
 * motion check.
 */
package app.home;

import android.view.View;

public class SetDriverRoleClickListener implements View.OnClickListener {

    public final DutyStatusActivity baseActivity;

    public SetDriverRoleClickListener(DutyStatusActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        DutyStatusActivity.applyRole(baseActivity, false);
    }
}
