/*
 * Shows one day's log as a list of that day's active duty-status and special-condition events,
 * with an HOS chart built from the same events. The day comes from paramDay, a date string that is
 * parsed with DateUtils.parseDateTime and kept across recreation under the key "paramDay".
 * onCreateView calls loadEvents before it builds the adapter and the chart, because both read the
 * events list that loadEvents fills. The floating button opens AddStatusActivity for the same day
 * string.
 */
package app.eld.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;
import com.pellenex.arc.fleetarceld.activity.event.EventExtras;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.widget.hos.HOSChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.event.adapter.EventListAdapter;
import app.callback.EventListCallback;
import app.callback.ExtendedEventCallback;
import duty.DutyStatusResolver;
import hos.HosDay;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.eld.event.EldEventEditor;
import app.ui.DateUtils;

/**
 * List Log fragment
 */

public class DayLogsFragment extends BaseLogsFragment implements ExtendedEventCallback, SwipeRefreshLayout.OnRefreshListener, EventListCallback {

    public static final int INITIAL_STATE = 0;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;

    public FloatingActionButton createEventButton;

    public List<EldEventBase> events;

    public HOSChart hosChart;

    /**
     * Must hold a string that DateUtils.parseDateTime can read before onCreateView runs, since
     * both loadEvents and onCreateView parse it; it is either set from outside or restored from
     * saved state.
     */
    public String paramDay;

    public DutyStatusResolver eventSource = ServiceRegistry.storageService;

    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    public HosService hosService = ServiceRegistry.hosService;

    public DayLogsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Restore data if it exists.
        if(savedInstanceState != null) {
            // If the key is absent, paramDay keeps the value it was given before the view was
            // created.
            String day = savedInstanceState.getString("paramDay");
            if (day != null) {
                paramDay = day;
            }
        }

        View v = inflater.inflate(R.layout.fragment_list_logs_day, container, false);

        recyclerView = v.findViewById(R.id.recyclerview);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        createEventButton = v.findViewById(R.id.create_event_btn);
        hosChart = v.findViewById(R.id.hos_chart);

        // Load the events
        loadEvents();

        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Specify the adapter.
        EventListAdapter eventListAdapter = new EventListAdapter(getActivity(), this, events);
        // The adapter gets the list that loadEvents filled above, and the same list is later
        // passed to generateHos.
        recyclerView.setAdapter(eventListAdapter);

        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh has a listener but is disabled, and the refresh callback onRefresh does nothing.
        swipeRefresh.setEnabled(false);

        // The chart's timezone is looked up for the main driver id, while loadEvents uses the
        // session user id for both its filter and its timezone, so the two timezones can differ
        // when those ids differ.
        Long accountId = DriverSessionPrefs.getAccountId(getContext());
        Long userId = DriverSessionPrefs.getMainDriverId(getContext());

        String timezone = accountUserService.findTimezoneName(userId, accountId);

        Calendar day = Calendar.getInstance();
        day.setTime(DateUtils.parseDateTime(paramDay));

        // generateHos turns the day's events into HosDay entries for the chart, using the chart
        // timezone and the session user id.
        List<HosDay> hosDays = hosService.generateHos(new GenerateHosTO.Builder()
                .events(events)
                .day(day)
                .timezone(timezone)
                .userId(DriverSessionPrefs.getUserId(getContext()))
                .build());

        //Establish if the day is today
        Calendar now = Calendar.getInstance();
        DateUtils.clearTime(now);

        // today is the current moment passed through DateUtils.convertToTimeZone for the driver's
        // timezone, with its time cleared, so the comparison below is between calendar days in
        // that timezone.
        Calendar today = Calendar.getInstance();
        today.setTime(DateUtils.convertToTimeZone(today.getTime(), timezone));
        DateUtils.clearTime(today);

        hosChart.setToday(DateUtils.isSameDay(day.getTime(), today.getTime()));

        // computeTotalWorked is called last, after the chart has both the HOS data and the
        // timezone.
        hosChart.setHosData(hosDays);
        //Send the timezone to the chart
        hosChart.setTimezone(timezone);
        //Compute the day total worked
        hosChart.computeTotalWorked();

        createEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddStatusActivity.class);
                // The new status activity receives the same day string that this fragment shows.
                intent.putExtra(EventExtras.Keys.DATE, paramDay);
                startActivity(intent);
            }
        });

        return v;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onCreateView reads back.
        outState.putString("paramDay", paramDay);
    }

    @Override
    public void onEvent(int type, Object data) {

    }

    /**
     * Load the events of the day
     */
    public final void loadEvents() {
        // The session user id is used here both for the filter and for the timezone lookup.
        Long accountId = DriverSessionPrefs.getAccountId(getContext());
        Long userId = DriverSessionPrefs.getUserId(getContext());

        String userTimezone = accountUserService.findTimezoneName(userId, accountId);

        Calendar day = Calendar.getInstance();
        day.setTime(DateUtils.parseDateTime(paramDay));

        //Get the list of the events by day
        EldEventFilter eldEventFilter = new EldEventFilter();
        // Only ACTIVE records of the two listed types for this user, on this day in the user's
        // timezone, are loaded, so other event types such as certification events are left out.
        eldEventFilter.setUserId(userId);
        eldEventFilter.setDay(day);
        eldEventFilter.setTimezone(userTimezone);
        eldEventFilter.setStatus(EldEventRecordStatus.ACTIVE);

        ArrayList<EldEventType> eventTypes = new ArrayList<>();
        eventTypes.add(EldEventType.DUTY_STATUS);
        eventTypes.add(EldEventType.SPECIAL_CONDITION);
        eldEventFilter.setEventTypeIn(eventTypes);

        // The cast requires storageService to be an EldEventEditor. Any other
        // DutyStatusResolver throws ClassCastException here.
        events = ((EldEventEditor) eventSource).findEvents(eldEventFilter);
    }
}
