/*
 * Date helpers for whole-second differences and for finding the most recent daily reset point.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    
    private static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat sdfSs = new SimpleDateFormat("HHmmss");

    public static int secondsBetween(Date date1, Date date2) {
        if (date2.before(date1)) {
            throw new IllegalArgumentException("the date next ("+ date2+ ") can't be before the date previous ("+ date1+ ")!");
        }

        // Division truncates, so 1,999 ms counts as 1 second; intValue wraps beyond about 68
        // years.
        return Long.valueOf((date2.getTime() - date1.getTime())/1000L).intValue();
    }

    public static Date getResetTime(Date date, int dutyCycleResetTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        calendar.add(Calendar.SECOND,dutyCycleResetTime);
        // Today's midnight plus the offset may still lie ahead: for 03:00 with 21600 seconds,
        // 06:00 today is after the date, so yesterday's 06:00 is returned.
        if (calendar.getTime().after(date)){
            calendar.add(Calendar.DATE,-1);
        }

        return calendar.getTime();
    }
}
