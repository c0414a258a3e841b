/*
 * Handles a tap on the pencil of an editable event row by deciding whether the event may be
 * edited. If it may, the status editor opens; if not, an annotation dialog opens. The holder's
 * callback is cast to DayLogsFragment for paramDay, context, eventSource and startActivity, so the
 * callback must be that fragment. A transfer event only gets a toast and opens nothing. Other
 * events that fail a check fall through to the annotation dialog: automatic driving, a type other
 * than duty status, or a special-condition event found for the same occurrence date and user.
 */
package app.logs.view;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EditStatusActivity;
import com.pellenex.arc.fleetarceld.activity.event.EventExtras;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AnnotateEventDialog;
import app.eld.fragments.DayLogsFragment;
import app.eld.event.EldEventEditor;
import app.ui.AppUtils;

public class EditStatusClickListener implements View.OnClickListener {

    public final EldEventEditViewHolder viewHolder;

    public EditStatusClickListener(EldEventEditViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // With no callback there is no fragment to cast to, so the tap is ignored.
        if (viewHolder.callback == null)
            return;

        eventEditSelected(viewHolder.event, viewHolder.isTransfer);
    }

    private void eventEditSelected(EldEventBase event, boolean transfer) {
        // Read before any check; it is sent as the DATE extra of the editor intent.
        String trackingDateId = ((DayLogsFragment)viewHolder.callback).paramDay;

        boolean canEdit = true;
        // A transfer event stops here after the toast: canEdit stays false, and the outer if then
        // skips both the editor and the annotation dialog.
        if (transfer) {
            canEdit = false;
            AppUtils.showToastResource(((DayLogsFragment)viewHolder.callback).getContext(), R.string.cant_edit_transfer_event);
        }

        if (canEdit) {
            //
            // Driving events that are:
            // . ELD_EVENT_RECORD_ORIGIN = AUTOMATICALLY_RECORDED_BY_ELD
            // . ELD_EVENT_CODE = DRIVING
            // cannot be edited
            //
            boolean isAutoDriving = (event.getEldEventCode() == EldEventCode.DRIVING)
                && (event.getEldEventRecordOrigin() == EldEventRecordOrigin.AUTOMATICALLY_RECORDED_BY_ELD);
            // Example: a DRIVING event with origin AUTOMATICALLY_RECORDED_BY_ELD gives
            // isAutoDriving true, so canEdit becomes false and the tap ends in the annotation
            // dialog.
            canEdit = !isAutoDriving;

            //
            // Cannot edit events with ELD_EVENT_TYPE <> DUTY_STATUS
            //
            if (canEdit && event.getEventType().intValue() != EldEventType.DUTY_STATUS.getCode())
               canEdit = false;

            // Cannot edit events with a special condition.
            if (canEdit) {
                // Asks the event source for at most one special-condition event with this event's
                // occurrence date and user; finding any single match is enough to block editing.
                EldEventFilter filter = new EldEventFilter();
                filter.setEventType(EldEventType.SPECIAL_CONDITION );
                filter.setDateOccurrence(event.getDateOccurrence());
                filter.setUserId(event.getUserId());
                filter.setLimit(1); // only 1
                // eventSource is cast to EldEventEditor here and again below, so the fragment's
                // source must be of that type whenever these checks run.
                List<EldEventBase> speEvents = ((EldEventEditor) ((DayLogsFragment) viewHolder.callback).eventSource).findEvents(filter);
                canEdit = speEvents.isEmpty();
            }

            if (canEdit) {
                Intent eventPickerIntent = new Intent(((DayLogsFragment)viewHolder.callback).getContext(), EditStatusActivity.class);
                eventPickerIntent.putExtra(EventExtras.Keys.DATE, trackingDateId);

                // A temp event is replaced by its stored copy, or else by the matching active event
                EldEventEditor eventEditor = (EldEventEditor) ((DayLogsFragment) viewHolder.callback).eventSource;
                // An event that is not temp is passed to the editor as it is.
                EldEventBase eventToEdit = event;
                if (event.isTemp()) {
                    // First choice for a temp event: the stored temp record with the same id.
                    EldEventBase storedEvent = eventEditor.eventTempService.findById(event.getId());
                    if (storedEvent == null) {
                        // Fallback lookup: active events that match on user, occurrence, source,
                        // type, code and device key. The first result returned is used, and with
                        // no results the tapped event itself is sent.
                        ArrayList<Predicate> predicates = new ArrayList<>();
                        predicates.add(new Predicate("USER_ID", event.getUserId()));
                        predicates.add(new Predicate("DATE_OCCURRENCE", event.getDateOccurrence()));
                        predicates.add(new Predicate("EVENT_SOURCE", event.getEventSource()));
                        predicates.add(new Predicate("EVENT_TYPE", event.getEventType()));
                        predicates.add(new Predicate("EVENT_CODE", event.getEventCode()));
                        predicates.add(new Predicate("DEVICE_KEY", event.getDeviceKey()));
                        predicates.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
                        List<EldEvent> activeEvents = eventEditor.eventService.select(predicates);
                        if (!activeEvents.isEmpty()) {
                            eventToEdit = activeEvents.get(0);
                        } else {
                            eventToEdit = event;
                        }
                    } else {
                        eventToEdit = storedEvent;
                    }
                }
                // The event is sent as an Intent extra, so its type must be one that putExtra
                // accepts, such as Serializable or Parcelable.
                eventPickerIntent.putExtra("EditStatusActivity.event", eventToEdit);
                ((DayLogsFragment)viewHolder.callback).startActivity(eventPickerIntent);
            }
            else {
                // Reached only for events that are not transfers and failed an edit check; the
                // fragment is also passed to the dialog as its third argument.
                new AnnotateEventDialog(((DayLogsFragment) viewHolder.callback).getContext(), event,
                    (DayLogsFragment)viewHolder.callback).show();
            }
        }
    }
}
