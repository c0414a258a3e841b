package app.eld;

import java.util.Locale;

/**
 * Formats a single stored byte as a temperature in Celsius or Fahrenheit.
 */
public class TemperatureReading extends SingleByteField {

    @Override
    public String format(boolean metric) {
        // Stored with an offset of 40 degrees
        int celcius = this.value - 40;

       // value is a signed byte, so a stored 65 gives 25 °C, shown as 77.00 °F in imperial mode.
       if(metric) {
           return celcius + " \u00baC";
       }else{
           return String.format(Locale.US,"%.02f", (celcius * 1.8f) + 32) + " \u00baF";
       }
    }
}
