/*
 * Each click builds a new DebugDialog and shows it. The dialog is not stored in activeDialog, so
 * HomeReceiver keeps refreshing while it is open.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.dialog.DebugDialog;

/**
 * Displays the debug dialog on click.
 */
public class ShowDialogClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ShowDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new DebugDialog(activity).show();
    }
}
