/*
 * Pairs a list of PacketListener callbacks, seeded with one listener, with a byte buffer that
 * starts out empty.
 */
package app.message;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PacketBatch {
    public final List<PacketListener> listeners;
    public final ByteArrayOutputStream buffer;

    public PacketBatch(PacketListener listener)
    {
        listeners = new ArrayList<>();
        listeners.add(listener);

        buffer = new ByteArrayOutputStream();
    }
}
