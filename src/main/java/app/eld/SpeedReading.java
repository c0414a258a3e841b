package app.eld;

import java.util.Locale;

import app.util.FileUtil;

/**
 * Stores speed as an unsigned 16-bit count of 1/256 km/h and formats it in km/h or mph with two
 * decimals and a point separator.
 */
public class SpeedReading extends BaseField {

    public short rawSpeed;

    public SpeedReading(){
        this.length = 2;
    }

    @Override
    public void fromBytes(byte[] data) {
        this.rawSpeed = FileUtil.bytesToShort(data);
    }

    @Override
    public byte[] toBytes() {
        return FileUtil.shortToBytes(rawSpeed);
    }

    @Override
    public String format(boolean metric) {
        if(metric){
            return String.format(Locale.US,"%.02f", this.speedKmh()) + " km/h";
        }else{
            return String.format(Locale.US,"%.02f", this.speedKmh()*0.6213712f) + " mph";
        }
    }

    public float speedKmh(){
        // Masking drops the sign so values above 32767 stay positive; 6784 gives 26.5 km/h, which
        // format shows as 16.47 mph.
        return ((long)rawSpeed & 0xFFFF)/256.0f;
    }
}
