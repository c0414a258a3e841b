/*
 * Declares a buffered byte source that works both as an okio Source and as an NIO
 * ReadableByteChannel. It offers typed reads of bytes, shorts and ints, skipping, and four methods
 * that declare EOFException.
 */
package i7;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource
        extends okio.Source, ReadableByteChannel {
    @Deprecated
    okio.Buffer g();

    okio.Buffer Y();

    boolean Z();

    byte readByte();

    short readShort();

    short r();

    int readInt();

    int T();

    long g0();

    String z(long v) throws EOFException;

    String P() throws EOFException;

    byte[] f0(long v) throws EOFException;

    long q(okio.Sink sink);

    void R(long v) throws EOFException;

    void skip(long v);

    okio.ByteString w(long v);

    long e0(byte b);

    int i0(okio.Options options);

    InputStream j0();
}
