/*
 * Wraps one flag byte; hasFlag is true only when every bit of the mask is set.
 */
package telemetry;

public class ByteFlags {
    public byte flags;

    public ByteFlags(byte flags) {
        this.flags = flags;
    }

    public boolean hasFlag(byte flag) {
        return ((flags & flag) == flag);
    }


}
