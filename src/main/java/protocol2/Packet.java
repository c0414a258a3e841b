/*
 * Base of the packet types, holding the type byte each subclass writes first.
 */
package protocol2;

public abstract class Packet {
    public byte type;
    public byte[] payload;

    public Packet(byte type) {
        this.type = type;
    }

    public abstract byte[] toBytes();

}
