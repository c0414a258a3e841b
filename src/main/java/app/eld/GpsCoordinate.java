/*
 * Decodes a 4-byte signed coordinate held in units of 1e-7 degree into degrees, minutes and
 * seconds, and writes the raw integer back out. fromBytes fills every field from the raw value.
 * toBytes and toDegrees read only rawCoordinate, while toString prints the derived parts. Changing
 * degrees, minutes or seconds directly therefore changes neither the encoded bytes nor the decimal
 * value.
 */
package app.eld;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.util.FileUtil;

@SuppressWarnings("WeakerAccess")
public class GpsCoordinate extends BaseField {

    public GpsCoordinate() {
        this.length = 4;
    }

    public int degrees;
    public int minutes;
    public float seconds;
    public int rawCoordinate;

    @Override
    public void fromBytes(byte[] data) {
        this.rawCoordinate = FileUtil.bytesToInt(data);
        // Integer division truncates toward zero, so the sign stays on degrees; 123456789 gives
        // 12.
        this.degrees = this.rawCoordinate / 10000000;
        int mulFactor = this.rawCoordinate < 0 ? (-1*10000000) : 10000000;

        // Multiplying degrees by a factor carrying the raw sign gives a positive whole-degree
        // part, so minutes and seconds are never negative. Both 123456789 and -123456789 leave
        // 3456789, which gives 20 minutes and about 44.44 seconds.
        this.minutes = ((Math.abs(rawCoordinate) - (degrees * mulFactor)) * 60 / 10000000);
        this.seconds = ((Math.abs(rawCoordinate) - (degrees * mulFactor)) * 60 - minutes * 10000000) * 60 / 10000000f;
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(rawCoordinate);
        } catch (IOException ex) {
            System.out.println("error on convert to byte array");
        }
        return baos.toByteArray();
    }

    @Override
    public String format(boolean metric) {
        return this.toString();
    }

    public double toDegrees() {
        // For 123456789 this returns 12.3456789.
        return this.rawCoordinate / 10000000.0d;
    }

    @Override
    public String toString() {
        return "" + this.degrees + "\u00b0 "+this.minutes+"' "+this.seconds+ "\"";
    }
}
