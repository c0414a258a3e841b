/*
 * Converts between meters and whole miles using exact decimal math, with miles rounded down and
 * meters rounded up: 1609 m gives 0 mi, and 1 mi gives 1610 m.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceUtils {
    public static final BigDecimal METERS_PER_MILE = new BigDecimal("1609.344");

    public static long metersToMiles(long meters) {
        return new BigDecimal(meters).divide(METERS_PER_MILE, 0, RoundingMode.FLOOR).longValue();
    }

    public static long milesToMeters(long miles) {
        return new BigDecimal(miles).multiply(METERS_PER_MILE).setScale(0, RoundingMode.CEILING).longValue();
    }
}
