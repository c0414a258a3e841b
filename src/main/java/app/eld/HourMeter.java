/*
 * Reads a 4-byte count like TotalDistance and shows it in 0.05-hour steps, so 100 prints "5.0 h".
 */
package app.eld;

@SuppressWarnings("WeakerAccess")
public class HourMeter extends TotalDistance {

    public HourMeter() {
    }

    @Override
    public String format(boolean metric) {
        return (value * 0.05f) + " h";
    }
}
