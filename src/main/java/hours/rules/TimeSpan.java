/*
 * Holds a duration in whole seconds and formats it as text; toString gives the formatDuration
 * form. otherSeconds is set only by the two-argument constructor and is not read by either
 * formatter.
 */
package hours.rules;

import java.io.Serializable;
import java.math.BigDecimal;

public class TimeSpan implements Serializable
{
	public Integer seconds;
	public Integer otherSeconds;
	private static final BigDecimal SECONDS_PER_HOUR = new BigDecimal("3600");
	
	public TimeSpan(Integer seconds)
	{
		this.seconds = seconds;
	}
	
	public TimeSpan(Long seconds)
	{
		this.seconds = seconds.intValue();
	}
	
	public TimeSpan(Long seconds, Long otherSeconds)
	{
		this.seconds = seconds.intValue();
		this.otherSeconds = otherSeconds.intValue();
	}

	
	/**
	 * Formats as HH:MM and drops leftover seconds; for example 3725 s gives 01:02, and hours above
	 * 99 print all their digits.
	 */
	public String formatHoursMinutes()
	{
		// Zero or negative gives 00:00; seconds must be non-null, since it is unboxed here.
		if (seconds <= 0) {
      return "00:00";
    }
		StringBuilder sb = new StringBuilder();
		
		int remainder = seconds;
		int hours = remainder / 3600;
		if (hours > 0)
		{
			if (hours < 10) {
        sb.append("0");
      }
			sb.append(hours);
			sb.append(":");
		}
		else
		{
			sb.append("00:");
		}
		remainder -= hours * 3600;
		
		int minutes = remainder / 60;
		if (minutes > 0)
		{
			if (minutes < 10) {
        sb.append("0");
      }
			sb.append(minutes);
		}
		else
		{
			sb.append("00");
		}
		

		return sb.toString();
	}
	
	/**
	 * Example: 90061 s is 1 day, 1 h, 1 m and 1 s, giving 01d 01h 01m 01s; the day part appears
	 * only from 86400 s up.
	 */
	public String formatDuration() {
		if (seconds <= 0) {
      return "00h 00m 00s";
    }
		StringBuilder sb = new StringBuilder();
		
		int remainder = seconds;
		
		// calculate days
		if (remainder >= 86400) {
			int days = remainder / 86400;
			if (days < 10) {
        sb.append("0");
      }
	  
			sb.append(days);
			sb.append("d ");

			remainder -= days * 24 * 3600;
		}	
		
		// calculate hours
		int hours = remainder / 3600;
		if (hours > 0)
		{
			if (hours < 10) {
        sb.append("0");
      }
			sb.append(hours);
			sb.append("h ");
		}
		else
		{
			sb.append("00h ");
		}
		remainder -= hours * 3600;

		
		// calculate minutes
		int minutes = remainder / 60;
		if (minutes > 0)
		{
			if (minutes < 10) {
        sb.append("0");
      }
			sb.append(minutes);
			sb.append("m ");
		}
		else
		{
			sb.append("00m ");
		}
		remainder -= minutes * 60;

		
		// calculate seconds
		int strSeconds = remainder;
		if (strSeconds > 0)
		{
			if (strSeconds < 10) {
        sb.append("0");
      }
			sb.append(strSeconds);
			sb.append("s");
		}
		else
		{
			sb.append("00s");
		}

		return sb.toString();
	}
	
	@Override
	public String toString() {
		return formatDuration();
	}
}
