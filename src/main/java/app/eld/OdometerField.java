/*
 * Formats a TotalDistance raw value in which each unit counts as 0.005 km, and returns "N/A" for
 * -1.
 */
package app.eld;

import java.util.Locale;

public class OdometerField extends TotalDistance {
    @Override
    public String format(boolean metric) {
        String outText = "";
        if (value == -1) {
            return "N/A";
        }
        if (metric) {
            // The mask keeps the low 32 bits as unsigned. Example: raw 200000 prints as 1000.00
            // km.
            outText = outText + String.format(Locale.US, "%.02f", ((value & 0xFFFFFFFFL) * 0.005f)) + " km";
        } else {
            outText = outText + String.format(Locale.US, "%.02f", ((value & 0xFFFFFFFFL) * 0.005f * 0.6213712f)) + " mi";
        }
        return outText;
    }

    public long getScaledValue() {
        // Gives the same raw units in metres: raw 200000 gives 1000000.
        return ((value & 0xFFFFFFFFL) * 5L);
    }
}
