package app.eld;

/**
 * Maps the low three bits of a status byte to ignition (bit 0), movement (bit 1) and external
 * power (bit 2). setValue and fromBytes keep the booleans in step with value. toBytes writes only
 * value, so setting a boolean field directly does not change the encoded byte.
 */
public class StatusFlags extends SingleByteField {

    public StatusFlags() {
    }

    public boolean externalPower;
    public boolean moving;
    public boolean ignition;

    @Override
    public String format(boolean metric) {
        return "External power: " + (externalPower ? "on" : "off") + "\n"
                + "Movement: " + (moving ? "moving" : "stopped") + "\n"
                + "Ignition: " + (ignition ? "on" : "off");
    }

    @Override
    public void setValue(byte value) {
        this.value = value;

        // Each flag is read from the byte, then its bit is set or cleared to match; 0b101 yields
        // ignition and external power on, moving off, and leaves value unchanged.
        this.ignition = this.hasFlag((byte) 0b00000001);
        this.value = ignition ? (byte) (this.value | (byte) 0b00000001) : (byte) (this.value & ~(byte) 0b00000001);

        this.moving = this.hasFlag((byte) 0b00000010);
        this.value = moving ? (byte) (this.value | (byte) 0b00000010) : (byte) (this.value & ~(byte) 0b00000010);

        this.externalPower = this.hasFlag((byte) 0b00000100);
        this.value = externalPower ? (byte) (this.value | (byte) 0b00000100) : (byte) (this.value & ~(byte) 0b00000100);
    }

    public final boolean hasFlag(byte value){
        // True only when every bit in the mask is set, so a multi-bit mask needs all of them.
        return (this.value & value) == value;
    }

    @Override
    public void fromBytes(byte[] data) {
        // Only the first byte is read; bits above bit 2 stay in value and come back out of
        // toBytes.
        this.value = data[0];
        this.externalPower = (data[0] & (byte) 0b00000100) != 0;
        this.moving = (data[0] & (byte) 0b00000010) != 0;
        this.ignition = (data[0] & (byte) 0b00000001) != 0;
    }

    @Override
    public byte[] toBytes() {
      return new byte[]{ this.value };
    }
}
