package i7;

import java.io.OutputStream;

/**
 * flush and close do nothing. Bytes go straight into b, and b stays writable after close.
 */
public class e_2 extends OutputStream {
    public final f_2 b;

    public e_2(f_2 buffer) {
        b = buffer;
    }

    @Override public void write(int value) {
        b.p0((byte) value);
    }

    @Override public void write(byte[] data, int offset, int byteCount) {
        b.o0(data, offset, byteCount);
    }

    @Override public void flush() {
    }

    @Override public void close() {
    }

    @Override public String toString() {
        return b + ".outputStream()";
    }
}
