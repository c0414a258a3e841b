/*
 * Closes the certify dialog on "not ready" and then runs its callback, if one was given, so the
 * caller can continue.
 */
package app.dialog;

import android.view.View;

public class CertifyNotReadyListener implements View.OnClickListener {
    public final CertifyDialog dialog;

    public CertifyNotReadyListener(CertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onAction();
        }
    }
}
