/*
 * Holds the state and views of the annotate dialog. Its public fields are read directly by
 * AnnotateCancelListener and AnnotateConfirmListener, which onCreate attaches to the two buttons.
 * The event and callback come from the constructor, while the config and transaction services are
 * taken from ServiceRegistry when the dialog object is created. Views are looked up only in
 * onCreate, so the listeners must not run before the dialog has been shown.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import app.callback.EventListCallback;
import config.ConfigService;
import app.locator.ServiceRegistry;
import org.apache.commons.lang3.StringUtils;

/**
 * Collects a comment annotation and, for events without a geolocation, a location description for
 * an existing event.
 */
public class AnnotateEventDialog extends BaseDialog {

    /**
     * The event being annotated; its geolocation decides whether the location field is shown and
     * required.
     */
    public EldEventBase event;
    /**
     * May be null; when set, the confirm listener casts it to DayLogsFragment to refresh the list.
     */
    public EventListCallback callback;

    // view
    public EditText commentEdit;
    public Button cancelButton;
    public Button confirmButton;
    public TextInputLayout commentLayout;
    public EditText locationEdit;
    public TextInputLayout locationLayout;

    // service
    public ConfigService locationService = ServiceRegistry.configService;
    /**
     * Receives the built EldEventTemp together with the original event when the annotation is
     * confirmed.
     */
    public EldTransactionTempService transactionService = ServiceRegistry.eldTransactionTempService;


    public AnnotateEventDialog(Context context, EldEventBase event, EventListCallback importCallback) {
        super(context);
        this.event = event;
        this.callback = importCallback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.annotate_event);
        setContentView(R.layout.dialog_annotate_event);

        commentEdit = findViewById(R.id.comment_edit_text);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        commentLayout = findViewById(R.id.comment_annotation_text_input_layout);
        locationEdit = findViewById(R.id.location_edit_text);
        locationLayout = findViewById(R.id.location_text_input_layout);

        // The location input is shown only when the event has no geolocation, the case in which
        // AnnotateConfirmListener requires a location.
        if (StringUtils.isNotBlank(event.getGeoLocation())) {
            locationLayout.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new AnnotateCancelListener(this));
        confirmButton.setOnClickListener(new AnnotateConfirmListener(this));

    }
}
