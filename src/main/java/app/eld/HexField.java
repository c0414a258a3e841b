/*
 * Carries an arbitrary byte block and renders it as lowercase hex. The constructor's length is
 * only an initial value: fromBytes stores the given array and resets length to its actual size.
 */
package app.eld;

public class HexField extends BaseField{
    public byte[] data;

    public HexField(int length){
        this.length = length;
    }
    @Override
    public void fromBytes(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    @Override
    public byte[] toBytes() {
        // Returns the stored array itself, so callers share it with this field.
        return data;
    }

    @Override
    public String format(boolean metric) {
        // data stays null until fromBytes runs, so calling format first throws
        // NullPointerException.
        String hex="";
        byte[] hexdata = new byte[data.length*2];
        // Each byte adds its high nibble and then its low nibble, each written as one hex
        // digit.
        for(int i=0;i<data.length;i++){
            // The mask after the shift removes sign extension; for example, byte 0xA5 yields the
            // digits a and 5.
            byte firstdigit = (byte)((data[i]>>4)&0xF);
            hexdata[i*2]=firstdigit;
            hex=hex+Character.forDigit(firstdigit, 16);
            byte seconddigit = (byte)(data[i]&0x0F);
            hexdata[i*2+1]=seconddigit;
            hex=hex+Character.forDigit(seconddigit, 16);
        }
        return hex;
    }
}
