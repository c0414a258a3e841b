/*
 * A byte sink usable both as an okio Sink and as a java.nio WritableByteChannel.
 */
package i7;

import java.nio.channels.WritableByteChannel;

/**
 * Each write method returns BufferedSink, which lets calls be chained.
 */
public interface BufferedSink
        extends okio.Sink, WritableByteChannel {
    okio.Buffer g();

    BufferedSink W(long v);

    BufferedSink t(long v);

    BufferedSink M(int i);

    BufferedSink F(int i);

    BufferedSink c0(int i);

    BufferedSink l(byte[] source, int offset, int byteCount);

    BufferedSink j(byte[] source);

    BufferedSink k0(okio.ByteString byteString);

    BufferedSink S(String string);

    /**
     * Redeclared without a throws clause, so callers need not catch IOException here.
     */
    void flush();
}
