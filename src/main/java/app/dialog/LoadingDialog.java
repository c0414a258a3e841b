package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog in the given theme, shown while a screen waits for work to finish.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setIndeterminate(true);
    }
}
