package i7;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface h_2
        extends y_2, ReadableByteChannel {
    @Deprecated
    f_2 g();

    f_2 Y();

    boolean Z();

    byte readByte();

    short readShort();

    short r();

    int readInt();

    int T();

    long g0();

    /**
     * Only z, P, f0 and R declare EOFException; the other reads declare no checked exception.
     */
    String z(long v) throws EOFException;

    String P() throws EOFException;

    byte[] f0(long v) throws EOFException;

    long q(x_2 sink);

    void R(long v) throws EOFException;

    void skip(long v);

    i_2 w(long v);

    long e0(byte b);

    int i0(r_2 options);

    InputStream j0();
}
