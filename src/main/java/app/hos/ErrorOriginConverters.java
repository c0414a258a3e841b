/*
 * Static conversions between Date and epoch milliseconds, and between SyncErrorOrigin and its
 * integer code. Each returns null for null input.
 */
package app.hos;

import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

import java.io.Serializable;
import java.util.Date;

public class ErrorOriginConverters implements Serializable
{
  public static Long dateToLong(Date value)
  {
    return value == null ? null : Long.valueOf(value.getTime());
  }
  
  public static SyncErrorOrigin codeToErrorOrigin(Integer value)
  {
    // Codes are treated as 1-based positions in values(): code 1 maps to the first constant, and 0
    // or a code past the end throws ArrayIndexOutOfBoundsException. This reverses
    // errorOriginToCode only when each constant's getCode equals its position plus one.
    return value == null ? null : SyncErrorOrigin.values()[(value.intValue() - 1)];
  }
  
  public static Date longToDate(Long value)
  {
    return value == null ? null : new Date(value.longValue());
  }

  public static Integer errorOriginToCode(SyncErrorOrigin value)
  {
    return value == null ? null : Integer.valueOf(value.getCode());
  }
}
