/*
 * One-byte field whose text form depends on style: 0 gives two hex digits, 1 gives an unsigned
 * decimal, and any other value gives an empty string.
 */
package app.eld;

public class SingleByteField extends BaseField {
    public byte value;
    public int style;
    public SingleByteField(){
        length = 1;
        style = 0;
    }

    public void setValue(byte data){
        this.value = data;
    }

    @Override
    public void fromBytes(byte[] data) {
        // Only data[0] is read; any extra bytes are ignored.
        value = data[0];
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{value};
    }

    @Override
    public String format(boolean metric) {
        switch (style){
            case 0:
                // %02x on a Byte prints its unsigned hex value; for example, -1 prints as ff.
                return  String.format("%02x",value);
            case 1:
                // The mask makes byte -1 print as 255 instead of -1.
                return  String.format("%d",(int)(value&0xFF));
            default:
                return "";
        }
    }
}
