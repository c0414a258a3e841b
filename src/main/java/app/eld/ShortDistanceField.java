/*
 * Two-byte distance field encoded and decoded through FileUtil and shown in metres, or converted
 * to feet.
 */
package app.eld;

import java.util.Locale;

import app.util.FileUtil;

public class ShortDistanceField extends BaseField {
    public short distance;
    public ShortDistanceField(){
        this.length = 2;
    }
    @Override
    public void fromBytes(byte[] data) {
        distance = FileUtil.bytesToShort(data);
    }

    @Override
    public byte[] toBytes() {
        byte[] out = FileUtil.shortToBytes(distance);
        return out;
    }

    @Override
    public String format(boolean metric) {
        String outText="";
        if(metric){
            // Metric output is the raw value with two zero decimals; for example, 12 prints as
            // "12.00 m".
            outText = outText + String.format(Locale.US,"%.02f",(float)distance) + " m";
        }else{
            // Example: 100 becomes 328.08 ft.
            float feet = distance*3.28084f;
            outText = outText + String.format(Locale.US,"%.02f",feet) + " ft";
        }
        return outText;
    }
}
