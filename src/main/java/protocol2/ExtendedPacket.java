/*
 * Serializes and parses a packet of type 1 whose optional fields are present according to bits of
 * a flags byte. Both toBytes and fromBytes follow one big-endian layout: type, flags, optional
 * bytes for bits 0x80, 0x40, 0x20 and 0x10, a 4-byte payload length, the payload, then an optional
 * int for 0x08 and shorts for 0x04, 0x02 and 0x01. Both methods test the same flags in the same
 * order, so reordering a step in only one of them breaks round trips.
 */
package protocol2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedPacket extends Packet {
    public byte flags;
    public byte optionalA;
    public byte optionalB;
    public byte optionalC;
    public byte optionalD;
    public int payloadSize;
    public byte[] payload2;
    public int optionalInt;
    public short optionalShort1;
    public short optionalShort2;
    public short optionalShort3;

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(bStream);
        try {
            writer.write(type);
            writer.write(flags);
            // For example, flags 0xC8 with a 3-byte payload gives 1+1+2+4+3+4 = 15 bytes: type,
            // flags, optionalA, optionalB, length, payload and optionalInt.
            if (hasFlag((byte) -128)) {
                writer.write(optionalA);
            }
            if (hasFlag((byte) 64)) {
                writer.write(optionalB);
            }
            if (hasFlag((byte) 32)) {
                writer.write(optionalC);
            }
            if (hasFlag((byte) 16)) {
                writer.write(optionalD);
            }
            writer.writeInt(payloadSize);
            writer.write(payload2);
            if (hasFlag((byte) 8)) {
                writer.writeInt(optionalInt);
            }
            if (hasFlag((byte) 4)) {
                writer.writeShort(optionalShort1);
            }
            if (hasFlag((byte) 2)) {
                writer.writeShort(optionalShort2);
            }
            if (hasFlag((byte) 1)) {
                writer.writeShort(optionalShort3);
            }
            writer.close();
        } catch (IOException e) {
            System.out.println("error on convert to byte array");
        }
        return bStream.toByteArray();
    }

    public void fromBytes(byte[] data) throws Exception {
        if (data == null) {
            throw new Exception("Data null");
        }
        // Reading past the end of data throws BufferUnderflowException, so a truncated packet
        // fails at its first missing field.
        ByteBuffer reader = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        byte mtp = reader.get();
        // Must equal the constructor's type 1, so a SimplePacket's bytes are rejected here.
        if (mtp != type) {
            throw new Exception("Wrong MTP:" + mtp);
        }
        flags = reader.get();
        if (hasFlag((byte) -128)) {
            optionalA = reader.get();
        }
        if (hasFlag((byte) 64)) {
            optionalB = reader.get();
        }
        if (hasFlag((byte) 32)) {
            optionalC = reader.get();
        }
        if (hasFlag((byte) 16)) {
            optionalD = reader.get();
        }
        payloadSize = reader.getInt();
        // Lengths above 2048 are rejected before the array is allocated.
        if (payloadSize > 2048) {
            throw new Exception("Payload size:" + payloadSize);
        }
        payload2 = new byte[payloadSize];
        reader.get(payload2);
        if (hasFlag((byte) 8)) {
            optionalInt = reader.getInt();
        }
        if (hasFlag((byte) 4)) {
            optionalShort1 = reader.getShort();
        }
        if (hasFlag((byte) 2)) {
            optionalShort2 = reader.getShort();
        }
        if (hasFlag((byte) 1)) {
            optionalShort3 = reader.getShort();
        }
    }

    public ExtendedPacket() {
        super((byte) 1);
    }

    // True when every bit of the given mask is set in flags; each bit marks an optional field as present.
    public boolean hasFlag(byte flag) {
        // Both operands are sign-extended to int, which still works for 0x80: flags 0xC8 (-56)
        // ANDed with -128 gives -128, so that test is true.
        return (flags & flag) == flag;
    }
}
