/*
 * Shows the given string resource as a toast for any status other than 1 and does nothing for 1.
 * Example: onStatus(0) shows the toast, on whichever thread delivers the status.
 */
package app.eld.hardware;

import android.content.Context;

import app.bluetooth.StatusCallback;
import app.ui.AppUtils;

public class ToastErrorCallback implements StatusCallback {

    public final Context context;
    public final int messageResId;

    public ToastErrorCallback(TrackerEldStrategy notifier, Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public void onStatus(int i) {
        if (i != 1) {
            AppUtils.showToastResource(context, messageResId);
        }
    }
}
