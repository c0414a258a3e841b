package i7;

import java.io.OutputStream;

/**
 * flush and close do nothing. Bytes go straight into buffer, and buffer stays writable after close.
 */
public class BufferOutputStream extends OutputStream {
    public final okio.Buffer buffer;

    public BufferOutputStream(okio.Buffer buffer) {
        this.buffer = buffer;
    }

    @Override public void write(int value) {
        buffer.writeByte((byte) value);
    }

    @Override public void write(byte[] data, int offset, int byteCount) {
        buffer.write(data, offset, byteCount);
    }

    @Override public void flush() {
    }

    @Override public void close() {
    }

    @Override public String toString() {
        return buffer + ".outputStream()";
    }
}
