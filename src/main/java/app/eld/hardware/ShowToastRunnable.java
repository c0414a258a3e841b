/*
 * Holds a context and a string resource id and shows that resource as a toast when run, so the
 * toast can be posted to a Handler and shown on its thread.
 */
package app.eld.hardware;

import android.content.Context;

import app.ui.AppUtils;

public class ShowToastRunnable implements Runnable {

    public final Context context;
    public final int messageResId;

    public ShowToastRunnable(TrackerEldStrategy notifier, Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        AppUtils.showToastResource(context, messageResId);
    }
}
