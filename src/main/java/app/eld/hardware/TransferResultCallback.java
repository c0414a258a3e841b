/*
 * Closes out a data-transfer dialog from a status code. Progress is hidden first in every case.
 * Status 1 dismisses the dialog and posts the success string; any other value leaves the dialog
 * open and posts error_data_transfer. Both messages go through TrackerEldStrategy.postErrorMessage
 * with the stored handler.
 */
package app.eld.hardware;

import android.os.Handler;

import app.bluetooth.StatusCallback;
import app.dialog.BaseDialog;

import com.pellenex.arc.fleetarceld.R;

public class TransferResultCallback implements StatusCallback {

    public final TrackerEldStrategy notifier;
    public final BaseDialog dialog;
    public final Handler handler;

    public TransferResultCallback(TrackerEldStrategy notifier, BaseDialog dialog, Handler handler) {
        this.notifier = notifier;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onStatus(int i) {
        dialog.hideProgress();
        if (i != 1) {
            TrackerEldStrategy.postErrorMessage(notifier, this.handler, dialog.getContext(), R.string.error_data_transfer);
        } else {
            dialog.dismiss();
            TrackerEldStrategy.postErrorMessage(notifier, this.handler, dialog.getContext(), R.string.success);
        }
    }
}
