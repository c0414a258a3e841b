/*
 * Sends the driver to certify logs on agreement: a single uncertified day opens the day log screen
 * in certify mode for that date, while several days open the previous-logs screen with its warning
 * flag.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.LogsDayActivity;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;

public class CertifyAgreeListener implements View.OnClickListener {
    public final CertifyDialog dialog;

    public CertifyAgreeListener(CertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first; its context is still used afterwards to build and launch
        // the intent.
        dialog.dismiss();
        Intent in;
        if (dialog.dayCount == 1) {
            in = new Intent(dialog.getContext(), LogsDayActivity.class);
            in.putExtra("LogsDayActivity.certify", true);
            if (dialog.dateText != null) {
                in.putExtra("param_logDay", dialog.dateText);
            }
        } else {
            in = new Intent(dialog.getContext(), PreviousLogsActivity.class);
            in.putExtra("PreviousLogsActivity.certifyWarning", true);
        }
        dialog.getContext().startActivity(in);
    }
}
