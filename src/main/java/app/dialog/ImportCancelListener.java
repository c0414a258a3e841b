/*
 * Closes the database import dialog when its cancel button is pressed, without starting an import.
 */
package app.dialog;

import android.view.View;

public class ImportCancelListener implements View.OnClickListener {
    public final ImportDbDialog dialog;

    public ImportCancelListener(ImportDbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
