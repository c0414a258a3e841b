/*
 * Four-byte timestamp stored as unsigned seconds since the Unix epoch and held as a Date. Decoding
 * widens the 32-bit value before converting to milliseconds. Encoding divides back and drops
 * sub-second precision. format prints in the device's default time zone.
 */
package app.eld;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.util.FileUtil;

public class TimestampField extends BaseField {

    public Date timestamp;

    public TimestampField() {
        timestamp = new Date();
        length = 4;
    }

    @Override
    public void fromBytes(byte[] data) {
        // The mask keeps values at or above 2^31 seconds positive instead of placing them before
        // 1970.
        timestamp = new Date((long) (FileUtil.bytesToInt(data) & 0xFFFFFFFFL) * 1000L);
    }

    @Override
    public byte[] toBytes() {
        // Milliseconds are dropped; for example, a Date at 1500 ms encodes as 1 s.
        byte[] out = FileUtil.intToBytes((int) (timestamp.getTime() / 1000));
        return out;
    }

    @Override
    public String format(boolean metric) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        return format.format(timestamp);
    }

    public TimestampField(int timest) {
        // Applies the same unsigned widening as fromBytes.
        timestamp = new Date((long) (timest & 0xFFFFFFFFL) * 1000L);
        length = 4;
    }
}
