/*
 * Base for the app's dialogs: applies the shared Dialog style and offers helpers to read trimmed
 * text, show long toasts and manage one non-cancelable loading dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.pellenex.arc.fleetarceld.R;

import app.dialog.LoadingDialog;

public class BaseDialog extends Dialog {
    public LoadingDialog progressDialog;

    /**
     * Returns the trimmed text, or null when it is empty or only whitespace, so callers test for
     * null rather than for empty strings.
     */
    public String readText(EditText editText) {
        String result = editText.getText().toString().trim();
        if (result.isEmpty()) {
            return null;
        }
        return result;
    }

    public void showToast(int stringId) {
        String msg = getContext().getString(stringId);
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("hideProgress", e.getMessage());
            }
        }
    }

    public void showProgress() {
        // A loading dialog already tracked by progressDialog is dismissed first, so showing twice
        // does not stack two indicators.
        hideProgress();
        try {
            progressDialog = new LoadingDialog(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Throwable t) {
        }
    }

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
    }
}
