package listener;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixActivity;
import com.pellenex.arc.fleetarceld.model.type.TransferMethod;

import app.dialog.SelraRixDialog;

/**
 * Opens the officer's comment dialog for a transfer of the logs by email.
 */
public class SendEmailClickListener implements View.OnClickListener {

    public final SelraRixActivity activity;

    public SendEmailClickListener(SelraRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SelraRixDialog(activity, TransferMethod.EMAIL).show();
    }
}
