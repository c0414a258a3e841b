package i7;

import java.nio.channels.WritableByteChannel;

/**
 * Each write method returns g_2, which lets calls be chained.
 */
public interface g_2
        extends okio.Sink, WritableByteChannel {
    okio.Buffer g();

    g_2 W(long v);

    g_2 t(long v);

    g_2 M(int i);

    g_2 F(int i);

    g_2 c0(int i);

    g_2 l(byte[] source, int offset, int byteCount);

    g_2 j(byte[] source);

    g_2 k0(okio.ByteString byteString);

    g_2 S(String string);

    void flush();
}
