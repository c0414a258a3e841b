/*
 * Base for binary record fields that decode from bytes, encode back to bytes and render text, with
 * length giving the field's byte size.
 */
package app.eld;

public abstract class BaseField {
    public abstract void fromBytes(byte[] data);

    public abstract byte[] toBytes();

    public abstract String format(boolean metric);

    public int length;

    public int getLength() {
        return length;
    }
}
