/*
 * Closes the debug export dialog when its cancel button is pressed, without starting any export.
 */
package app.dialog;

import android.view.View;

public class DebugCancelListener implements View.OnClickListener {
    public final DebugDialog dialog;

    public DebugCancelListener(DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
