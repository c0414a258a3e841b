/*
 * Holds a raw 3-byte reading made of a mode byte and two one-byte levels, T1 and T2, and formats
 * them. Mode 0 shows the levels as percentages and mode 1 as volumes in litres or gallons. Any
 * other mode shows "Error", and 0xFF in either level shows "-".
 */
package app.eld;

import java.util.Locale;

public class TirePressure extends BaseField {

    /**
     * The array passed to fromBytes, kept by reference; null until a 3-byte array arrives.
     */
    public byte[] payload;

    public TirePressure(){
        this.length = 3;
    }

    @Override
    public String format(boolean metric){
        if(payload == null){
            return "";
        }

        // Masking reads each level as unsigned 0 to 255.
        short t1 = (short) (payload[1] & 0xff);
        short t2 = (short) (payload[2] & 0xff);

        // Each unit is 0.4 percent, so 250 shows "100.00 %".
        String t1StrPercent = payload[1] == (byte) 0xFF ? "-" : (String.format(Locale.US,"%.02f",t1 * 0.4f)) + " %";
        String t2StrPercent = payload[2] == (byte) 0xFF ? "-" : (String.format(Locale.US,"%.02f",t2 * 0.4f)) + " %";

        String result = "";
        if(this.payload[0] == (byte) 0){
            result += "T1: " + t1StrPercent;
            result += " | T2: " + t2StrPercent;
        }else if(this.payload[0] == (byte) 1) {
            String unit = " l";
            float unitMultipler = 1.0f /* liters */;
            // Imperial mode converts litres to US gallons, so 100 shows "26.42 gal".
            if(!metric) {
                unit = " gal";
                unitMultipler = 0.26417205f;
            }
            String t1StrMeter = payload[1] == (byte) 0xFF ? "-" : (String.format(Locale.US,"%.02f",t1 * unitMultipler)) + unit;
            String t2StrMeter = payload[2] == (byte) 0xFF ? "-" : (String.format(Locale.US,"%.02f",t2 * unitMultipler)) + unit;

            result += "T1: " + t1StrMeter;
            result += " | T2: " + t2StrMeter;
        }else{
            result = "Error";
        }
        return result;
    }

    @Override
    public void fromBytes(byte[] data) {
        // Null input leaves any earlier payload in place, while any length other than 3 clears it;
        // after that format returns "" and toBytes returns null.
        if(data == null) {
            return;
        }

        if(data.length != 3){
            payload = null;
            return;
        }

        payload = data;

        byte mode = data[0];
        byte t1 = data[1];
        byte t2 = data[2];
    }

    @Override
    public byte[] toBytes() {
        return payload;
    }
}
