/*
 * Pages through the last eight days of an inspection with one InspectionModeFragment per day; the
 * last page is today in the inspection timezone. Each page filters both shared event lists down to
 * that day's window. It then hands the results, the day and the shared InspectionModeInfo to a new
 * fragment. getDayCalendar is the single source of the day for a position and is used for the
 * window, the fragment and the page title.
 */
package selrarix.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.eld.fragments.InspectionModeFragment;
import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InspectionDayPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Number of pages. It is also the span subtracted in getDayCalendar, so position DAYS_COUNT -
     * 1 lands on today and position 0 on seven days earlier.
     */
    static final int DAYS_COUNT = 8;
    public InspectionModeInfo inspectionMode;
    public List<EldEventBase> events;
    public List<EldEventBase> logEvents;

    public InspectionDayPagerAdapter(FragmentManager fm, InspectionModeInfo inspectionMode, List<EldEventBase> events, List<EldEventBase> logEvents) {
        // resume only the current fragment
        super(fm, 1);
        this.inspectionMode = inspectionMode;
        this.events = events;
        this.logEvents = logEvents;
    }

    @Override
    public int getCount() {
        return DAYS_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        ArrayList<EldEventBase> dayEvents = new ArrayList<>();
        ArrayList<EldEventBase> unidentifiedLogEvents = new ArrayList<>();

        Calendar startDateCal = Calendar.getInstance();
        Calendar calendar = getDayCalendar(position);
        startDateCal.setTime(calendar.getTime());
        DateUtils.clearTime(startDateCal);
        // Start of the day at midnight from clearTime, then shifted by the inspection timezone
        // through addOffsetMinutes. The end bound below is built the same way from setEndOfDay.
        Date startDate = DateUtils.addOffsetMinutes(startDateCal.getTime(), inspectionMode.getTimezone());

        Calendar endDateCal = Calendar.getInstance();
        Calendar calendarEnd = getDayCalendar(position);
        endDateCal.setTime(calendarEnd.getTime());
        DateUtils.setEndOfDay(endDateCal);
        Date endDate = DateUtils.addOffsetMinutes(endDateCal.getTime(), inspectionMode.getTimezone());

        for (EldEventBase event : events) {
            // Both bounds are inclusive, so an event at exactly startDate or exactly endDate is
            // kept for this day.
            if (!(event.getDateOccurrence().before(startDate)) &&
                    !(event.getDateOccurrence().after(endDate))) {
                dayEvents.add(event);
            }
        }

        for (EldEventBase event : logEvents) {
            if (!(event.getDateOccurrence().before(startDate)) &&
                    !(event.getDateOccurrence().after(endDate))) {
                unidentifiedLogEvents.add(event);
            }
        }

        Calendar day = getDayCalendar(position);
        InspectionModeInfo inspectionInfo = this.inspectionMode;
        // Each fragment gets its own newly built filtered lists, while inspectionInfo is the same
        // object this adapter holds.
        InspectionModeFragment fragment = new InspectionModeFragment();
        fragment.day = day;
        fragment.inspectionInfo = inspectionInfo;
        fragment.selectedPosition = position;
        fragment.events = dayEvents;
        fragment.unidentifiedEvents = unidentifiedLogEvents;
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the bare day-of-month number, for example "27" for the first page in the
        // getDayCalendar example.
        return Integer.toString(getDayCalendar(position).get(Calendar.DAY_OF_MONTH));
    }

    public final Calendar getDayCalendar(int position) {
        Calendar today = DateUtils.toZonedCalendar(Calendar.getInstance().getTime(), inspectionMode.getTimezone());
        DateUtils.clearTime(today);
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month.
        // With today the 3rd, position 0 gives 3 - 8 + 0 + 1 = -4, which in a month after a 31-day
        // one becomes the 27th, and position 7 gives 3 again.
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - DAYS_COUNT + position + 1);
        return today;
    }
}
