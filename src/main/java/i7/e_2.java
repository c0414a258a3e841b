package i7;

import java.io.OutputStream;

/**
 * flush and close do nothing. Bytes go straight into b, and b stays writable after close.
 */
public class e_2 extends OutputStream {
    public final okio.Buffer b;

    public e_2(okio.Buffer buffer) {
        b = buffer;
    }

    @Override public void write(int value) {
        b.writeByte((byte) value);
    }

    @Override public void write(byte[] data, int offset, int byteCount) {
        b.write(data, offset, byteCount);
    }

    @Override public void flush() {
    }

    @Override public void close() {
    }

    @Override public String toString() {
        return b + ".outputStream()";
    }
}
