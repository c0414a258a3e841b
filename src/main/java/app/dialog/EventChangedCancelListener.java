/*
 * On cancel, calls clear on the event view binder before closing the dialog, so no comment or
 * location is bound.
 */
package app.dialog;

import android.view.View;

public class EventChangedCancelListener implements View.OnClickListener {
    public final EventChangedDialog dialog;

    public EventChangedCancelListener(EventChangedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.callback.clear();
        dialog.dismiss();
    }
}
