/*
 * Collects an id for a database import and wires cancel to ImportCancelListener and send to
 * ImportConfirmListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.R;

import app.callback.Refreshable;

public class ImportDbDialog extends BaseDialog {
    /**
     * The constructor casts the context to Refreshable, so the dialog can only be created from a
     * context that implements it; otherwise construction throws ClassCastException.
     */
    public final Refreshable importCallback;

    // view
    public Button cancelButton;
    public Button sendButton;
    /**
     * Assigned in onCreate, so it is null until the dialog is shown.
     */
    public EditText idEdit;


    public ImportDbDialog(Context context) {
        super(context);
        importCallback = (Refreshable) context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.import_db);
        setContentView(R.layout.dialog_sync_mobile_database);

        idEdit = findViewById(R.id.id_edit_text);
        cancelButton = findViewById(R.id.cancel_button);
        sendButton = findViewById(R.id.send_button);

        cancelButton.setOnClickListener(new ImportCancelListener(this));
        sendButton.setOnClickListener(new ImportConfirmListener(this));

    }
}
