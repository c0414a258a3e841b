/*
 * Holds a 4-byte counter and formats it as an unsigned 32-bit decimal without units; HourMeter
 * reuses this storage.
 */
package app.eld;

import app.util.FileUtil;

@SuppressWarnings("WeakerAccess")
public class TotalDistance extends BaseField {

    public TotalDistance() {
        this.length = 4;
    }

    public int value;

    @Override
    public void fromBytes(byte[] data) {
        this.value = FileUtil.bytesToInt(data);
    }

    @Override
    public byte[] toBytes() {
        return FileUtil.intToBytes(this.value);
    }

    @Override
    public String format(boolean metric) {
        // Widening with the mask keeps large counts positive, so raw -1 prints 4294967295.
        return ((long)this.value & 0xFFFFFFFFL) + "";
    }
}
