/*
 * Holds a 2-byte value and renders it according to kind, which must be set separately because
 * fromBytes reads only the value.
 */
package app.eld;

import app.util.FileUtil;

@SuppressWarnings("WeakerAccess")
public class RevisionNumber extends BaseField {

    public RevisionNumber() {
        this.length = 2;
    }

    public int kind;     // (0)=two bytes as "major.minor"; (1)=signed value; (3)=unsigned value
    public short value;

    @Override
    public void fromBytes(byte[] data) {
        this.value = FileUtil.bytesToShort(data);
    }

    @Override
    public byte[] toBytes() {
        return FileUtil.shortToBytes(this.value);
    }

    @Override
    public String format(boolean metric) {
        // Kind 0 prints each encoded byte as a signed decimal, so bytes 1 and 2 give "1.2". Kind 3
        // masks to 16 bits, so -1 prints 65535 where kind 1 prints -1. Kind 2 and any other kind
        // print "".
        switch (kind) {
            case 0x00: return toBytes()[0] + "." + toBytes()[1];
            case 0x01: return FileUtil.bytesToShort(toBytes()) + "";
            case 0x03: return (FileUtil.bytesToShort(toBytes()) & 0xFFFF) + "";
            default:   return "";
        }
    }
}
