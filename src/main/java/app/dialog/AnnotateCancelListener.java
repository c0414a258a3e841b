/*
 * Closes the annotate dialog when its cancel button is pressed, discarding whatever was typed
 * without saving anything.
 */
package app.dialog;

import android.view.View;

public class AnnotateCancelListener implements View.OnClickListener {
    public final AnnotateEventDialog dialog;

    public AnnotateCancelListener(AnnotateEventDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
