/*
 * Holds a five-byte driver identifier: one type byte followed by a big-endian 32-bit id. fromBytes
 * and toBytes use the same byte order. format renders the type as a label and then the id as an
 * unsigned number.
 */
package app.eld;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DriverIdField extends BaseField {

    public byte driverType;
    public int driverId;

    public DriverIdField() {
        // The fixed size is 1 type byte plus 4 id bytes.
        this.length = 5;
    }

    @Override
    public void fromBytes(byte[] data) {
        ByteBuffer buffer;
        // Reads the type at offset 0 and the id from offsets 1 to 4. An array shorter than 5 bytes
        // throws BufferUnderflowException.
        buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        driverType = buffer.get();
        driverId = buffer.getInt();
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // DataOutputStream writes ints big-endian, so the output matches what fromBytes reads.
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.write(driverType);
            dos.writeInt(driverId);
            dos.close();
        } catch (IOException exception) {
            // ByteArrayOutputStream does not fail on write, so this catch exists only to satisfy
            // DataOutputStream's checked signature.
            exception.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public String format(boolean metric) {
        String outText = "";
        switch (this.driverType) {
            case -1:
                outText = outText + "Unidentified Driver |";
                break;
            case 0:
                outText = outText + "Driver INVALID |";
                break;
            case 1:
                outText = outText + "Driver ELD |";
                break;
            case 2:
                outText = outText + "CoDriver ELD |";
                break;
            case 3:
                outText = outText + "Driver ELD exempt|";
                break;
            case 4:
                outText = outText + "CoDriver ELD exempt|";
                break;
            // An unknown type adds no label, so the text starts directly with " ID:".
            default:
                break;
        }
        // The mask prints the id as unsigned; for example, a stored -1 prints as 4294967295.
        outText = outText + " ID: " + (((long) driverId) & 0xFFFFFFFFL);
        return outText;
    }
}
