/*
 * Wraps an arbitrary byte array as-is, takes its length from the data and hands text output to
 * FileUtil.bytesToString.
 */
package app.eld;

import app.util.FileUtil;

public class RawBytesField extends BaseField{
    public byte[] data;
    @Override
    public void fromBytes(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    @Override
    public byte[] toBytes() {
        // Returns the same array that fromBytes received, not a copy.
        return this.data;
    }

    @Override
    public String format(boolean metric) {
        return FileUtil.bytesToString(data);
    }
}
