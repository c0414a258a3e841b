/*
 * Packet of type 0, serialized as exactly three bytes: type, code and status, in that order.
 */
package protocol2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SimplePacket extends Packet {
    public byte code;
    public byte status;

    /**
     * Type 0 sets these bytes apart from ExtendedPacket's type 1, whose fromBytes rejects them.
     */
    public SimplePacket() {
        super((byte) 0);
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(bStream);
        try {
            writer.write(type);
            writer.write(code);
            writer.write(status);
            writer.close();
        } catch (IOException e) {
            System.out.println("error on convert to byte array");
        }
        return bStream.toByteArray();
    }
}
