/*
 * Opens the login screen in co-driver mode from the drawer header. The host activity must first
 * report the vehicle stopped and login allowed; if either check fails, the click ends and nothing
 * opens.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class CoDriverLoginClickListener implements View.OnClickListener{

    public final DutyStatusActivity baseActivity;

    public CoDriverLoginClickListener(DutyStatusActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // checkNotInMotion already shows its own toast when it refuses, so returning here is
        // enough.
        if(!baseActivity.checkNotInMotion()){
            return;
        }

        if(!baseActivity.isLoginAllowed()){
            return;
        }

        Intent intent = new Intent(baseActivity, LoginActivity.class);
        intent.putExtra("LoginActivity.coDriver", true);
        baseActivity.startActivity(intent);
    }
}
