/*
 * Lists pending carrier edit transactions, each pairing a current event with a suggested
 * replacement, and lets the driver confirm or reject them. onBindViewHolder reads the
 * transaction's items and fills the current and suggested columns. It then renders the day's
 * hours-of-service chart twice, once with the stored events and once with the suggested event
 * swapped in, reading the total worked after each pass. The button listeners run
 * AcceptTransactionTask in the background. Its call sends the decision, stores the returned events
 * and deletes the local transaction. Its onResult then removes the row on the main thread and
 * reports the outcome. All services are taken from ServiceRegistry in the constructor.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EldTransactionAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with the caller; onResult removes handled transactions from this same
     * list.
     */
    public List<EldTransaction> transactions;
    public Long userId;
    /**
     * Used both to display event times and to decide where the chart's day begins and ends.
     */
    public String timezone;
    public HosService hosService;
    public ApiService acceptor;
    public EldEventService eventService;
    public EldTransactionService transactionService;
    public EldTransactionItemService transactionItemService;
    /**
     * Cast to EldEventEditor in onBindViewHolder, so the registry's storage service must implement
     * that type.
     */
    public DutyStatusResolver eventRepository;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = ViewInflater.inflate(parent, R.layout.item_carrier_edits, parent, false);
        return new TransactionViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder cast = (TransactionViewHolder) holder;
        // The holder keeps the bound transaction, and the confirm and reject listeners read it
        // when clicked, so they act on whatever row is currently shown.
        cast.transaction = transactions.get(position);
        // Set when the suggested event is over 30 days old. It keeps the "old event" text from
        // being overwritten by totals below.
        boolean old = false;
        // Blank placeholder that stays in use only if no item is flagged as the new record.
        EldEventBase suggested = new EldEvent();
        // Stays 0 when no item is the current record; the filter below then removes only an event
        // whose id equals 0.
        Long currentId = 0L;
        final Context context = cast.itemView.getContext();
        // Each item is either the proposed new record or the existing record it would replace;
        // getNewRecord decides which column it fills.
        for (EldTransactionItem item : transactionItemService.select("ELD_TRANSACTION_ID", cast.transaction.getId())) {
            EldEvent event = (EldEvent) eventService.findById(item.getEldEventId());
            Calendar calendar = DateUtils.calendarAtOffset(event.getDateOccurrence(), timezone);
            if (item.getNewRecord()) {
                // Loaded again as EldEventBase because this object is later added to the suggested
                // chart's event list.
                suggested = eventService.findById(item.getEldEventId());
                cast.suggestedDayLog.setText(DateUtils.formatWithPattern(calendar.getTime(), "EEEE',' MMMM dd"));
                cast.suggestedTime.setText(DateUtils.formatWithPattern(calendar.getTime(), "hh:mm:ss a"));
                cast.suggestedEventType.setText(event.getEldEventCode().getEventCodeAbreviationOrDescrition(true));
                cast.suggestedStatus.setText(EldEventRecordOrigin.getDescription(event.getRecordOrigin()));
                cast.suggestedLocation.setText(event.getLocation());
                if(event.getCommentAnnotation() != null) {
                    cast.suggestedComment.setText(context.getString(R.string.comment_annotation_input, event.getCommentAnnotation()));
                    cast.suggestedComment.setVisibility(View.VISIBLE);
                }else{
                    cast.suggestedComment.setVisibility(View.GONE);
                }
                // Counts days from the event to now. For example, an event 31 days back gives 31,
                // which is more than 30, so the chart is hidden and both totals read as an old
                // event.
                boolean eventOld = DateUtils.daysBetween(calendar, Calendar.getInstance()) > 30;
                // The chart stays visible only for duty status events from the last 30 days.
                if(eventOld || event.getEventType() != EldEventType.DUTY_STATUS.getCode()){
                    cast.hosChart.setVisibility(View.GONE);
                }else{
                    cast.hosChart.setVisibility(View.VISIBLE);
                }
                if (eventOld) {
                    cast.currentTotalWorked.setText(context.getString(R.string.old_event));
                    cast.suggestedTotalWorked.setText(context.getString(R.string.old_event));
                    old = true;
                }
            } else {
                currentId = item.getEldEventId();
                cast.currentDayLog.setText(DateUtils.formatWithPattern(calendar.getTime(), "EEEE',' MMMM dd"));
                cast.currentTime.setText(DateUtils.formatWithPattern(calendar.getTime(), "hh:mm:ss a"));
                cast.currentEventType.setText(event.getEldEventCode().getEventCodeAbreviationOrDescrition(true));
                cast.currentStatus.setText(EldEventRecordOrigin.getDescription(event.getRecordOrigin()));
                cast.currentLocation.setText(event.getLocation());
            }
        }

        // The suggested event's time, converted to the log timezone and cut to midnight, fixes the
        // single day both charts cover.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.convertToTimeZone(suggested.getDateOccurrence(), timezone));
        DateUtils.clearTime(cal);
        Date day = cal.getTime();

        cal = DateUtils.toCalendar(day);
        // Only this user's active duty status and special condition events on that day feed the
        // charts.
        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(userId);
        filter.setDay(cal);
        filter.setTimezone(timezone);
        filter.setStatus(EldEventRecordStatus.ACTIVE);
        List<EldEventType> l = new ArrayList<>();
        l.add(EldEventType.DUTY_STATUS);
        l.add(EldEventType.SPECIAL_CONDITION);
        filter.setEventTypeIn(l);

        // Chart with the day's current events
        List<EldEventBase> events = ((EldEventEditor) eventRepository).findEvents(filter);
        // Both renders share one hosChart, so the current total must be read here, before the
        // second render replaces the chart's data.
        renderChart(cast, day, events);
        if (!old) {
            cast.currentTotalWorked.setText(context.getString(R.string.total_worked, cast.hosChart.getTotalWorked()));
        }

        // Chart with the suggested event in place of the current one
        List<EldEventBase> suggestedEvents = new ArrayList<>();
        // The current event is dropped by id so that the suggested one takes its place instead of
        // appearing beside it.
        for (EldEventBase e : events) {
            if (e.getId().equals(currentId)) continue;
            suggestedEvents.add(e);
        }
        suggestedEvents.add(suggested);
        // This second render is what stays on screen: the day as it would look once the edit is
        // confirmed.
        renderChart(cast, day, suggestedEvents);
        if (!old) {
            cast.suggestedTotalWorked.setText(context.getString(R.string.total_worked, cast.hosChart.getTotalWorked()));
        }
    }

    /**
     * Sorts the given list in place, builds hours-of-service days for the date with
     * considerAnyStatus on, and loads them into the holder's chart. The today flag compares the
     * date with today's midnight in the log timezone. computeTotalWorked runs last, so
     * getTotalWorked reflects the data just set.
     */
    public final void renderChart(final TransactionViewHolder cast, Date date, List<EldEventBase> events) {
        Collections.sort(events);
        GenerateHosTO to = new GenerateHosTO.Builder().
                events(events).timezone(timezone).userId(userId).considerAnyStatus(true).day(DateUtils.toCalendar(date)).build();
        List<HosDay> days = hosService.generateHos(to);

        Calendar today = Calendar.getInstance();
        today.setTime(DateUtils.convertToTimeZone(today.getTime(), timezone));
        DateUtils.clearTime(today);

        cast.hosChart.setToday(DateUtils.isSameDay(date, today.getTime()));
        cast.hosChart.setHosData(days);
        cast.hosChart.setTimezone(timezone);
        cast.hosChart.computeTotalWorked();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Service references are read from ServiceRegistry once and kept for the adapter's lifetime.
     */
    public EldTransactionAdapter(List<EldTransaction> transactions, Long userId, String timezone) {
        this.transactions = transactions;
        this.acceptor = ServiceRegistry.defaultService;
        this.eventService = ServiceRegistry.eldEventService;
        this.eventRepository = ServiceRegistry.storageService;
        this.transactionService = ServiceRegistry.eldTransactionService;
        this.transactionItemService = ServiceRegistry.eldTransactionItemService;
        this.hosService = ServiceRegistry.hosService;
        this.userId = userId;
        this.timezone = timezone;
    }

    /**
     * Deletes the items before their transaction. onResult drops it from the in-memory list on the
     * main thread and calls notifyDataSetChanged.
     */
    public static void deleteTransaction(EldTransactionAdapter adapter, EldTransaction transaction) {
        // Called from AcceptTransactionTask.call off the main thread; it changes only storage and
        // leaves the in-memory list alone.
        for (EldTransactionItem item : adapter.transactionItemService.select("ELD_TRANSACTION_ID", transaction.getId())) {
            adapter.transactionItemService.delete(item);
        }
        adapter.transactionService.delete(transaction);
    }

    /**
     * Carries one decision through the task. The transaction, status and context are inputs; call
     * fills in errorMessage or resultEvent, and onResult reads them.
     */
    public class TransactionAction {
        public EldTransaction transaction;
        public String errorMessage;
        public EldEvent resultEvent;
        public EldTransactionStatus status;
        public Context context;

        public TransactionAction(EldTransaction transaction, EldTransactionStatus status, Context context) {
            this.transaction = transaction;
            this.status = status;
            this.context = context;
        }
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public EldTransaction transaction;
        EldTransactionAdapter adapter;
        public TextView currentEventType;
        public TextView currentDayLog;
        public TextView currentTime;
        public TextView currentStatus;
        public TextView currentLocation;
        public TextView currentTotalWorked;
        public TextView suggestedEventType;
        public TextView suggestedDayLog;
        public TextView suggestedTime;
        public TextView suggestedStatus;
        public TextView suggestedLocation;
        public TextView suggestedComment;
        public TextView suggestedTotalWorked;
        public Button confirmButton;
        public Button rejectButton;
        public HOSChart hosChart;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            // Listeners reach the adapter's services and inner classes through this reference.
            adapter = EldTransactionAdapter.this;
            currentEventType = itemView.findViewById(R.id.current_event_type);
            currentDayLog = itemView.findViewById(R.id.current_day_log);
            currentTime = itemView.findViewById(R.id.current_time);
            currentStatus = itemView.findViewById(R.id.current_status);
            currentLocation = itemView.findViewById(R.id.current_location);
            currentTotalWorked = itemView.findViewById(R.id.current_total_worked);
            suggestedEventType = itemView.findViewById(R.id.suggested_event_type_abreviation);
            suggestedDayLog = itemView.findViewById(R.id.suggested_day_log);
            suggestedTime = itemView.findViewById(R.id.suggested_time);
            suggestedStatus = itemView.findViewById(R.id.suggested_status);
            suggestedLocation = itemView.findViewById(R.id.suggested_location);
            suggestedComment = itemView.findViewById(R.id.suggested_comment_annotation);
            suggestedTotalWorked = itemView.findViewById(R.id.suggested_total_worked);
            confirmButton = itemView.findViewById(R.id.confirm);
            rejectButton = itemView.findViewById(R.id.reject);
            hosChart = itemView.findViewById(R.id.hos_chart);
            // Listeners are attached once per holder. Because they read holder.transaction at
            // click time, they follow each rebinding.
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            rejectButton.setOnClickListener(new RejectClickListener(this));
        }
    }

    public class AcceptTransactionTask extends BackgroundTask {
        public TransactionAction action;

        public AcceptTransactionTask(TransactionAction action) {
            this.action = action;
        }

        @Override
        public Object call() {
            try {
                // Runs in the background: builds the request from the transaction id and the
                // chosen status.
                AcceptTransactionRequest request = new AcceptTransactionRequest(action.transaction.getId(), action.status);
                // acceptor must be an ApiServiceImpl; the reply is the list of events affected by
                // the decision.
                List<EldEvent> events = ((ApiServiceImpl) acceptor).acceptTransactions(request);
                // Events are saved before the local transaction is deleted. If saving throws, the
                // transaction stays in storage and the exception becomes errorMessage.
                eventService.insertOrUpdate(events.toArray(new EldEvent[events.size()]));
                deleteTransaction(EldTransactionAdapter.this, action.transaction);
                // The last active event in the reply becomes resultEvent; if none is active, it
                // stays null.
                for(EldEvent e : events){
                    if(e.getRecordStatus() == EldEventRecordStatus.ACTIVE.getCode()){
                        action.resultEvent = e;
                    }
                }
            } catch (ApiException e) {
                // errorValue is a string resource id resolved with the action's context; without
                // it, the exception's own text is used.
                if (e.errorValue != null) {
                    action.errorMessage = action.context.getString(e.errorValue);
                } else {
                    action.errorMessage = e.toString();
                }
            } catch (Exception e) {
                action.errorMessage = e.toString();
            }
            // The action is returned in every case; a null errorMessage is the only sign of
            // success.
            return action;
        }

        @Override
        public void onResult(Object result) {
            final TransactionAction action = (TransactionAction) result;
            final String errorMessage = action.errorMessage;
            if (errorMessage == null) {
                // The same object that was bound to the row is removed, and then the whole list is
                // redrawn.
                transactions.remove(action.transaction);
                notifyDataSetChanged();
                AppUtils.showToastResource(action.context, R.string.success);
                // A rejection returns no active event, so there is no day to certify.
                if (action.resultEvent != null) {
                    CertifyDialog.showIfDifferentDay(action.context, action.resultEvent.getDateOccurrence());
                }
            } else {
                // On failure the row stays, so the driver can try again.
                AppUtils.showToast(action.context, errorMessage);
            }
        }
    }
}
