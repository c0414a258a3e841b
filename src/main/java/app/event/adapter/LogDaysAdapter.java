/*
 * Builds a fixed list of 31 day rows, starting with today in the account's timezone and counting
 * back one day per row. It also prepares three lookups keyed by formatted date that every
 * LogDayViewHolder receives: dates with hours-of-service violations, uncertified dates, and
 * per-day seconds spent driving or on duty. The totals are computed in one pass. First the log
 * entries are ordered and gaps between days are filled with synthetic entries that carry the
 * previous status. The list is then padded up to the current time and sorted in reverse of
 * LogDayTO's natural order. Finally the sorted entries are walked to pair each driving or on-duty
 * start with the entry that ends it.
 */
package app.event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.EventCallback;
import app.locator.ServiceRegistry;
import app.logs.view.LogDayViewHolder;
import app.eld.ui.ViewInflater;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.to.event.LogDayTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import hours.rules.Violation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the registry when the field is initialised, before the constructor body runs.
     */
    public EldEventService eventService = ServiceRegistry.eldEventService;
    public AccountUserService accountUserService;
    public final Context context;
    public EventCallback listener;
    /**
     * Keys are built with DateUtils.formatDate, as are those in violationDates and dailyTotals.
     */
    public Set<String> uncertifiedDates;
    public AccountUser accountUser;
    /**
     * One row per day; position 0 is today and position 30 is 30 days earlier.
     */
    public final List<LineItemVO> dayItems = new ArrayList<>();
    public Set<String> violationDates;
    /**
     * Maps a formatDate key to the seconds accrued while driving or on duty that day.
     */
    public Map<String, Long> dailyTotals;
    public HosRuleVO hosRule;
    /**
     * This is the caller's list, which the constructor reverses in place and whose entries get
     * their dates rewritten.
     */
    public List<LogDayTO> logDays;
    public String timezone;

    public LogDaysAdapter(Context context,
                          EventCallback listener,
                          List<LogDayTO> data,
                          HosRuleVO hosRule) {
        this.accountUserService = ServiceRegistry.accountUserService;
        this.context = context;
        this.listener = listener;
        this.logDays = data;
        this.hosRule = hosRule;
        // The session account and user must resolve to an AccountUser, because its ids are used
        // without a null check below.
        this.accountUser = this.accountUserService.findByAccountAndUser(
                DriverSessionPrefs.getAccountId(this.context),
                DriverSessionPrefs.getUserId(this.context));
        this.timezone = this.accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this.context),
                DriverSessionPrefs.getAccountId(this.context));
        Date now = new Date();
        Calendar todayCalendar = DateUtils.calendarAtOffset(now, this.timezone);
        this.dayItems.clear();
        List<String> pastCalendars = new ArrayList<>();
        // Each pass records the current calendar day and then steps back one day. If today is the
        // 31st, the rows run from the 31st back to the 1st.
        for (int i = 0; i < 31; i++) {
            pastCalendars.add(DateUtils.formatMillis(todayCalendar.getTimeInMillis(), DateUtils.mmDdYyyyFormat.getPattern()));
            todayCalendar.add(Calendar.DATE, -1);
        }
        for (String date : pastCalendars) {
            this.dayItems.add(new LineItemVO(new DayItem(date)));
        }
        String timezone = this.accountUserService.findTimezoneName(this.accountUser.getUserId(), this.accountUser.getAccountId());
        Set<String> d = new HashSet<>();
        // With no rule, violationDates stays an empty set.
        if (hosRule != null) {
            List v = this.hosRule.getViolationData();
            for (Violation violation : (List<Violation>) v) {
                // Each violation date is run through calendarAtOffset with the account timezone
                // before formatting, so it is keyed by the local day.
                d.add(DateUtils.formatDate(DateUtils.calendarAtOffset(violation.date, timezone).getTime()));
            }
        }
        this.violationDates = d;
        Set<String> uncertifiedDaySet = new HashSet<>();
        List<UncertifiedDayTO> uncertifiedDayTOs = this.eventService.findUncertifiedPastRecords(this.accountUser.getUserId(), this.accountUser.getAccountId(), true);
        for (UncertifiedDayTO uncertifiedDay : uncertifiedDayTOs) {
            uncertifiedDaySet.add(DateUtils.formatDate(uncertifiedDay.getDate()));
        }
        this.uncertifiedDates = uncertifiedDaySet;
        String userTimezone = this.accountUserService.findTimezoneName(this.accountUser.getUserId(), this.accountUser.getAccountId());
        // The entries are put in the reverse of the order supplied before the walk. Any check that
        // two entries share a day uses the dates as rewritten below.
        Collections.reverse(this.logDays);
        Map<String, Long> dt = new HashMap<>();
        Date endOfDate = null;
        Integer eventCode = null;
        // With no entries, dailyTotals ends up as an empty map.
        if (!logDays.isEmpty()) {
            List<LogDayTO> events = new ArrayList<>();
            // days without events get an entry carrying the previous event code
            for (LogDayTO to : this.logDays) {
                // This overwrites the caller's entry with its date after calendarAtOffset, so the
                // same objects change for the caller too.
                to.setDateOccurrence(DateUtils.calendarAtOffset(to.getDateOccurrence(), userTimezone).getTime());
                // The first entry only seeds the running status code and date; it has no gap
                // before it.
                if (eventCode == null) {
                    eventCode = to.getEventCode();
                    endOfDate = to.getDateOccurrence();
                    events.add(to);
                    continue;
                } else if (!DateUtils.isSameDay(endOfDate, to.getDateOccurrence())) {
                    // Fills a day gap with midnight entries that carry the previous code. If
                    // daysBetween returns 3 for day 1 10:00 to day 4 10:00, entries are added for
                    // midnight on days 2, 3 and 4. One that is not strictly before the real entry,
                    // such as one landing exactly on it, is dropped.
                    long between = daysBetween(endOfDate, to.getDateOccurrence());
                    while (between > 0) {
                        between -= 1;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(endOfDate);
                        calendar.add(Calendar.DATE, 1);
                        DateUtils.clearTime(calendar);
                        LogDayTO newTO = new LogDayTO();
                        newTO.setDateOccurrence(calendar.getTime());
                        newTO.setEventCode(eventCode);
                        if (newTO.getDateOccurrence().compareTo(to.getDateOccurrence()) < 0) {
                            events.add(newTO);
                            endOfDate = newTO.getDateOccurrence();
                        }
                    }
                }
                // The real entry follows any synthetic ones and becomes the new running status and
                // date.
                events.add(to);
                eventCode = to.getEventCode();
                endOfDate = to.getDateOccurrence();
            }
            now = new Date();
            todayCalendar = DateUtils.calendarAtOffset(now, userTimezone);
            DateUtils.clearTime(todayCalendar);
            // If the last entry is not on today's date, the status it set is carried forward to
            // now.
            if (!DateUtils.isSameDay(endOfDate, todayCalendar.getTime())) {
                long between = daysBetween(endOfDate, todayCalendar.getTime());
                LogDayTO finalEvent = new LogDayTO();
                // This copy of the last entry carries the same code and date.
                finalEvent.setDateOccurrence(endOfDate);
                finalEvent.setEventCode(eventCode);
                events.add(finalEvent);
                // Adds a midnight entry for each day up to and including today, so every day in
                // between gets the carried status.
                while (between > 0) {
                    between -= 1;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endOfDate);
                    calendar.add(Calendar.DATE, 1);
                    DateUtils.clearTime(calendar);
                    LogDayTO newTO = new LogDayTO();
                    newTO.setDateOccurrence(calendar.getTime());
                    newTO.setEventCode(eventCode);
                    events.add(newTO);
                    endOfDate = newTO.getDateOccurrence();
                }
                todayCalendar = DateUtils.calendarAtOffset(now, userTimezone);
                LogDayTO finalEventNewDay = new LogDayTO();
                // The date here keeps its time of day, so an open status accrues up to the present
                // moment.
                finalEventNewDay.setDateOccurrence(todayCalendar.getTime());
                finalEventNewDay.setEventCode(eventCode);
                events.add(finalEventNewDay);
            }
            // sum driving and on-duty seconds per day
            Date firstDate = null;
            // firstDate marks the start of an open driving or on-duty interval, or null when none
            // is open; accrued holds the running seconds for that interval's day.
            long accrued = 0;
            eventCode = EldEventCode.OFF_DUTY.getCode();
            Collections.sort(events, Collections.<LogDayTO>reverseOrder());
            for (LogDayTO to : events) {
                if (firstDate == null) {
                    if (isDrivingOrOnDuty(to.getEventCode())) {
                        eventCode = to.getEventCode();
                        firstDate = to.getDateOccurrence();
                        // If this day already has a total, accrued keeps its previous value, so a
                        // later interval on the same day adds to it. Only a new day resets it to
                        // zero.
                        if (dt.containsKey(DateUtils.formatDate(firstDate))) {
                            continue;
                        }
                        accrued = 0;
                    } else {
                        continue;
                    }
                } else if (DateUtils.isSameDay(to.getDateOccurrence(), firstDate)) {
                    // A driving or on-duty entry on the same day keeps the interval open. Any
                    // other code closes it, and the day's sum so far is stored.
                    if (!isDrivingOrOnDuty(to.getEventCode())) {
                        accrued += secondsBetween(firstDate, to.getDateOccurrence());
                        dt.put(DateUtils.formatDate(firstDate), accrued);
                        firstDate = null;
                        eventCode = EldEventCode.OFF_DUTY.getCode();
                    }
                    continue;
                } else {
                    // An entry on another day closes the interval, and all of its seconds are
                    // credited to firstDate's day. If that entry is itself driving or on duty, it
                    // opens a fresh interval.
                    accrued += secondsBetween(firstDate, to.getDateOccurrence());
                    dt.put(DateUtils.formatDate(firstDate), accrued);
                    if (EldEventCode.DRIVING.getCode() == to.getEventCode() || EldEventCode.ON_DUTY_NOT_DRIVING.getCode() == to.getEventCode()) {
                        eventCode = to.getEventCode();
                        firstDate = to.getDateOccurrence();
                        accrued = 0;
                        continue;
                    } else {
                        eventCode = EldEventCode.OFF_DUTY.getCode();
                        firstDate = null;
                        accrued = 0;
                    }
                }
            }
            // An interval still open after the walk runs on to the current time, converted with
            // the same timezone.
            if (firstDate != null) {
                if (isDrivingOrOnDuty(eventCode)) {
                    now = new Date();
                    Date today = DateUtils.calendarAtOffset(now, userTimezone).getTime();
                    accrued += secondsBetween(firstDate, today);
                    dt.put(DateUtils.formatDate(firstDate), accrued);
                }
                if (!dt.containsKey(DateUtils.formatDate(firstDate))) {
                    dt.put(DateUtils.formatDate(firstDate), accrued);
                }
            }
            this.dailyTotals = dt;
            // Returns here so the empty-map fallback below applies only when there were no
            // entries.
            return;
        }

        this.dailyTotals = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_list_logs, parent, false);
        return new LogDayViewHolder(context, v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Each row gets all three lookups and matches its own day against them.
        LineItemVO lineItem = dayItems.get(position);
        ((LogDayViewHolder)holder).centerView(lineItem, this.uncertifiedDates,
                this.violationDates, this.dailyTotals);
    }

    @Override
    public int getItemCount() {
        // Fixed at 31 to match the number of rows built in the constructor.
        return 31;
    }

    public final long secondsBetween(Date from, Date to) {
        // Integer division truncates toward zero, so a 90,500 ms gap gives 90 seconds.
        return (to.getTime() - from.getTime()) / 1000;
    }

    public final long daysBetween(Date from, Date to) {
        Calendar calFrom = Calendar.getInstance();
        calFrom.setTime(from);
        Calendar calTo = Calendar.getInstance();
        calTo.setTime(to);
        // Both time-of-day parts are cleared first, so only the calendar dates count.
        DateUtils.clearTime(calFrom);
        DateUtils.clearTime(calTo);
        return DateUtils.daysBetween(calFrom, calTo);
    }

    public final boolean isDrivingOrOnDuty(int eventCode) {
        // Only these two codes count toward the daily totals; every other code ends or skips an
        // interval.
        return eventCode == EldEventCode.DRIVING.getCode() || eventCode == EldEventCode.ON_DUTY_NOT_DRIVING.getCode();
    }

    /**
     * Holds one row's formatted date; each one is wrapped in a LineItemVO in dayItems.
     */
    public static class DayItem {
        public String date;

        public DayItem(String date) {
            this.date = date;
        }
    }
}
