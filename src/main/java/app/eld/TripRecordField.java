/*
 * Nine-byte trip record: one id byte, then start and end times as big-endian unsigned 32-bit
 * values held in longs. Decoding and encoding use the same order, and format prints the three raw
 * numbers.
 */
package app.eld;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TripRecordField extends BaseField {

    public byte recordId;
    public long startTime;
    public long endTime;

    @Override
    public void fromBytes(byte[] data) {
        ByteBuffer buffer;
        buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        recordId = buffer.get();
        // The mask keeps times non-negative; for example, bytes FF FF FF FF give 4294967295.
        startTime = (((long) buffer.getInt()) & 0xFFFFFFFFL);
        endTime = (((long) buffer.getInt()) & 0xFFFFFFFFL);
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.write(recordId);
            // Only the low 32 bits are written, so a value above 4294967295 wraps when it is read
            // back.
            dos.writeInt((int) (startTime & 0xFFFFFFFFL));
            dos.writeInt((int) (endTime & 0xFFFFFFFFL));
            dos.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public String format(boolean metric) {

        // recordId is a signed byte, so ids above 127 print as negative numbers.
        String outText = "| RI: " + this.recordId + " | RTS:" + this.startTime + " | RTF:" + this.endTime + " |";

        return outText;
    }
}
