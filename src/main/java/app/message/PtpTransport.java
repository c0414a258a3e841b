/*
 * Frames packets for a DeviceHub, sends them on a dedicated handler thread, parses incoming
 * frames, matches replies to outstanding requests and resends requests that go unanswered.
 * sendCommand and sendCancelRequest wrap a packet in an ExtendedPacket, and enqueueTransaction
 * gives it a header and posts a SendTask. That task sends the frame and parks a Retransmitter in
 * pendingRequests (keyed by event id) or pendingTransactions (keyed by transaction id).
 * parseAndDispatch reads the header and optional CRC and acknowledges frames that ask for it. For
 * extended payloads it decodes the inner packet, completes the matching pending request and
 * forwards the packet to every registered message handler, while acknowledgement payloads clear or
 * resend a pending transaction. The pending maps are read and changed under the PtpTransport
 * monitor, both on the handler thread and in parseAndDispatch.
 */
package app.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.checksum.Crc16;
import app.device.ConnectionManager;
import app.device.DeviceHub;
import app.protocol.Parameter;
import app.util.FileUtil;
import protocol.packet.EntryListPacket;
import protocol.packet.EntryPacket;
import protocol.packet.Packet;
import protocol.packet.ShortListPacket;
import protocol.packet.StatusPacket;
import protocol.packet.TypedPacket;
import protocol2.ExtendedPacket;
import protocol2.SimplePacket;
import telemetry.ByteFlags;
import telemetry.MessageWriter;

/**
 * Registered on the DeviceHub by the constructor; only onConnected does any work, and the other
 * connection callbacks are empty.
 */
@SuppressLint("UseSparseArrays")
public class PtpTransport implements DeviceHub.Listener {

    /**
     * Written into the header type byte of each outgoing frame by enqueueTransaction; the
     * constructor sets it to 4.
     */
    public byte protocolVersion;
    /**
     * Static handle that onConnected sends through; the constructor does not assign it, so it must
     * be set before the hub reports a connection.
     */
    public static PtpTransport instance;
    public final DeviceHub transport;
    public final Handler handler;
    /**
     * When non-null, enqueueTransaction writes it as the header sequence number and sets flag
     * 0x80; this class never assigns it.
     */
    public Integer outgoingCounter = null;
    /**
     * Sequence number of the most recent incoming frame whose header carried flag 0x80.
     */
    public Integer incomingCounter = null;
    /**
     * Time stamp (epoch seconds) of the last DATA packet received.
     */
    public Integer lastSessionId = null;
    /**
     * Each handler gets a what-1 message for every decoded inner packet; the list is iterated
     * under the PtpTransport monitor.
     */
    public List<AbstractMessageHandler> messageHandlers;
    /**
     * Retransmitters for transactions that asked for an acknowledgement, keyed by transactionId,
     * which mirrors the header length field; incoming acknowledgement payloads clear or resend
     * them.
     */
    public Map<Integer, Retransmitter> pendingTransactions = new HashMap<>();
    public final EventSink defaultSink;
    /**
     * Retransmitters for requests that have a callback, keyed by eventId, which is the sequence
     * sendCommand stamped on the request; an incoming packet with that sequence completes and
     * removes the entry.
     */
    public final Map<Integer, Retransmitter> pendingRequests;
    /**
     * Smallest and largest payloadSize seen in incoming extended packets, with -1 meaning none
     * seen yet; sizes 12, 8 and 20 leave them at 8 and 20.
     */
    public int minSeq = -1;
    public int maxSeq = -1;

    public interface EventSink {
    }

    /**
     * Starts the PTPHandler Thread before taking its Looper, so every SendTask and Retransmitter
     * runs one at a time on that thread; it then registers this object with the hub.
     */
    public PtpTransport(DeviceHub transport, Context context) {
        new Random();
        defaultSink = new EventSink() {
        };
        this.pendingRequests = new HashMap<>();
        this.transport = transport;
        this.pendingTransactions = new HashMap<>();
        HandlerThread thread = new HandlerThread("PTPHandler Thread");
        thread.start();
        handler = new Handler(thread.getLooper());

        this.messageHandlers = new ArrayList<>();
        transport.listeners.add((DeviceHub.Listener)this);
        protocolVersion = 4;
    }

    @Override
    public void onConnecting(ConnectionManager.ConnectionType protocolType) {

    }

    @Override
    public void onConnectFailed(ConnectionManager.ConnectionType protocolType) {

    }

    @Override
    public void onConnected(ConnectionManager.ConnectionType protocolType) {
        // Queries seven parameter ids in one ShortListPacket; the callback acts only on a type 5
        // reply, which it reads as an EntryPacket.
        ShortListPacket packet = new ShortListPacket();
        packet.addValue((short) 0);
        packet.addValue((short) 4096);
        packet.addValue((short) 12288);
        packet.addValue((short) 8192);
        packet.addValue((short) 24576);
        packet.addValue((short) 20480);
        packet.addValue((short) 28672);
        // Goes through the static instance rather than this object; the reply reaches this
        // callback by the sequence number sendCommand assigns.
        instance.sendCommand(packet, new ResultCallback() {
            @Override
            public void onResponse(Packet returnPacket) {
                if (returnPacket.type == 5) {
                    for (final Parameter parameter : ((EntryPacket) returnPacket).entries) {

                        // Entries of zero length are skipped, and an id outside the seven cases
                        // falls out of the switch with no effect.
                        if (parameter.getLength() > 0) {
                            // the values are encoded but not used any further
                            switch (parameter.id) {
                                case 0: {
                                    parameter.elements.get(0).toBytes();
                                    continue;
                                }
                                case 4096: {
                                    parameter.toBytes();
                                    continue;
                                }
                                case 20480: {
                                    parameter.toBytes();
                                    continue;
                                }
                                case 28672: {
                                    parameter.toBytes();
                                    continue;
                                }
                                case 8192: {
                                    parameter.toBytes();
                                    continue;
                                }
                                case 24576: {
                                    parameter.toBytes();
                                    continue;
                                }
                                case 12288: {
                                    parameter.toBytes();
                                    continue;
                                }
                            }
                        }
                    }
                }
            }

            // When retries run out or the connection drops, the query ends here with nothing done.
            @Override
            public void onTimeout() {
            }
        });
    }

    @Override
    public void onDisconnected(ConnectionManager.ConnectionType protocolType) {

    }

    /**
     * Pairs an outgoing header with its callback and retry settings; which ids get set depends on
     * the header flags and on whether a callback is given.
     */
    public class Transaction
    {
        public MessageWriter packet;
        public final EventSink sink;
        public ResultCallback callback;
        public final boolean expectsReply;
        public int eventId;
        public int transactionId;
        public int maxAttempts;
        public int timeoutMs;


        public Transaction(MessageWriter packet, EventSink eventSink, ResultCallback callback, int eventId)
        {
            this.packet =  packet;
            this.sink = eventSink;
            this.callback = callback;
            // A transaction id exists only when flag 0x20 is set and is taken from the header
            // length field; otherwise it stays 0.
            if(packet.flagSet.hasFlag((byte) 32))
                this.transactionId = packet.length;

            // Without a callback, eventId stays 0, which SendTask and Retransmitter read as no
            // tracked request, so unless flag 0x01 is set the frame is sent once and not tracked.
            if(callback != null)
                this.eventId = eventId;

            // Flag 0x01 asks the peer for an acknowledgement, and such transactions are tracked in
            // pendingTransactions.
            this.expectsReply = packet.flagSet.hasFlag((byte) 1);
            // With no reply, SendTask waits 5 s and each of the next ten runs resends, so the run
            // at about 55 s reports onTimeout.
            this.maxAttempts = 10;
            this.timeoutMs = 5000;
        }

    }

    public interface ResultCallback {
        void onResponse(Packet packet);

        void onTimeout();
    }

    /**
     * Runs on the PTPHandler Thread, sending one transaction and scheduling its Retransmitter when
     * a reply is tracked.
     */
    public class SendTask implements Runnable
    {
        public final PtpTransport.Transaction transaction;

        public SendTask(Transaction transaction)
        {
            this.transaction = transaction;
        }

        @Override
        public void run() {
            // If the hub is disconnected the task does nothing: no frame is sent, nothing is
            // tracked and the callback is never called.
            if(transport != null)
                if(transport.connected) {
                    // Send and registration happen under one lock, so a reply parsed on another
                    // thread waits until the entry exists before looking it up.
                    synchronized(PtpTransport.this) {
                        if(transport != null)
                            transport.sendCommand(transaction.packet);

                        // Acknowledged transactions are keyed by transactionId and callback
                        // requests by eventId; the transaction's timeout replaces the
                        // Retransmitter's 30000 ms default.
                        if(transaction.expectsReply) {
                            Retransmitter retransmitter = new Retransmitter(transaction);
                            pendingTransactions.put(transaction.transactionId, retransmitter);
                            retransmitter.timeoutMs = transaction.timeoutMs;
                            handler.postDelayed(retransmitter, transaction.timeoutMs);
                        } else {
                            if(transaction.eventId != 0) {
                                Retransmitter retransmitter = new Retransmitter(transaction);
                                pendingRequests.put(transaction.eventId, retransmitter);
                                retransmitter.timeoutMs = transaction.timeoutMs;
                                handler.postDelayed(retransmitter, transaction.timeoutMs);
                            }
                        }
                    }
                }
        }
    }

    /**
     * Delayed task that resends a tracked frame until a reply cancels it or attemptsLeft reaches
     * 0, and then reports onTimeout.
     */
    public class Retransmitter implements Runnable
    {
        public Transaction transaction;
        /**
         * Only a default; SendTask overwrites it with the transaction's timeoutMs, which is 5000.
         */
        public int timeoutMs = 30000;
        /**
         * Set when a reply arrives or retries end; run checks it first, because removeCallbacks
         * cannot stop a run that has already left the queue.
         */
        public boolean cancelled;
        public int attemptsLeft;

        public Retransmitter(Transaction transaction)
        {
            this.transaction = transaction;
            this.attemptsLeft = transaction.maxAttempts;
            this.cancelled= false;
        }

        /**
         * Picks the map by eventId: non-zero means pendingRequests, otherwise pendingTransactions.
         */
        public final synchronized void removeFromPending()
        {
            if(transaction.eventId != 0) {
                pendingRequests.remove(transaction.eventId);
            } else {
                pendingTransactions.remove(transaction.transactionId);
            }
        }


        /**
         * Takes the entry out of pendingTransactions, drops its queued run, resends the frame,
         * spends one attempt, puts the entry back and waits a full timeout again. A negative
         * acknowledgement also calls this, so each one uses up an attempt.
         */
        public final void retransmit() {
            Retransmitter retransmitter = pendingTransactions.remove(transaction.transactionId);
            if (retransmitter != null) {
                handler.removeCallbacks(retransmitter);
                // Writes the id back into the header length field, so the resent frame carries the
                // same transaction id that acknowledgements are matched on.
                int transactionId = retransmitter.transaction.transactionId;
                retransmitter.transaction.packet.length = transactionId;
                retransmitter.transaction.transactionId = transactionId;
            }
            if (transport != null) {
                transport.sendCommand(retransmitter.transaction.packet);
            }
            this.attemptsLeft--;
            pendingTransactions.put(retransmitter.transaction.transactionId, retransmitter);
            transaction = retransmitter.transaction;
            handler.postDelayed(this, timeoutMs);
        }


        @Override
        public void run() {
            // Holds the PtpTransport monitor throughout, so the cancelled check and the resend
            // cannot interleave with a reply being matched in parseAndDispatch.
            synchronized(PtpTransport.this) {
            if (this.cancelled)
                return;

            if (this.attemptsLeft > 0) {
                Log.d("m6.b", "run Retransmitter attempts:" + attemptsLeft);
                // With no hub the run just ends: no resend, no callback, and the entry stays in
                // its map.
                if (PtpTransport.this.transport == null)
                    return;
                if (PtpTransport.this.transport.connected) {
                    // Same steps as retransmit, but against pendingRequests keyed by eventId.
                    if (this.transaction.eventId != 0) {
                        Retransmitter retransmitter = pendingRequests.remove(this.transaction.eventId);
                        if (retransmitter != null) {
                            handler.removeCallbacks(retransmitter);
                            int transactionId = retransmitter.transaction.transactionId;
                            retransmitter.transaction.packet.length = transactionId;
                            retransmitter.transaction.transactionId = transactionId;
                        }

                        if (PtpTransport.this.transport != null) {
                            PtpTransport.this.transport.sendCommand(retransmitter.transaction.packet);
                        }
                        this.attemptsLeft--;
                        pendingRequests.put(retransmitter.transaction.eventId, retransmitter);
                        this.transaction = retransmitter.transaction;
                        handler.postDelayed(this, this.timeoutMs);
                        return;
                    } else {
                        retransmit();
                        return;
                    }

                } else {

                    // A lost connection reports a timeout at once instead of spending the
                    // remaining attempts.
                    ResultCallback resultCallback = this.transaction.callback;
                    if (resultCallback != null) {
                        resultCallback.onTimeout();
                    }
                }
            } else {
                ResultCallback resultCallback = this.transaction.callback;
                if (resultCallback != null) {
                    resultCallback.onTimeout();
                }
            }

            // Both timeout paths end here, marking the entry done and removing it from its map.
            this.cancelled = true;
            removeFromPending();
            }
        }
    }



    /**
     * Null or empty data is ignored. A bad length, an unknown payload kind or a CRC mismatch
     * throws before the frame is acknowledged.
     */
    public void parseAndDispatch(byte[] data) throws Exception
    {
        MessageWriter mm = new MessageWriter();
        int requiredLength;

        if (data != null && data.length > 0) {

            // Big-endian header: version, flags, type, then a 4-byte sequence if 0x80, eventType,
            // a 4-byte offset if 0x40, a 2-byte length if 0x20 and a 4-byte timestamp in seconds
            // if 0x10.
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            mm.version = buffer.get();
            mm.flagSet = new ByteFlags(buffer.get());
            mm.type = buffer.get();

            if (mm.flagSet.hasFlag((byte) -128))
                mm.sequenceNumber = buffer.getInt();

            mm.eventType = buffer.get();

            if (mm.flagSet.hasFlag((byte) 64))
                mm.offset = buffer.getInt();

            if (mm.flagSet.hasFlag((byte) 32))
                mm.length = buffer.getShort();

            if (mm.flagSet.hasFlag((byte) 16))
                mm.timestamp = new Date(buffer.getInt() * 1000L);

            // Four fixed bytes plus each optional field present. For example, flags 0x80, 0x20 and
            // 0x02 give 4+4+2 = 10 header bytes, so a 20-byte frame leaves 20-10-2 = 8 payload
            // bytes.
            requiredLength = mm.flagSet.hasFlag((byte) -128) ? 4 + 4 : 4;

            if (mm.flagSet.hasFlag((byte) 64))
                requiredLength += 4;

            if (mm.flagSet.hasFlag((byte) 32))
                requiredLength += 2;

            if (mm.flagSet.hasFlag((byte) 16))
                requiredLength += 4;

            int payloadSize = data.length;
            // a trailing CRC takes two more bytes
            if (mm.flagSet.hasFlag((byte) 2)) {
                payloadSize -= (requiredLength + 2);
            } else
                payloadSize -= requiredLength;

            // At least one payload byte is needed, because the first byte selects the payload
            // kind.
            if (payloadSize < 1 || buffer.remaining() < payloadSize)
                throw new Exception("Invalid length:" + payloadSize);

            byte[] buffer2 = new byte[payloadSize];
            buffer.get(buffer2);
            if(mm.payload == null) {
                // the first payload byte selects the payload kind
                byte kind = buffer2[0];
                if (kind == 0)
                    mm.payload = new SimplePacket();
                else if (kind == 1)
                    mm.payload = new ExtendedPacket();
                else
                    mm.payload = null;
            }
            if (mm.payload == null)
                throw new Exception("Unknown payload kind.");
            mm.payload.payload = buffer2;


            if (mm.flagSet.hasFlag((byte) 2)) {

                // The last two bytes hold the CRC, which is compared with Crc16 over every byte
                // before them, header included.
                short crc = FileUtil.bytesToShort(Arrays.copyOfRange(data, data.length - 2, data.length));
                if (Crc16.computeCrc16(Arrays.copyOfRange(data, 0, data.length - 2)) != crc)
                    throw new Exception("Invalide CRC.");

            }

            // the sender asked for an acknowledgement: send the header back without that flag
            if(mm.flagSet.hasFlag((byte) 1)) {
                // Copying type into eventType and clearing 0x01 turns the received header into the
                // acknowledgement, which is sent with the original payload still attached and only
                // after the CRC check has passed.
                mm.eventType = mm.type;

                mm.flagSet.flags &= ~1;
                if (transport != null) {
                    transport.sendCommand(mm);
                }
            }


            if (mm.flagSet.hasFlag((byte) -128))
                this.incomingCounter = mm.sequenceNumber;

            Packet payload = null;
            switch(mm.payload.type)
            {
                case 1: // extended packet
                {
                    ExtendedPacket extendedPacket = new ExtendedPacket();
                    // A short buffer is swallowed and leaves the packet partly filled; the checks
                    // below still run on it.
                    try {
                        extendedPacket.fromBytes(mm.payload.payload);

                        int payloadLength = extendedPacket.payloadSize;
                        if (this.minSeq == -1 || this.minSeq > payloadLength)
                            this.minSeq = payloadLength;
                        if (this.maxSeq < payloadLength)
                            this.maxSeq = payloadLength;
                    } catch(BufferUnderflowException ignored) {
                    }

                    // Only packets flagged 0x80 with optionalA 1, the marking sendCommand puts on
                    // its own packets, are decoded further; reading the kind byte at index 4 needs
                    // at least five bytes.
                    if(extendedPacket.hasFlag((byte) -128))
                    {
                        if(extendedPacket.optionalA == 1
                                && extendedPacket.payload2 != null
                                && extendedPacket.payload2.length > 4)
                        {
                            // Kinds 0, 2, 3, 5 and 7 map to packet classes; any other kind leaves
                            // payload null, so nothing is matched or forwarded.
                            switch(extendedPacket.payload2[4])
                            {
                                case 0:
                                {
                                    payload = new StatusPacket();
                                    ((StatusPacket)payload).decode(extendedPacket.payload2);
                                    break;
                                }
                                case 3:
                                {
                                    payload = new ShortListPacket();
                                    ((ShortListPacket)payload).decode(extendedPacket.payload2);
                                    break;
                                }
                                case 2:
                                {
                                    payload = new EntryListPacket();
                                    ((EntryListPacket)payload).decode(extendedPacket.payload2);
                                    // Keeps the session timestamp in epoch seconds by dividing its
                                    // milliseconds by 1000.
                                    lastSessionId = (int) (((EntryListPacket) payload).sessionId.timestamp.getTime() / 1000);
                                    break;
                                }
                                // Kind 5 answers a sendCommand request: its sequence finds the
                                // pending Retransmitter, which is cancelled, and its callback is
                                // given the packet.
                                case 5: {
                                    payload = new EntryPacket();
                                    ((EntryPacket)payload).decode(extendedPacket.payload2);

                                    synchronized(PtpTransport.this) {
                                    Retransmitter ret = pendingRequests.remove((int) payload.sequence);
                                    if(ret != null) {
                                        ret.cancelled = true;
                                        handler.removeCallbacks(ret);
                                        ret.transaction.callback.onResponse(payload);
                                    }
                                    }
                                    break;
                                }
                                case 7: {
                                    // Kind 7 creates TypedPacket(0) without decoding the bytes.
                                    payload = new TypedPacket(0);
                                    break;
                                }
                            }

                            if(payload != null) {

                                // Every decoded kind is matched against pendingRequests by its
                                // sequence; callbacks run while the monitor is held, so a slow
                                // callback delays sends and retries on the handler thread.
                                synchronized(PtpTransport.this) {
                                Retransmitter ret = pendingRequests.remove((int) payload.sequence);
                                if(ret != null) {
                                    ret.cancelled = true;
                                    handler.removeCallbacks(ret);
                                    ret.transaction.callback.onResponse(payload);
                                }
                                }

                                synchronized(PtpTransport.this)
                                {
                                    for (AbstractMessageHandler messageHandler : PtpTransport.this.messageHandlers) {
                                        // Forwarded even when no pending request matched, so
                                        // handlers see unsolicited packets as well as replies.
                                        messageHandler.obtainMessage(1, payload).sendToTarget();
                                    }
                                }
                            }
                        }

                    }
                    break;
                }
                case 0: // acknowledgement
                {
                    if (mm.payload.payload == null)
                        throw new Exception("Data null");
                    // The acknowledgement body needs three bytes: a version that must be 0, a
                    // reserved byte, then a status.
                    if (mm.payload.payload.length < 3)
                        throw new Exception("Data too short");

                    ByteBuffer bb = ByteBuffer.wrap(mm.payload.payload).order(ByteOrder.BIG_ENDIAN);

                    byte v = bb.get();
                    if (v != 0) {
                        throw new Exception("Wrong MTP:" + v + ", expected:" + 0);
                    }
                    bb.get(); // reserved byte
                    v = bb.get();
                    // Status 0 confirms the transaction named by the header length field and ends
                    // its retries; any other status forces an immediate resend through retransmit.
                    if(v == 0) {
                        synchronized(PtpTransport.this)
                        {
                            Retransmitter ret = PtpTransport.this.pendingTransactions.remove(mm.length);
                            if(ret != null) {
                                ret.cancelled = true;
                                handler.removeCallbacks(ret);
                            }
                        }
                    }
                    else
                    {
                        synchronized(PtpTransport.this)
                        {
                            Retransmitter ret = PtpTransport.this.pendingTransactions.get(mm.length);
                            if(ret != null) {
                                ret.retransmit();
                            }

                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * Stamps the packet with a fresh sequence, wraps its framed encoding in an extended packet and
     * queues it with that sequence as event id, so the reply carrying the same sequence reaches
     * callback.
     */
    public void sendCommand(Packet send, final ResultCallback callback )
    {
        ExtendedPacket packet = new ExtendedPacket();
        // The short counter wraps from 32767 to -32768 and skips 0, because an eventId of 0 means
        // no tracked request; -1 is followed by 1.
        ++SequenceCounter.next;
        if (SequenceCounter.next == 0)
            ++SequenceCounter.next;
        send.sequence = SequenceCounter.next;
        packet.flags = 0;
        packet.flags = (byte) -128;
        packet.optionalA = 1;
        byte[] array = send.encodeFramed();
        packet.payload2 = array;
        packet.payloadSize = array.length;
        enqueueTransaction(packet, callback, send.sequence);
    }

    /**
     * Wraps an inner packet in a header (version 1, type protocolVersion, eventType 2) and posts
     * it, returning before the frame is sent; the send and tracking happen later in SendTask.
     */
    public final void enqueueTransaction(protocol2.Packet ppacket, final ResultCallback callback, final int eventId)
    {
        MessageWriter mm = new MessageWriter();
        // No other header flag is set here, so these frames carry no offset, length, timestamp or
        // CRC and never ask for an acknowledgement.
        ByteFlags byteFlags = new ByteFlags((byte)0);
        if(this.outgoingCounter != null) {
            mm.sequenceNumber = this.outgoingCounter.intValue();
            byteFlags.flags |= (byte) 0x80;
        }

        mm.flagSet = byteFlags;
        mm.type = this.protocolVersion;
        mm.eventType = 2;
        mm.payload = ppacket;
        mm.version = 1;

        Transaction transaction = new Transaction(mm, this.defaultSink, callback, eventId);
        PtpTransport.SendTask task = new PtpTransport.SendTask(transaction);
        handler.post(task);
    }

    /**
     * Builds a 7-byte body (length short, recv, a 0 byte, v1, v2) and queues it without a
     * callback, so it is sent once and no reply is tracked.
     */
    public void sendCancelRequest(short recv, byte v1, byte v2) {
        ExtendedPacket packet = new ExtendedPacket();
        packet.flags = 0;
        packet.flags = (byte) -128;
        packet.optionalA = 1;
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(bs);
        try {
            os.writeShort(5);
            os.writeShort(recv);
            // This 0 lands at index 4, the position parseAndDispatch reads as the packet kind.
            os.write(0);
            os.write(v1);
            os.write(v2);
            os.close();
        } catch (IOException ex) {
            System.out.println("error on convert to byte array");
        }

        byte[] array = bs.toByteArray();
        // the first two bytes carry the length of the rest
        byte[] length = FileUtil.shortToBytes((short) (array.length - 2));
        // For the 7-byte body the length written is 7-2 = 5, the same value as the placeholder
        // written first.
        System.arraycopy(length, 0, array, 0, 2);
        packet.payload2 = array;
        packet.payloadSize = array.length;
        // recv is passed as the event id but has no effect, since the missing callback leaves
        // eventId at 0.
        enqueueTransaction(packet, null, recv);
    }


    /**
     * Process-wide counter shared by every PtpTransport and incremented only by sendCommand.
     */
    public static class SequenceCounter {
        public static short next;
    }
}
