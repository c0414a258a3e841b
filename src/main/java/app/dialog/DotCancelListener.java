/*
 * Closes the report dialog when its cancel button is pressed, so no report request is sent.
 */
package app.dialog;

import android.view.View;

public class DotCancelListener implements View.OnClickListener {
    public final SelraRixDialog dialog;

    public DotCancelListener(SelraRixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
