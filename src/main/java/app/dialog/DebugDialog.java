/*
 * Offers a database export with a comment field and an events-only check box, wiring cancel to
 * DebugCancelListener and send to DebugExportListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.R;

public class DebugDialog extends BaseDialog {

    // view
    public EditText commentEdit;
    public Button cancelButton;
    public Button sendButton;
    /**
     * Like the other views, assigned only in onCreate, so it stays null until the dialog has been
     * shown.
     */
    public CheckBox eventsOnlyCheckBox;


    public DebugDialog(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.export_db);
        setContentView(R.layout.dialog_debug);

        commentEdit = findViewById(R.id.comment_edit_text);
        cancelButton = findViewById(R.id.cancel_button);
        sendButton = findViewById(R.id.send_button);
        eventsOnlyCheckBox = findViewById(R.id.events_only_check_box);

        cancelButton.setOnClickListener(new DebugCancelListener(this));
        sendButton.setOnClickListener(new DebugExportListener(this));
    }

}
