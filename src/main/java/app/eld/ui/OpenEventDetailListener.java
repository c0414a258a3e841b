/*
 * Opens EldEventDetailActivity when an unidentified-event row is tapped. It passes the whole event
 * entity as the "EldEventDetailActivity.entity" extra, loaded from the temp or regular service
 * according to the row's flag.
 */
package app.eld.ui;

import android.content.Intent;
import android.view.View;

import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

public class OpenEventDetailListener implements View.OnClickListener {

    private final UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder;

    public OpenEventDetailListener(UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), EldEventDetailActivity.class);
        DutyStatusResolver query = this.holder.getAdapter().eventQuery;
        // The id and flag are those the row was last bound with, read at click time rather than
        // when the holder was created.
        long eventId = this.holder.eventId;
        boolean isTemp = this.holder.temp;
        EldEventEditor resolver = (EldEventEditor) query;
        EldEventBase event
                = (EldEventBase) (isTemp ? resolver.eventTempService : resolver.eventService).findById(Long.valueOf(eventId));
        intent.putExtra("EldEventDetailActivity.entity", event);
        view.getContext().startActivity(intent);
    }
}
