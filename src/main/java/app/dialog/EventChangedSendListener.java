/*
 * Checks the event-change input against the dialog's required flags. Only when it passes are both
 * values upper-cased and handed, with the dialog's icon, code and sequence, to the binder before
 * the dialog closes.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.R;

import app.util.HexCodec;
import org.apache.commons.lang3.StringUtils;

public class EventChangedSendListener implements View.OnClickListener {
    public final EventChangedDialog dialog;

    public EventChangedSendListener(EventChangedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String comment_annotation;
        String drivers_location;

        // Old errors are cleared on each press so only the current failure is shown.
        dialog.commentLayout.setError(null);
        dialog.locationLayout.setError(null);

        comment_annotation = dialog.readText(dialog.commentEdit);
        drivers_location = dialog.readText(dialog.locationEdit);

        boolean valid = false;

        if (dialog.commentRequired && StringUtils.isEmpty(comment_annotation)) {
            dialog.commentLayout.setErrorEnabled(true);
            dialog.commentLayout.setError(dialog.getContext().getString(R.string.comment_annotation_is_required));
            EditText view1 = dialog.commentEdit;
            view1.requestFocus();
        } else if (!HexCodec.validateInput(dialog.getContext(), dialog.commentLayout, dialog.commentEdit, dialog.commentRequired)) {
        } else if (dialog.locationRequired && drivers_location == null ||
                (drivers_location != null && drivers_location.length() < 5)) {
            // Reached when location is required and blank, or when any typed location is under 5
            // characters, since && binds before ||; e.g. "abc" fails even when optional.
            dialog.locationLayout.setErrorEnabled(true);
            dialog.locationLayout.setError(dialog.getContext().getString(R.string.drivers_location_description_required_msg));
            EditText view1 = dialog.locationEdit;
            view1.requestFocus();
        } else {
            valid = true;
        }

        // A failed HexCodec check sets no error here but still keeps the dialog open.
        if (!valid) {
            return;
        }

        // Null stays null, so an optional blank field reaches bindEvent as null.
        comment_annotation = comment_annotation != null ? comment_annotation.toUpperCase() : comment_annotation;
        drivers_location = drivers_location != null ? drivers_location.toUpperCase() : drivers_location;

        dialog.callback.bindEvent(comment_annotation, drivers_location, dialog.eventIcon, dialog.eventCode, dialog.sequence);

        dialog.dismiss();
    }
}
