/*
 * Callback that receives each decoded FrameCodec.Frame through onPacket.
 */
package app.message;

import protocol.FrameCodec;

public interface PacketListener {
    void onPacket(FrameCodec.Frame frame);
}
