/*
 * Formats a TotalDistance raw value counted in metres as km or miles, and returns "N/A" for -1.
 */
package app.eld;

import java.util.Locale;

public class OdometerKmField extends TotalDistance {
    @Override
    public String format(boolean metric) {
        String outText = "";
        if (value == -1) {
            return "N/A";
        }
        if (metric) {
            outText = outText + String.format(Locale.US, "%.02f", (value * 0.001f)) + " km";
        } else {
            // Example: raw 1500 prints as 1.50 km, or 0.93 mi when metric is false.
            outText = outText + String.format(Locale.US, "%.02f", (value * 0.001f * 0.6213712f)) + " mi";
        }
        return outText;
    }

}
