/*
 * Discards an unidentified event locally. It stores a DiscardedUnidentifiedEvent for the adapter's
 * driver, keyed by the temp id or the regular id according to the row's flag, and then drops the
 * matching row.
 */
package app.eld.ui;

import android.view.View;

import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;

public class DiscardEventClickListener implements View.OnClickListener {

    private final UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder;

    public DiscardEventClickListener(UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DiscardedUnidentifiedEvent discard = new DiscardedUnidentifiedEvent(holder.getAdapter().driverId);
        if (holder.temp) {
            discard.setEventTempId(holder.eventId);
        } else {
            discard.setEventId(holder.eventId);
        }
        // The record is saved before the row goes, and removeEvent matches on the flag as well as
        // the id.
        holder.getAdapter().discardedEventService.insert(discard);
        UnidentifiedEventAdapter.removeEvent(holder.getAdapter(), holder.temp, holder.eventId);
    }
}
