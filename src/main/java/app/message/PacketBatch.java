package app.message;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects listeners together with a byte buffer, starting with one listener.
 */
public class PacketBatch {
    public final List<PacketListener> chunks;
    public final ByteArrayOutputStream buffer;

    public PacketBatch(PacketListener listener)
    {
        chunks = new ArrayList<>();
        chunks.add(listener);

        buffer = new ByteArrayOutputStream();
    }
}
