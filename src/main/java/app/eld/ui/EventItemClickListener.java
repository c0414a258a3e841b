/*
 * Handles the assume button on an unidentified-event row. It loads the event from the temp or
 * regular event service, chosen by the row's temp flag. When the event has no geolocation, it
 * opens an EventChangedDialog with the holder, whose bindEvent starts the assume task with a
 * location and comment. Otherwise it starts AssumeEventTask at once, with no edited values.
 */
package app.eld.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dialog.EventChangedDialog;
import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import app.task.TaskRunnable;
import org.apache.commons.lang3.StringUtils;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EventItemClickListener implements View.OnClickListener {

    private final UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder;

    public EventItemClickListener(UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DutyStatusResolver query = this.holder.getAdapter().eventQuery;
        long eventId = this.holder.eventId;
        boolean isTemp = this.holder.temp;
        // The adapter's resolver must be an EldEventEditor to reach its two event services; any
        // other type fails this cast.
        EldEventEditor resolver = (EldEventEditor) query;
        EldEventBase event = (EldEventBase) (isTemp ? resolver.eventTempService : resolver.eventService).findById(eventId);
        // StringUtils.isEmpty counts both null and "" as having no geolocation.
        if (StringUtils.isEmpty(event.getGeoLocation())) {
            Context context = this.holder.itemView.getContext();
            // The flag is true only when the event type's integer code equals the
            // SPECIAL_CONDITION code.
            boolean isSpecialCondition =
                    event.getEventType().intValue() == EldEventType.SPECIAL_CONDITION.getCode();
            new EventChangedDialog(context, this.holder, isSpecialCondition, true).show();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            Executor executor = Executors.newCachedThreadPool();
            UnidentifiedEventAdapter.AssumeEventTask task = this.holder.getAdapter().new AssumeEventTask(
                    new UnidentifiedEventAdapter.UnidentifiedEventArgs(
                            this.holder.eventId,
                            this.holder.temp,
                            view.getContext()
                    ));
            try {
                executor.execute(new TaskRunnable<Object>(handler, task));
            } catch (Exception ignored) {}
        }
    }
}
