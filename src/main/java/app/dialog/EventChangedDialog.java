/*
 * Asks for a comment annotation and a driver's location description after an event is changed,
 * passing them back to an EventViewBinder through EventChangedSendListener. The required flags set
 * in the constructor decide which input is hidden and which hint is shown, and the send listener
 * checks the same flags. Icon, event code and sequence are carried only so they can be handed back
 * unchanged in bindEvent.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

import app.callback.EventViewBinder;

public class EventChangedDialog extends BaseDialog {
    public EventViewBinder callback;
    public boolean commentRequired;
    public boolean locationRequired;
    public EldEventCode eventCode;
    public Integer sequence;
    public ImageView eventIcon;

    // view
    public EditText commentEdit;
    public EditText locationEdit;
    public TextInputLayout commentLayout;
    public TextInputLayout locationLayout;
    public Button cancelButton;
    public Button sendButton;


    /**
     * The binder must also be a Context, since it is cast to one for the dialog's parent; this
     * form also records the icon, code and sequence.
     */
    public EventChangedDialog(EventViewBinder context, boolean commentRequired, ImageView eventIcon, EldEventCode eventCode, Integer sequence, boolean locationRequired) {
        super((Context) context);
        this.callback = context;
        this.commentRequired = commentRequired;
        this.eventIcon = eventIcon;
        this.eventCode = eventCode;
        this.sequence = sequence;
        this.locationRequired = locationRequired;
    }

    /**
     * This form leaves eventIcon, eventCode and sequence null, and bindEvent receives those nulls.
     */
    public EventChangedDialog(Context context, EventViewBinder callback, boolean commentRequired, boolean locationRequired) {
        super(context);

        this.callback = callback;
        this.commentRequired = commentRequired;
        this.locationRequired = locationRequired;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setTitle(R.string.event_changed);
        setContentView(R.layout.dialog_event_changed);

        commentEdit = findViewById(R.id.comment_annotation_edit_text);
        locationEdit = findViewById(R.id.drivers_location_description_edit_text);
        commentLayout = findViewById(R.id.comment_annotation_text_input_layout);
        locationLayout = findViewById(R.id.drivers_location_description_text_input_layout);
        cancelButton = findViewById(R.id.cancel_button);
        sendButton = findViewById(R.id.send_button);

        sendButton.setOnClickListener(new EventChangedSendListener(this));
        cancelButton.setOnClickListener(new EventChangedCancelListener(this));


        // Only the edit text is hidden; the send listener then reads it as empty, which passes
        // when location is not required.
        if (!locationRequired) {
            locationEdit.setVisibility(View.GONE);
        }

        if (!commentRequired) {
            commentLayout.setHint(getContext().getString(R.string.comment_annotation));
        }
    }

}
