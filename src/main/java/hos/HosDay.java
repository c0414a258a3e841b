package hos;

import java.util.Date;

/**
 * One segment of the day chart: a duty status (row 0 off duty, 1 sleeper berth, 2 driving, 3 on
 * duty) from startHour:startQuarter to endHour:endQuarter, both quarters inclusive. A special
 * condition is drawn highlighted with the dash pattern and colour.
 */
public class HosDay
{
    public int dutyStatus;
    public int startHour;
    public int endHour;
    public int startQuarter;
    public int endQuarter;
    public int color;
    public boolean highlighted;
    public float[] dashIntervals;
    public int dashColor;
    public boolean extendEnd;
    public boolean blank;
    public boolean edited;
    public Date date;
    public Date startTime;
    public String dateText;
    public String offset;
    public int duration;

    public HosDay(int dutyStatus, int startHour, int endHour, int startQuarter, int endQuarter, int color,
                  boolean specialCondition, float[] dashIntervals, int dashColor)
    {
        this.dutyStatus = dutyStatus;
        this.startHour = startHour;
        this.endHour = endHour;
        this.startQuarter = startQuarter;
        this.endQuarter = endQuarter;
        this.color = color;
        this.highlighted = specialCondition;
        this.dashIntervals = dashIntervals;
        this.dashColor = dashColor;
    }

    public boolean isOffDuty()
    {
        return dutyStatus == 0;
    }
}
