/*
 * Serializes one telemetry message to bytes in big-endian order through DataOutputStream. toBytes
 * writes the version, flag byte and type first. It then writes the sequence number if flag bit 7
 * is set, the event type always, the offset on bit 6, a 16-bit length on bit 5 and a seconds
 * timestamp on bit 4. Last come the payload bytes, followed by a CRC16 over all earlier bytes when
 * bit 1 is set.
 */
package telemetry;

import app.checksum.Crc16;

import protocol2.Packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class MessageWriter {

    public byte version;
    public ByteFlags flagSet;
    public byte type;
    public int sequenceNumber;
    public byte eventType;
    public int offset;
    public int length;
    public Date timestamp;
    public Packet payload;

    public MessageWriter() {

    }

    public byte[] toBytes(boolean escConversion) throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(stream);

        // Passing true always throws before any byte is written.
        if(escConversion) {
            //TODO: do the esc conversion here
            throw new Exception("Escape not implemented yet");
        }

        try {
            dos.write(version);
            dos.write(flagSet.flags);
            dos.write(type);
            // Optional header fields are only written when their flag bit is set
            if (flagSet.hasFlag((byte) (0x1 << 7))) {
                dos.writeInt(sequenceNumber);
            }
            dos.write(eventType);
            if (flagSet.hasFlag((byte) (0x1 << 6))) {
                dos.writeInt(offset);
            }
            if (flagSet.hasFlag((byte) (0x1 << 5))) {
                // Only the low 16 bits are kept, so 70000 is written as 4464.
                dos.writeShort((short)(length & 0xFFFF));
            }

            if (flagSet.hasFlag((byte) (0x1 << 4))) {
                dos.writeInt((int)(timestamp.getTime() / 1000));
            }

            dos.write(payload.toBytes());

            if (flagSet.hasFlag((byte) (0x1 << 1))) {
                // DataOutputStream writes straight into the unbuffered byte stream, so toByteArray
                // already holds every earlier byte.
                dos.writeShort(Crc16.computeCrc16(stream.toByteArray()));
            }

            dos.close();

        }
        catch (IOException ex) {
            System.out.println("error on convert to byte array");
        }
        return stream.toByteArray();
    }

    @Override
    public String toString() {
        return "";
    }

}
