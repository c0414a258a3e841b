/*
 * Formats, parses and shifts dates for display and for time-zone work. The shared FastDateFormat
 * patterns all format in UTC, while the Calendar helpers use the device's default zone unless they
 * are given a zone id. minutesOffset drives the zone math: it measures how far another zone's wall
 * clock sits from the default zone for the same fields. calendarAtOffset subtracts that difference
 * and addOffsetMinutes adds it. convertToTimeZone rebuilds a zone's wall clock as UTC fields, so
 * the UTC formatters print that zone's local time.
 */
package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;

public class DateUtils {
    /**
     * Shared by formatDate and parseDateTime, so dates printed by one can be read back by the
     * other.
     */
    public static final FastDateFormat mmDdYyyyFormat = FastDateFormat.getInstance("MM/dd/yyyy", TimeZone.getTimeZone("UTC"));

    /**
     * Every pattern here pins UTC, and those that print day names or AM/PM also pin Locale.US so
     * the text stays English.
     */
    public final static FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss", TimeZone.getTimeZone("UTC"), Locale.US);
    public final static FastDateFormat time12HourFormat = FastDateFormat.getInstance("hh:mm a", TimeZone.getTimeZone("UTC"), Locale.US);
    public static final FastDateFormat dateTimeFormat = FastDateFormat.getInstance("MM/dd/yyyy HH:mm:ss", TimeZone.getTimeZone("UTC"), Locale.US);
    public static final FastDateFormat longDateTimeFormat = FastDateFormat.getInstance("EEEE, MMM dd, yyyy - hh:mm:ss a", TimeZone.getTimeZone("UTC"), Locale.US);
    public static final FastDateFormat longDateFormat = FastDateFormat.getInstance("EEEE, MMMM dd", TimeZone.getTimeZone("UTC"), Locale.US);
    public static final FastDateFormat isoDateTimeFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"));
    public static final FastDateFormat dateTimeNoZoneFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("UTC"));
    public static final FastDateFormat compactTimeFormat = FastDateFormat.getInstance("HHmmss", TimeZone.getTimeZone("UTC"));

    /**
     * Null in gives null out; otherwise the instant's UTC date comes out as MM/dd/yyyy.
     */
    public synchronized static String formatDate(Date date) {
        if (date == null) return null;
        return mmDdYyyyFormat.format(date);
    }

  /**
   * Null gives null; otherwise the UTC date and 24-hour time, such as 14:05:09 for the time part.
   */
  public synchronized static String formatDateTime(Date date) {
    if (date == null) return null;
    return dateTimeFormat.format(date);
  }

  public static String formatIsoDateTime(Date date) {
    if (date == null) return null;
    return isoDateTimeFormat.format(date);
  }

    /**
     * Uses longDateFormat, so it prints only the weekday, the full month name and the day in UTC,
     * with no time and no year.
     */
    public synchronized static String formatLongDateTime(final Date date) {
        if (date == null) return null;
        return longDateFormat.format(date);
    }

    /**
     * Only the 12 o'clock hour is rewritten. "12:30:00 AM" becomes "00:30:00 (midnight)" and
     * "12:30:00 PM" becomes "12:30:00 (noon)"; the leading space in the search keeps a day number
     * of 12 from matching.
     */
    public static String formatLongDateNoon(final Date date) {
        final String log = longDateTimeFormat.format(date);
        final int hourOffset = 12;

        if (log.contains(" " + hourOffset + ":") && log.contains("AM")) {
            return log.replaceFirst(" " + hourOffset + ":", " 00:").replaceAll("AM", "") + "(midnight)";
        }

        if (log.contains(" " + hourOffset + ":") && log.contains("PM")) {
            return log.replaceAll("PM", "") + "(noon)";
        }
        return log;
    }

    /**
     * Only the 12 AM hour changes: "12:05 AM" becomes "00:05 AM" and keeps its marker, while
     * "12:05 PM" passes through.
     */
    public static String formatTime12(final Date date) {
        final String log = time12HourFormat.format(date);

        if (log.startsWith("12") && log.endsWith("AM")) {
            return log.replaceFirst("12", "00");
        }
        return log;
    }

    /**
     * Splits the count into hours and leftover minutes, each padded to two digits: 135 gives
     * "02:15" and 1500 gives "25:00", because hours don't wrap at 24, while 6000 gives "100:00".
     */
    public static String formatMinutes(final int mins) {
        final int hourOffset = 60;
        final String hours = Integer.toString(mins / hourOffset);
        final String mns = Integer.toString(mins - hourOffset * (mins / hourOffset));
        return StringUtils.leftPad(hours, 2, '0') + ":" + StringUtils.leftPad(mns, 2, '0');
    }

    /**
     * Copies the date's default-zone fields, milliseconds included, into a calendar in tzId and
     * subtracts the two instants. With a UTC default zone and a zone at UTC-5, the same wall clock
     * there falls 5 hours later, so the result is +300; the result is truncated to whole minutes.
     */
    public static int minutesOffset(final Date date, final String tzId) {
        final Calendar dt = DateUtils.toCalendar(date);
        final Calendar sameDtInDiffTz = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        sameDtInDiffTz.set(Calendar.YEAR, dt.get(Calendar.YEAR));
        sameDtInDiffTz.set(Calendar.MONTH, dt.get(Calendar.MONTH));
        sameDtInDiffTz.set(Calendar.DAY_OF_MONTH, dt.get(Calendar.DAY_OF_MONTH));
        sameDtInDiffTz.set(Calendar.MILLISECOND, dt.get(Calendar.MILLISECOND));
        sameDtInDiffTz.set(Calendar.SECOND, dt.get(Calendar.SECOND));
        sameDtInDiffTz.set(Calendar.MINUTE, dt.get(Calendar.MINUTE));
        sameDtInDiffTz.set(Calendar.HOUR_OF_DAY, dt.get(Calendar.HOUR_OF_DAY));
        final long diff = sameDtInDiffTz.getTime().getTime() - dt.getTimeInMillis();
        final int minutesOffset = (int) (diff / 1000 / 60);
        return minutesOffset;
    }

    /**
     * Formats in the default zone, unlike the UTC fields. The midnight and noon rewrite runs only
     * when the text starts with 12, so the pattern must begin with the hour: "hh:mm a" on 12:40 AM
     * gives "00:40 (midnight)".
     */
    public static String formatWithPattern(final Date date, final String pattern) {
        final String res = new SimpleDateFormat(pattern, Locale.US).format(date);
        if (res.startsWith("12") && res.contains("AM")) {
            return res.replaceFirst("12", "00").replaceAll("AM", "") + "(midnight)";
        } else if (res.startsWith("12") && res.contains("PM")) {
            return res.replaceAll("PM", "") + "(noon)";
        }
        return res;
    }

    public static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /**
     * The current time with milliseconds set to 0.
     */
    public static Date currentTimeTruncated() {
        Calendar cl = Calendar.getInstance();
        cl.set(Calendar.MILLISECOND, 0);
        return cl.getTime();
    }

    /**
     * Moves the date back by minutesOffset, so the +300 example comes out 5 hours earlier. Setting
     * MINUTE out of range works because a lenient Calendar carries the overflow into hours and
     * days.
     */
    public static Calendar calendarAtOffset(final Date date, final String timezone) {
        Calendar dt = Calendar.getInstance();
        dt.setTime(date);
        dt.set(Calendar.MINUTE, dt.get(Calendar.MINUTE) - minutesOffset(date, timezone));
        return dt;
    }

    /**
     * Counts whole 24-hour spans and truncates toward zero, so 47 hours gives 1 and a "to" before
     * "from" gives a negative count.
     */
    public static int daysBetween(Calendar from, Calendar to) {
        long msDiff = to.getTimeInMillis() - from.getTimeInMillis();
        return (int) (msDiff / 86400000L);
    }

    /**
     * The returned calendar is in the default zone, so its fields show the node's wall clock only
     * when the default zone is UTC.
     */
    public static Calendar toZonedCalendar(Date date, String nodeTimezone) {
        Date dt = DateUtils.convertToTimeZone(date, nodeTimezone);
        Calendar cl = Calendar.getInstance();
        cl.setTime(dt);
        return cl;
    }

    /**
     * Reads the instant's wall-clock fields in nodeTimezone and rebuilds them as UTC fields. 15:00
     * UTC with a zone at UTC-5 gives an instant whose UTC fields read 10:00.
     */
    public static Date convertToTimeZone(Date date, String nodeTimezone) {
        final Calendar nodeCal = Calendar.getInstance(TimeZone.getTimeZone(nodeTimezone));
        nodeCal.setTimeInMillis(date.getTime());
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.YEAR, nodeCal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, nodeCal.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, nodeCal.get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, nodeCal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, nodeCal.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, nodeCal.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, nodeCal.get(Calendar.MILLISECOND));

        return cal.getTime();
    }

    /**
     * Does the reverse of calendarAtOffset: a +300 offset moves the date 5 hours later.
     */
    public static Date addOffsetMinutes(Date date, String nodeTimezone) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        int minutes = cl.get(Calendar.MINUTE);
        int offset = DateUtils.minutesOffset(date, nodeTimezone);
        cl.set(Calendar.MINUTE, minutes + offset);
        return cl.getTime();
    }

    /**
     * Zeroes the time on copies of both dates in the default zone, so any two instants on the same
     * local day compare equal.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        clearTime(calendar1);
        clearTime(calendar2);

        return calendar1.compareTo(calendar2) == 0;
    }

    /**
     * Changes the given calendar in place to the start of its day in its own zone and returns that
     * same object.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar;
    }

    /**
     * Sets 23:59:59.999, the last millisecond of the day, so an inclusive upper bound covers the
     * whole day.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
    }

    /**
     * Unlike the shared fields, this formats in the default zone with a new SimpleDateFormat each
     * call.
     */
    public static String formatMillis(long value, String fmt) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(value);
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
        return sdf.format(cl.getTime());
    }

    /**
     * Reads only MM/dd/yyyy text as a UTC date; text that can't be parsed gives null.
     */
    public synchronized static Date parseDateTime(String dateStr) {
        try {
            return mmDdYyyyFormat.parse(dateStr);
        } catch (ParseException e) {
            // we return null to indicate invalid dates.
            return null;
        }
    }
}
