/*
 * Validates the annotate dialog's input and saves an annotation for its event. A locked event is
 * refused with a toast. Otherwise the comment must be non-blank and pass the HexCodec check, and
 * the location description must meet the length rules. Only then is an EldEventTemp built and
 * handed to the transaction service. On success the dialog closes, and a set callback is treated
 * as a DayLogsFragment whose event list is reloaded and re-bound.
 */
package app.dialog;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;

import app.eld.fragments.DayLogsFragment;
import app.error.NetworkException;
import app.event.adapter.EventListAdapter;
import app.ui.AppUtils;
import app.util.FileUtil;
import app.util.HexCodec;
import org.apache.commons.lang3.StringUtils;

public class AnnotateConfirmListener implements View.OnClickListener {
    public final AnnotateEventDialog dialog;

    public AnnotateConfirmListener(AnnotateEventDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Zero means no toast; a branch that sets a string resource id has it shown once at the
        // end, after validation has run.
        int stringId = 0;
        boolean done = false;
        if (dialog.locationService.isEventLocked(dialog.event)) {
            stringId = R.string.cant_edit_transfer_event;
        } else {
            dialog.commentLayout.setError(null);
            String riCommentAnnotation = dialog.commentEdit.getText().toString().trim();

            if (StringUtils.isEmpty(riCommentAnnotation)) {
                dialog.commentLayout.setErrorEnabled(true);
                dialog.commentLayout.setError(dialog.getContext().getString(R.string.comment_annotation_is_required));
            } else if (HexCodec.validateInput(dialog.getContext(), dialog.commentLayout, dialog.commentEdit, false)) {

                String drivers_location_description = dialog.readText(dialog.locationEdit);
                // An empty field is only an error when the event has no geolocation to fall back
                // on; readText turns blank input into null.
                if (StringUtils.isEmpty(dialog.event.getGeoLocation()) && drivers_location_description == null) {
                    FileUtil.showFieldError(dialog.locationLayout, dialog.getContext().getString(R.string.enter_minimum, "5"), dialog.locationEdit);
                } else if (drivers_location_description != null && drivers_location_description.length() < 5) {
                    FileUtil.showFieldError(dialog.locationLayout, dialog.getContext().getString(R.string.enter_minimum, "5"), dialog.locationEdit);
                } else if (dialog.locationEdit.getText().toString().length() > 60) {
                    FileUtil.showFieldError(dialog.locationLayout, dialog.getContext().getString(R.string.enter_maximum, "60"), dialog.locationEdit);
                } else {
                    // Leaving the field empty on an event with a geolocation keeps the event's
                    // existing description.
                    if (drivers_location_description == null) {
                        drivers_location_description = dialog.event.getDriversLocationDescription();
                    }

                    EldEventTemp eventTemp = new EldEventTemp.Builder()
                            .code(dialog.event.getEventCode())
                            .dateOccurrence(dialog.event.getDateOccurrence())
                            .commentAnnotation(dialog.readText(dialog.commentEdit))
                            .driversLocationDescription(drivers_location_description)
                            .build();

                    try {
                        // A NetworkException leaves done false, so the dialog stays open and only
                        // the toast is shown.
                        dialog.transactionService.insertTransaction(eventTemp, dialog.event, false);
                        done = true;
                    } catch (NetworkException e) {
                        stringId = R.string.event_is_already_synchonized;
                    }
                }
            }
        }
        if (stringId != 0) {
            dialog.showToast(stringId);
        }
        if (done) {
            dialog.dismiss();
            // The callback must be a DayLogsFragment here; any other EventListCallback would fail
            // the cast.
            if (dialog.callback != null) {
                ((DayLogsFragment) dialog.callback).loadEvents();
                ((DayLogsFragment) dialog.callback).recyclerView.setAdapter(new EventListAdapter(((DayLogsFragment) dialog.callback).getActivity(), ((DayLogsFragment) dialog.callback), ((DayLogsFragment) dialog.callback).events));
                AppUtils.showToastResource(((DayLogsFragment) dialog.callback).getContext(), R.string.success);
            }
        }
    }
}
