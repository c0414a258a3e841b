/*
 * Lists a driver's unidentified events; a row tap opens details, and two icons assume or discard
 * the event. Each row carries a temp flag and an id, which pick the event store behind it. Assume
 * runs AssumeEventTask in the background: it uploads sync data, asks the API to accept the event
 * for the driver, optionally with an edited location and comment, and saves the returned events.
 * On the main thread, success removes the row through removeEvent, which discard also uses;
 * failure shows the error text.
 */
package app.eld.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.ApiException;
import app.api2.ApiServiceImpl;
import app.callback.EventViewBinder;
import app.locator.ServiceRegistry;
import duty.DutyStatusResolver;
import app.task.BackgroundTask;
import app.task.TaskRunnable;
import app.ui.AppUtils;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.event.DiscardedUnidentifiedEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptUnidentifiedEventRequest;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.vo.UnidentifiedEventTVO;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UnidentifiedEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; removeEvent deletes entries from it and refreshes.
     */
    List<UnidentifiedEventTVO> events;
    /**
     * Set from the constructor's userId; it goes into discard records and accept requests.
     */
    long driverId;
    /**
     * Services are taken from ServiceRegistry at construction and are package-private so the
     * listener classes can reach them.
     */
    DiscardedUnidentifiedEventService discardedEventService = ServiceRegistry.discardedUnidentifiedEventService;
    EldEventService eventService = ServiceRegistry.eldEventService;
    DutyStatusResolver eventQuery = ServiceRegistry.storageService;
    SyncService syncService = ServiceRegistry.syncService;
    ApiService unidentifiedEventApi = ServiceRegistry.defaultService;

    public UnidentifiedEventAdapter(List<UnidentifiedEventTVO> events, long userId) {
        this.events = events;
        this.driverId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_unidentified_event, parent, false);
        return new UnidentifiedEventViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Inner class so getAdapter returns the enclosing adapter. temp and eventId are overwritten on
     * every bind, and the listeners read them at click time.
     */
    public class UnidentifiedEventViewHolder extends RecyclerView.ViewHolder implements EventViewBinder {
        public boolean temp;
        public long eventId;

        private TextView statusView;
        private TextView dateView;
        public TextView timeView;
        public TextView locationView;
        public TextView typeView;
        private TextView odometerView;
        public TextView engineHoursView;
        public TextView vinView;
        public TextView cmvView;
        ImageView assumeImageView;
        ImageView discardImageView;

        public UnidentifiedEventViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.status_text_view);
            dateView = itemView.findViewById(R.id.date_text_view);
            timeView = itemView.findViewById(R.id.time_text_view);
            locationView = itemView.findViewById(R.id.location_text_view);
            typeView = itemView.findViewById(R.id.type_text_view);
            odometerView = itemView.findViewById(R.id.odometer_text_view);
            engineHoursView = itemView.findViewById(R.id.engine_hours_text_view);
            vinView = itemView.findViewById(R.id.vin_text_view);
            cmvView = itemView.findViewById(R.id.cmv_text_view);
            assumeImageView = itemView.findViewById(R.id.assume_image_view);
            discardImageView = itemView.findViewById(R.id.discard_image_view);

            // Three listeners per holder: a row tap opens details, and the two icons assume or
            // discard.
            itemView.setOnClickListener(new OpenEventDetailListener(this));
            assumeImageView.setOnClickListener(new EventItemClickListener(this));
            discardImageView.setOnClickListener(new DiscardEventClickListener(this));
        }

        UnidentifiedEventAdapter getAdapter() {
            return UnidentifiedEventAdapter.this;
        }

        /**
         * Empty implementation; the row keeps its text until the next bind.
         */
        @Override
        public void clear() {

        }

        /**
         * Only location and comment are used. The other parameters are ignored, and the task
         * starts with the row's current id and temp flag.
         */
        @Override
        public void bindEvent(String location, String comment, ImageView certified_image, EldEventCode eventCode, Integer dutyStatus) {
            Handler handler = new Handler(Looper.getMainLooper());
            Executor executor = Executors.newCachedThreadPool();
            AssumeEventTask task = new AssumeEventTask(new UnidentifiedEventArgs(eventId, temp, itemView.getContext(), location, comment));
            try {
                executor.execute(new TaskRunnable<Object>(handler, task));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnidentifiedEventViewHolder viewHolder = (UnidentifiedEventViewHolder) holder;
        UnidentifiedEventTVO event = events.get(position);
        // The flag is set with the id, since every lookup and removal needs both to find the right
        // event.
        viewHolder.temp = event.isTemp();
        viewHolder.eventId = event.getEventId();
        viewHolder.statusView.setText(event.getStatus());
        viewHolder.dateView.setText(event.getDate());
        viewHolder.timeView.setText(event.getTime());
        viewHolder.locationView.setText(event.getLocation());
        viewHolder.typeView.setText(event.getEvent());
        viewHolder.odometerView.setText(event.getOdometer());
        viewHolder.engineHoursView.setText(event.getEngineHours());
        viewHolder.vinView.setText(event.getVin());
        viewHolder.cmvView.setText(event.getPowerUnitNumber());

        // Temp events offer only detail and discard; the assume icon is hidden for them and shown
        // again when a recycled holder gets a regular event.
        if (viewHolder.temp) {
            viewHolder.assumeImageView.setVisibility(View.GONE);
        } else {
            viewHolder.assumeImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * errorMessage stays null on success and is the only success test in onPostExecute.
     */
    public static class UnidentifiedEventArgs {
        long eventId;
        boolean isTemp;
        String errorMessage;
        Context context;
        String editedLocation;
        String editedComment;

        public UnidentifiedEventArgs(long eventId, boolean isTemp, Context context, String editedLocation, String editedComment) {
            this.eventId = eventId;
            this.isTemp = isTemp;
            this.context = context;
            this.editedLocation = editedLocation;
            this.editedComment = editedComment;
        }

        /**
         * Leaves both edited fields null, so the accept request carries no edits.
         */
        public UnidentifiedEventArgs(long eventId, boolean isTemp, Context context) {
            this.eventId = eventId;
            this.isTemp = isTemp;
            this.context = context;
            this.editedLocation = null;
            this.editedComment = null;
        }
    }

    public class AssumeEventTask extends BackgroundTask {

        private UnidentifiedEventArgs args;

        public AssumeEventTask(UnidentifiedEventArgs args) {
            this.args = args;
        }

        /**
         * The upload runs before the accept request; if it throws, the request is skipped and the
         * error is recorded.
         */
        @Override
        public Object doInBackground() {
            try {
                UnidentifiedEventAdapter.this.syncService.upload();
                AcceptUnidentifiedEventRequest request = new AcceptUnidentifiedEventRequest(
                        driverId, args.eventId, args.editedLocation, args.editedComment);
                // The accepted events returned by the API are written to the local event service
                // in one call.
                List<EldEvent> acceptedEvents = ((ApiServiceImpl) unidentifiedEventApi).acceptUnidentifiedEvents(request);
                eventService.insertOrUpdate(acceptedEvents.toArray(new EldEvent[0]));

            } catch (ApiException apiException) {
                // errorValue is a string resource id, resolved with the row's context; otherwise
                // the exception's text is used.
                if (apiException.errorValue != null) {
                    args.errorMessage = args.context.getString(apiException.errorValue);
                } else {
                    args.errorMessage = apiException.toString();
                }
            } catch (Exception e) {
                args.errorMessage = e.toString();
            }
            return args;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs with the args that doInBackground returned.
            UnidentifiedEventArgs args = (UnidentifiedEventArgs) result;
            if (args.errorMessage == null) {
                removeEvent(UnidentifiedEventAdapter.this, args.isTemp, args.eventId);
                AppUtils.showToastResource(args.context, R.string.success);
            } else {
                // Unlike the suggested-event task, this shows the actual error text.
                AppUtils.showToast(args.context, args.errorMessage);
            }
        }

    }

    /**
     * Scans from the start and removes the first entry whose flag and id both match, then stops.
     * For [(temp, 5), (regular, 5)], removeEvent(adapter, false, 5) removes only the second. With
     * no match, the list and view are left unchanged.
     */
    static void removeEvent(UnidentifiedEventAdapter adapter, boolean temp, long id) {

        List<UnidentifiedEventTVO> events = adapter.events;
        for(int i = 0; i < events.size(); ++i) {
            UnidentifiedEventTVO event = events.get(i);
            // Comparing the flag as well as the id keeps a temp event and a regular event that
            // share a number apart.
            if(event.isTemp() == temp && event.getEventId().longValue() == id) {
                events.remove(i);
                adapter.notifyDataSetChanged();
                // Stopping right after removal avoids the index shift that remove(i) causes for
                // later entries.
                break;
            }
        }
    }
}
