/*
 * Click handler that creates an ImportDbDialog and assigns it to activeDialog before showing it;
 * HomeReceiver checks that field and skips its updates while this dialog is showing.
 */
package app.home;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

import app.dialog.ImportDbDialog;

public class DialogOpenClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public DialogOpenClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activeDialog = new ImportDbDialog(activity);
        activity.activeDialog.show();
    }
}
