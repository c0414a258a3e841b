/*
 * Lists the driver's log days. onCreateView shows the host activity's progress indicator and runs
 * LoadLogsTask through TaskRunnable on a new cached thread pool, together with a Handler bound to
 * the main looper. doInBackground fills events, hosRule and violationsDay, either from saved state
 * or by loading the user's active duty-status events and evaluating hours-of-service rules;
 * onPostExecute then builds the LogDaysAdapter and hides the progress indicator. Tapping a day
 * calls onEvent, which opens LogsDayActivity with that day and the violations list. The host
 * activity must be a DutyStatusActivity, because both progress calls cast to it.
 */
package app.eld.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.LogsDayActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.hos.HosRuleService;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.event.LogDayTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.event.adapter.LogDaysAdapter;
import app.callback.EventCallback;
import duty.DutyStatusResolver;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import hours.rules.Violation;
import app.eld.event.EldEventEditor;
import app.task.BackgroundTask;
import app.task.TaskRunnable;

/**
 * List Log fragment
 */

public class LogsFragment extends BaseLogsFragment implements EventCallback, SwipeRefreshLayout.OnRefreshListener {

    public static final int INITIAL_STATE = 0;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Holds one LogDayTO per loaded event. A fresh load appends to this list, while a restore
     * replaces it.
     */
    public ArrayList<LogDayTO> events = new ArrayList<>();

    /**
     * Stays null when no account user is found or rule evaluation returns no rule.
     */
    public ArrayList<Violation> violationsDay;

    public DutyStatusResolver eventSource = ServiceRegistry.storageService;

    public HosRuleService hosRuleService = ServiceRegistry.hosRuleService;

    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    /**
     * Saved under "hosRule" and passed to LogDaysAdapter together with the events.
     */
    public HosRuleVO hosRule;

    public LogsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_logs, container, false);

        recyclerView = v.findViewById(R.id.recyclerview);
        swipeRefresh = v.findViewById(R.id.swipe_container);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, and onRefresh does nothing.
        swipeRefresh.setEnabled(false);

        ((DutyStatusActivity) getActivity()).showProgress();

        // The Handler is bound to the main looper and is given to TaskRunnable along with the
        // task.
        Handler handler = new Handler(Looper.getMainLooper());
        // A new cached pool is created on each onCreateView call.
        Executor executorService = Executors.newCachedThreadPool();

        LoadLogsTask task = new LoadLogsTask(savedInstanceState);

        try {
            // Any exception thrown while submitting the task is caught and ignored.
            executorService.execute(new TaskRunnable<>(handler, task));
        } catch (Exception e) {
        }

        return v;
    }

    @Override
    public void onEvent(int type, Object data) {
        // Handle item view click
        String logDay = (String)data;
        // data is cast to String, so the adapter must pass the day string. violationsDay goes
        // along as it is and may be null.
        Intent intent = new Intent(getActivity(), LogsDayActivity.class);
        intent.putExtra("param_logDay", logDay);
        intent.putExtra("param_listViolationsDay", violationsDay);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter keeps the live list oldest first; a reversed copy is saved, newest first as
        // loaded, so that the restored adapter reverses it once more.
        ArrayList<LogDayTO> savedEvents = new ArrayList<>(events);
        Collections.reverse(savedEvents);
        outState.putSerializable("events", savedEvents);
        outState.putSerializable("violationsDay", violationsDay);
        outState.putSerializable("hosRule", hosRule);
    }

    public class LoadLogsTask extends BackgroundTask {

        public Bundle savedState;

        /**
         * The bundle from onCreateView, possibly null, is kept so that doInBackground can choose
         * between restoring and loading.
         */
        public LoadLogsTask(Bundle savedInstanceState) {
            this.savedState = savedInstanceState;
        }

        @Override
        public Object doInBackground() {
            // Restored state skips the database query and the rule evaluation. If "events" is
            // present, the other two keys are present too, because onSaveInstanceState always writes all three.
            if(savedState != null && savedState.containsKey("events")) {
                events = (ArrayList<LogDayTO>)savedState.getSerializable("events");
                violationsDay = (ArrayList<Violation>)savedState.get("violationsDay");
                hosRule = (HosRuleVO)savedState.get("hosRule");
            } else {
                Long accountId = DriverSessionPrefs.getAccountId(getContext());
                Long userId = DriverSessionPrefs.getUserId(getContext());

                //Get the list of the events
                EldEventFilter eldEventFilter = new EldEventFilter();
                // No day is set on this filter, so this user's active duty-status events from
                // every day are loaded.
                eldEventFilter.setUserId(userId);
                eldEventFilter.setEventType(EldEventType.DUTY_STATUS);
                eldEventFilter.setStatus(EldEventRecordStatus.ACTIVE);

                // The cast requires eventSource to be an EldEventEditor and findEvents to
                // return an ArrayList.
                ArrayList<EldEventBase> eventList = (ArrayList<EldEventBase>) ((EldEventEditor) eventSource).findEvents(eldEventFilter);
                // Each event becomes one LogDayTO, in the order findEvents returns them.
                for (EldEventBase event : eventList) {
                    events.add(new LogDayTO(event));
                }

                //Obtain violations
                AccountUser user = accountUserService.findByAccountAndUser(accountId, userId);
                if (user != null) {
                    hosRule = hosRuleService.processEventsEvaluation(user);
                    if (hosRule != null) {
                        violationsDay = hosRule.getViolationData();
                    }
                }
            }
            // The result is not used; the work is carried through the fragment's fields.
            return null;
        }

        /**
         * Runs after doInBackground. It reads the fields that method set and hides the progress
         * shown in onCreateView.
         */
        @Override
        public void onPostExecute(Object result) {
            // If the fragment is no longer attached to an activity, no adapter is set and
            // hideProgress is not called.
            if (getActivity() == null) {
                return;
            }
            // Specify the adapter.
            recyclerView.setAdapter(new LogDaysAdapter(getContext(), LogsFragment.this, events, hosRule));

            ((DutyStatusActivity) getActivity()).hideProgress();
        }
    }
}
