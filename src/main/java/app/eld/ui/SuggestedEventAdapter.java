/*
 * Lists pending transactions of suggested event changes for the user to confirm or reject. Each
 * row shows the suggested event, which is any transaction item flagged as a new record, with its
 * time in the zone held in id. It also shows an HOS chart of that day, built from the day's active
 * duty-status and special-condition events plus the suggested one. Both buttons run
 * AcceptTransactionTask, which sends the status to the API, stores the returned events and deletes
 * the transaction locally. Back on the main thread, the task removes the row and refreshes.
 */
package app.eld.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiException;
import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.dialog.CertifyDialog;
import hos.HosDay;
import app.locator.ServiceRegistry;
import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import app.task.BackgroundTask;
import app.ui.AppUtils;
import app.ui.DateUtils;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;
import com.pellenex.arc.fleetarceld.model.to.event.AcceptTransactionRequest;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.widget.hos.HOSChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SuggestedEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; onPostExecute removes accepted or rejected transactions from this same
     * list.
     */
    private List<EldTransaction> transactions;
    /**
     * User whose active events fill the chart; it is passed both to the event filter and to HOS
     * generation.
     */
    private Long userId;
    /**
     * Passed wherever a timezone is expected (calendarAtOffset, convertToTimeZone, setTimezone),
     * so dates and day boundaries all follow it.
     */
    private String id;
    /**
     * Services are taken from ServiceRegistry when the adapter is built. They are package-private
     * so the listeners, the task and deleteTransaction can reach them.
     */
    ApiService apiService = ServiceRegistry.defaultService;
    EldEventService eldEventService = ServiceRegistry.eldEventService;
    DutyStatusResolver eventResolver = ServiceRegistry.storageService;
    EldTransactionService transactionService = ServiceRegistry.eldTransactionService;
    EldTransactionItemService transactionItemService = ServiceRegistry.eldTransactionItemService;
    HosService hosService = ServiceRegistry.hosService;

    /**
     * Inner (non-static) task, so it can use the enclosing adapter's services and list.
     */
    public class AcceptTransactionTask extends BackgroundTask {

        public AcceptTransactionTask(TransactionActionArgs args) {
            this.args = args;
        }

        private TransactionActionArgs args;

        /**
         * Order is API call, local save, local delete. If the API throws, nothing local changes
         * and only errorMessage is set. An exception at a later step is recorded the same way,
         * after the earlier steps have already run.
         */
        @Override
        public Object doInBackground() {
            try {
                ApiService api = apiService;
                AcceptTransactionRequest request = new AcceptTransactionRequest(args.transaction.getId(), args.status);
                List<EldEvent> updatedEvents = ((ApiServiceImpl) api).acceptTransactionEvents(request);
                SuggestedEventAdapter.this.eldEventService.insertOrUpdate(updatedEvents.toArray(new EldEvent[0]));
                SuggestedEventAdapter.deleteTransaction(SuggestedEventAdapter.this, args.transaction);
                // The loop keeps the last ACTIVE event; for a returned list [inactive A, active B,
                // inactive C], args.event ends as B.
                for(EldEvent e: updatedEvents){
                    if(e.getRecordStatus().intValue() == EldEventRecordStatus.ACTIVE.getCode())
                        args.event = e;
                }
            } catch (ApiException apiException) {
                // errorValue is a string resource id, resolved with the row's context; without
                // one, the exception's own text is kept.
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
            // Runs with the args object that doInBackground returned.
            TransactionActionArgs args = (TransactionActionArgs) result;
            if (args.errorMessage == null) {
                // Removal is by object equality on the same transaction instance the row was bound
                // to, followed by a full refresh.
                SuggestedEventAdapter.this.transactions.remove(args.transaction);
                SuggestedEventAdapter.this.notifyDataSetChanged();
                AppUtils.showToastResource(args.context, R.string.success);
            } else {
                // Any failure shows the generic edit_fail toast; the detailed errorMessage is not
                // displayed.
                AppUtils.showToastResource(args.context, R.string.edit_fail);
            }
            // Checked apart from the error, so the certify prompt depends only on whether an
            // active event was captured.
            if (args.event != null) {
                CertifyDialog.showIfDifferentDay(args.context, args.event.getDateOccurrence());
            }
        }
    }

    /**
     * Carries the inputs (transaction, status, context) to the background step and its outputs
     * (errorMessage, event) back; a null errorMessage means success.
     */
    static class TransactionActionArgs {
        public String errorMessage;
        public EldEvent event;
        public EldTransaction transaction;
        public EldTransactionStatus status;
        public Context context;

        public TransactionActionArgs(EldTransaction transaction, EldTransactionStatus status, Context context) {
            this.transaction = transaction;
            this.status = status;
            this.context = context;
        }
    }

    public SuggestedEventAdapter(List<EldTransaction> transactions, Long userId, String id) {
        this.transactions = transactions;
        this.userId = userId;
        this.id = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_suggested_by_driver, parent, false);
        return new SuggestedEventViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    /**
     * Each item flagged as a new record passes through the loop, and every pass overwrites the
     * same views. When several qualify, the row shows the last one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestedEventViewHolder viewHolder = (SuggestedEventViewHolder) holder;
        EldTransaction transaction = transactions.get(position);
        viewHolder.boundTransaction = transaction;
        // Once any processed event is old, the total-worked text keeps the old_event label for the
        // rest of the bind.
        boolean isOld = false;
        // Reset on every bind because a recycled holder may have had the chart hidden for an old
        // event.
        viewHolder.hosChartView.setVisibility(View.VISIBLE);
        List<EldTransactionItem> transactionItems = transactionItemService.select("ELD_TRANSACTION_ID", transaction.getId());
        for(EldTransactionItem item : transactionItems){
            if(!item.getNewRecord())
                continue;
            EldEvent event = (EldEvent) eldEventService.findById(item.getEldEventId());
            Calendar eventCalendar = DateUtils.toCalendar(event.getDateOccurrence());
            // With the existing 30-day limit, a value of 31 hides the chart, while exactly 30
            // still draws it.
            int daysBetween = DateUtils.daysBetween(eventCalendar, Calendar.getInstance());
            // events older than 30 days get no chart
            if(daysBetween > 30){
                viewHolder.hosChartView.setVisibility(View.GONE);
                viewHolder.totalWorkedView.setText(R.string.old_event);
                isOld = true;
            }
            // Day and time are shown in the zone held in id, not the device zone.
            Calendar c = DateUtils.calendarAtOffset(event.getDateOccurrence(), id);
            Context context = viewHolder.itemView.getContext();
            viewHolder.dayView.setText(DateUtils.formatWithPattern(c.getTime(), "EEEE',' MMMM dd"));
            viewHolder.timeView.setText(DateUtils.formatWithPattern(c.getTime(), "hh:mm:ss a"));
            viewHolder.eventTypeView.setText(event.getEldEventCode().getEventCodeAbreviationOrDescrition(true));
            viewHolder.recordOriginView.setText(EldEventRecordOrigin.getDescription(event.getRecordOrigin().intValue()));
            viewHolder.locationView.setText(context.getString(R.string.location) + ": " + event.getLocation());
            viewHolder.driverNameView.setText(context.getString(R.string.from) + " " + viewHolder.boundTransaction.getCreatorName());
            viewHolder.commentView.setText(context.getString(R.string.comment_annotation) + ":  " + event.getCommentAnnotation());
            // Builds the event's calendar day at midnight in that zone; it serves as the filter
            // day and as the HOS day.
            Calendar current = Calendar.getInstance();
            current.setTime(DateUtils.convertToTimeZone(event.getDateOccurrence(), id));
            DateUtils.clearTime(current);
            Date day = current.getTime();
            Calendar cal = DateUtils.toCalendar(day);
            EldEventFilter filter = new EldEventFilter();
            filter.setUserId(userId);
            filter.setDay(cal);
            filter.setTimezone(id);
            filter.setStatus(EldEventRecordStatus.ACTIVE);
            ArrayList eventTypes = new ArrayList();
            eventTypes.add(EldEventType.DUTY_STATUS);
            eventTypes.add(EldEventType.SPECIAL_CONDITION);
            filter.setEventTypeIn(eventTypes);

            // the day's active events plus the suggested one
            List<EldEventBase> allEvents = ((EldEventEditor) eventResolver).findEvents(filter);
            // This cast needs findEvents to return an ArrayList. Because events and allEvents are
            // the same list, the suggested event added here reaches generateHos.
            ArrayList<EldEventBase> events = (ArrayList<EldEventBase>) allEvents;
            events.add(event);
            List<HosDay> hos = hosService.generateHos(new GenerateHosTO.Builder().userId(userId).events(allEvents).considerAnyStatus(true).day(DateUtils.toCalendar(day)).timezone(id).build());
            // Today's midnight in the same zone, so setToday compares two dates cleared the same
            // way.
            current = Calendar.getInstance();
            current.setTime(DateUtils.convertToTimeZone(current.getTime(), id));
            DateUtils.clearTime(current);

            viewHolder.hosChartView.setToday(DateUtils.isSameDay(day, current.getTime()));
            viewHolder.hosChartView.setHosData(hos);
            viewHolder.hosChartView.setTimezone(id);
            // Runs after the chart has its data and timezone, and getTotalWorked below reads the
            // result.
            viewHolder.hosChartView.computeTotalWorked();
            // Old events keep the old_event text set above instead of a worked total.
            if(!isOld)
                viewHolder.totalWorkedView.setText(context.getString(R.string.total_worked, viewHolder.hosChartView.getTotalWorked()));
        }
    }

    /**
     * Inner class, so getAdapter can return the enclosing adapter to the click listeners.
     */
    public class SuggestedEventViewHolder extends RecyclerView.ViewHolder {

        public TextView eventTypeView;
        public TextView dayView;
        public TextView timeView;
        public TextView locationView;
        public TextView totalWorkedView;
        public TextView driverNameView;
        public TextView commentView;
        public TextView recordOriginView;
        public HOSChart hosChartView;
        public Button confirmButton;
        public Button rejectButton;
        /**
         * Set on each bind; both button listeners read it at click time.
         */
        public EldTransaction boundTransaction;

        public SuggestedEventViewHolder(View itemView) {
            super(itemView);

            eventTypeView = itemView.findViewById(R.id.suggested_event_type);
            dayView = itemView.findViewById(R.id.suggested_day);
            timeView = itemView.findViewById(R.id.suggested_time);
            locationView = itemView.findViewById(R.id.suggested_location);
            totalWorkedView = itemView.findViewById(R.id.suggested_total_worked);
            driverNameView = itemView.findViewById(R.id.from_driver_name);
            commentView = itemView.findViewById(R.id.comment_annotation_from_driver);
            recordOriginView = itemView.findViewById(R.id.event_record_origin);
            hosChartView = itemView.findViewById(R.id.hos_chart);
            confirmButton = itemView.findViewById(R.id.confirm);
            rejectButton = itemView.findViewById(R.id.reject);

            // Listeners are created once per holder and reach the current transaction through
            // boundTransaction.
            confirmButton.setOnClickListener(new ConfirmClickListener2(this));
            rejectButton.setOnClickListener(new RejectClickListener2(this));
        }

        SuggestedEventAdapter getAdapter() {
            return SuggestedEventAdapter.this;
        }
    }

    /**
     * Deletes the items before the transaction they reference through ELD_TRANSACTION_ID. The
     * caller removes it from the in-memory list and refreshes the view on the main thread.
     */
    static void deleteTransaction(SuggestedEventAdapter adapter, EldTransaction transaction) {
        final List<EldTransactionItem> transactionItems = adapter.transactionItemService.select("ELD_TRANSACTION_ID", transaction.getId());

        for (EldTransactionItem item : transactionItems) {
            adapter.transactionItemService.delete(item);
        }
        adapter.transactionService.delete(transaction);
    }
}
