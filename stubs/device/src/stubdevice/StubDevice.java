/*
 * Stand-in for the ELD box that the app reaches over a Bluetooth serial link. It was written from
 * the app's own protocol code (protocol.FrameCodec, app.message.PtpTransport, protocol.packet.*,
 * app.protocol.Parameter) and keeps its own small encoder and decoder, so it shares no code with
 * the app.
 *
 * Link: two byte streams, the bytes the app writes (fromApp) and the bytes the app reads (toApp);
 * under Robolectric they are the pipes of the app's BluetoothSocket (ShadowBluetoothSocket's
 * getOutputStreamSink() and getInputStreamFeeder()). start() reads the app's frames on a thread of
 * its own.
 *
 * What it does: answers each GET with an entry for every id asked (its readings for the ids it
 * knows, an empty entry otherwise), answers each command (DATA or typed packet) with status 1 and
 * keeps it in commands, acknowledges frames that ask for it, and sends the DATA event records a run
 * asks for (sendEvent), each carrying its current readings: GPS and speed, odometer, engine hours,
 * the driver's status and, while set, a failure indicator.
 */
package stubdevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubDevice {

    // Event flags of DATA records (the same values the app decodes).
    public static final int LOGIN = 0x7021;
    public static final int LOGOUT = 0x7022;
    public static final int DUTY_STATUS = 0x7025;
    public static final int INTERMEDIATE = 0x702A;
    public static final int ENGINE_ON = 0x7031;
    public static final int ENGINE_OFF = 0x7032;
    public static final int POWER_MALFUNCTION = 0x7035;
    public static final int POWER_MALFUNCTION_CLEARED = 0x7036;

    // Duty statuses and special conditions as the device codes them.
    public static final int OFF_DUTY = 1;
    public static final int DRIVING = 3;
    public static final int DEFAULT_CONDITION = 1;

    private static final byte[] PTP_HEADER = "PPSTt".getBytes(StandardCharsets.US_ASCII);

    public final InputStream fromApp;
    public final OutputStream toApp;
    public final List<Command> commands = Collections.synchronizedList(new ArrayList<Command>());

    // Readings, set by the run.
    public volatile int serialNumber = 4711;
    public volatile double latitude;
    public volatile double longitude;
    public volatile double speedKmh;
    public volatile long odometerMetres;
    public volatile long tripMetres;
    public volatile double engineHours;
    public volatile double tripEngineHours;
    public volatile int failureFlags;
    public volatile long stoppedSince = System.currentTimeMillis();

    private short sequence;
    private int eventSequence;
    private volatile boolean running;
    private Thread reader;

    public StubDevice(InputStream fromApp, OutputStream toApp) {
        this.fromApp = fromApp;
        this.toApp = toApp;
    }

    public void start() {
        running = true;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "StubDevice");
        reader.setDaemon(true);
        reader.start();
    }

    public void stop() {
        running = false;
    }

    public void setSpeed(double kmh) {
        if (kmh == 0 && speedKmh != 0) {
            stoppedSince = System.currentTimeMillis();
        }
        speedKmh = kmh;
    }

    /** A command of the given event flags, waiting up to timeoutMillis for it; null if none came. */
    public Command awaitCommand(int flags, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            synchronized (commands) {
                for (Command command : commands) {
                    if (command.type == 2 && command.flags == flags) {
                        return command;
                    }
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Sending

    /** Sends an event record for the driver, with the current readings. */
    public void sendEvent(int flags, int driverType, int driverId, int dutyStatus, int specialStatus) throws IOException {
        write(eventFrame(flags, driverType, driverId, dutyStatus, specialStatus));
    }

    /** The frame sendEvent writes, for a run that wants to alter it first. */
    public byte[] eventFrame(int flags, int driverType, int driverId, int dutyStatus, int specialStatus) {
        Map<Integer, byte[]> entries = new LinkedHashMap<>();
        entries.put(4, gps());
        entries.put(11, u32(odometerMetres / 5));
        entries.put(44, ByteBuffer.allocate(10).put((byte) driverType).putInt(driverId)
                .put((byte) dutyStatus).put((byte) specialStatus).put((byte) 1).put((byte) 0).put((byte) 0).array());
        entries.put(50, ByteBuffer.allocate(5).putInt(++eventSequence).put((byte) 1).array());
        entries.put(54, u32(tripMetres));
        entries.put(55, u32(Math.round(tripEngineHours * 20)));
        entries.put(60, u32(Math.round(engineHours * 20)));
        if (failureFlags != 0) {
            long now = System.currentTimeMillis() / 1000;
            entries.put(59, ByteBuffer.allocate(10).putShort((short) failureFlags).putInt((int) now).putInt(0).array());
        }
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        writeShort(packet, 0);
        writeShort(packet, nextSequence());
        packet.write(2);
        writeInt(packet, (int) (System.currentTimeMillis() / 1000));
        writeShort(packet, flags);
        packet.write(entries.size());
        writeEntries(packet, entries);
        return frame(packet.toByteArray());
    }

    public synchronized void write(byte[] bytes) throws IOException {
        toApp.write(bytes);
        toApp.flush();
    }

    private synchronized short nextSequence() {
        return ++sequence;
    }

    private byte[] gps() {
        long speed = Math.round(speedKmh * 256);
        return ByteBuffer.allocate(21)
                .putInt((int) (System.currentTimeMillis() / 1000))
                .putInt((int) Math.round(latitude * 1e7))
                .putInt((int) Math.round(longitude * 1e7))
                .putShort((short) speed)
                .putShort((short) 0)   // heading
                .putShort((short) 0)   // altitude
                .put((byte) 1)         // HDOP
                .put((byte) 8)         // satellites
                .put((byte) 1)         // fix
                .array();
    }

    /** The reading of one parameter id, or an empty array for ids it does not know. */
    private byte[] value(int id) {
        switch (id) {
            case 0x0001:
                return u32(serialNumber);
            case 0x0002:
                return ByteBuffer.allocate(12).putInt(serialNumber).putShort((short) 0x0102)
                        .putInt(serialNumber).putShort((short) 0).array();
            case 0x1020:
                return u32(305);
            case 4:
                return gps();
            case 11:
                return u32(odometerMetres / 5);
            case 51:
                return u32(0);
            case 53:
                return u32(speedKmh > 0 ? 0 : (System.currentTimeMillis() - stoppedSince) / 1000);
            case 54:
                return u32(tripMetres);
            case 55:
                return u32(Math.round(tripEngineHours * 20));
            case 60:
                return u32(Math.round(engineHours * 20));
            case 0x2015:
            case 0x0042:
                return new byte[]{1};
            default:
                return new byte[0];
        }
    }

    /**
     * Wraps an inner packet: extended packet (type 1, flag 0x80, A = 1, size, packet), PTP
     * message (version 1, flag 0x02 for the CRC, type 4, event type 2, CRC-16), then the
     * '$PPSTt' text frame with escapes and XOR checksum.
     */
    private byte[] frame(byte[] inner) {
        ByteBuffer.wrap(inner).putShort((short) (inner.length - 2));
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(1);
        message.write(0x02);
        message.write(4);
        message.write(2);
        message.write(1);
        message.write(0x80);
        message.write(1);
        writeInt(message, inner.length);
        message.write(inner, 0, inner.length);
        writeShort(message, crc16(message.toByteArray()));
        return textFrame(message.toByteArray());
    }

    private static byte[] textFrame(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('$');
        out.write(PTP_HEADER, 0, PTP_HEADER.length);
        for (byte b : payload) {
            if (b == '$' || b == '\r' || b == '\n' || b == '*' || b == '%' || b == '@') {
                out.write('%');
                b ^= 0x40;
            }
            out.write(b);
        }
        byte[] body = out.toByteArray();
        int sum = 0;
        for (int i = 1; i < body.length; i++) {
            sum ^= body[i];
        }
        out.write('*');
        byte[] hex = String.format("%02X", sum & 0xFF).getBytes(StandardCharsets.US_ASCII);
        out.write(hex, 0, 2);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------
    // Receiving

    private void readLoop() {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        while (running) {
            try {
                // Polls, because the app writes from short-lived threads and a blocking read of a
                // pipe whose writer thread has ended fails.
                int available = fromApp.available();
                if (available == 0) {
                    Thread.sleep(5);
                    continue;
                }
                int n = fromApp.read(buffer, 0, Math.min(available, buffer.length));
                for (int i = 0; i < n; i++) {
                    byte b = buffer[i];
                    if (b == '$') {
                        line.reset();
                        line.write(b);
                    } else if (b == '\r' || b == '\n') {
                        if (line.size() > 0) {
                            onFrame(line.toByteArray());
                        }
                        line.reset();
                    } else if (line.size() > 0) {
                        line.write(b);
                    }
                }
            } catch (IOException | InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                // a frame it cannot read is dropped, as the device drops it
            }
        }
    }

    private void onFrame(byte[] text) throws IOException {
        int star = -1;
        for (int i = 6; i < text.length; i++) {
            if (text[i] == '*') {
                star = i;
                break;
            }
        }
        if (text.length < 7 || star < 0 || star + 2 >= text.length) {
            return;
        }
        int sum = 0;
        for (int i = 1; i < star; i++) {
            sum ^= text[i];
        }
        int expected = Integer.parseInt(new String(text, star + 1, 2, StandardCharsets.US_ASCII), 16);
        if ((sum & 0xFF) != expected || !new String(text, 1, 5, StandardCharsets.US_ASCII).equals("PPSTt")) {
            return;
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        for (int i = 6; i < star; i++) {
            byte b = text[i];
            if (b == '%') {
                b = (byte) (text[++i] ^ 0x40);
            }
            message.write(b);
        }
        onMessage(message.toByteArray());
    }

    private void onMessage(byte[] data) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(data);
        in.get();                       // version
        int flags = in.get() & 0xFF;
        in.get();                       // type
        if ((flags & 0x80) != 0) in.getInt();
        in.get();                       // event type
        if ((flags & 0x40) != 0) in.getInt();
        if ((flags & 0x20) != 0) in.getShort();
        if ((flags & 0x10) != 0) in.getInt();
        int headerLength = in.position();
        int end = data.length - ((flags & 0x02) != 0 ? 2 : 0);
        if ((flags & 0x01) != 0) {
            // acknowledge: the same header without the request flag, then kind 0, status 0
            ByteArrayOutputStream ack = new ByteArrayOutputStream();
            ack.write(data, 0, headerLength);
            byte[] header = ack.toByteArray();
            header[1] = (byte) (flags & ~0x01);
            ack.reset();
            ack.write(header, 0, header.length);
            ack.write(new byte[]{0, 0, 0}, 0, 3);
            if ((flags & 0x02) != 0) {
                writeShort(ack, crc16(ack.toByteArray()));
            }
            write(textFrame(ack.toByteArray()));
        }
        if (in.get(headerLength) != 1) {
            return;                     // only extended packets carry requests
        }
        in.position(headerLength + 1);
        int extendedFlags = in.get() & 0xFF;
        for (int bit = 0x80; bit >= 0x10; bit >>= 1) {
            if ((extendedFlags & bit) != 0) in.get();
        }
        byte[] inner = new byte[in.getInt()];
        if (in.position() + inner.length > end) {
            return;
        }
        in.get(inner);
        onPacket(inner);
    }

    private void onPacket(byte[] inner) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(inner);
        in.getShort();
        short seq = in.getShort();
        int type = in.get();
        if (type == 3) {
            // GET: answer each id asked
            int count = in.get() & 0xFF;
            Map<Integer, byte[]> entries = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                int id = in.getShort() & 0xFFFF;
                entries.put(id, value(id));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            writeShort(reply, 0);
            writeShort(reply, seq);
            reply.write(5);
            reply.write(entries.size());
            writeEntries(reply, entries);
            write(frame(reply.toByteArray()));
        } else if (type == 2 || type == 6) {
            int flags = 0;
            if (type == 2) {
                in.getInt();            // time
                flags = in.getShort() & 0xFFFF;
                in.get();               // count
            } else {
                in.get();               // subtype
            }
            Map<Integer, byte[]> entries = new LinkedHashMap<>();
            while (in.remaining() >= 4) {
                int id = in.getShort() & 0xFFFF;
                byte[] value = new byte[in.getShort()];
                in.get(value);
                entries.put(id, value);
            }
            apply(entries);
            commands.add(new Command(type, flags, entries));
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            writeShort(reply, 5);
            writeShort(reply, seq);
            reply.write(0);
            reply.write(0);
            reply.write(1);
            write(frame(reply.toByteArray()));
        } else if (type == 0) {
            commands.add(new Command(type, 0, new LinkedHashMap<Integer, byte[]>()));
        }
    }

    /** Settings a command carries: the odometer (0x3002, 5 m steps) and the stationary-time reset (0x3005). */
    private void apply(Map<Integer, byte[]> entries) {
        byte[] odometer = entries.get(0x3002);
        if (odometer != null && odometer.length == 4) {
            odometerMetres = (ByteBuffer.wrap(odometer).getInt() & 0xFFFFFFFFL) * 5;
        }
        if (entries.containsKey(0x3005)) {
            stoppedSince = System.currentTimeMillis();
        }
    }

    /** A packet the app sent: its type (2 DATA, 6 typed, 0 status), event flags and entries by id. */
    public static final class Command {
        public final int type;
        public final int flags;
        public final Map<Integer, byte[]> entries;

        Command(int type, int flags, Map<Integer, byte[]> entries) {
            this.type = type;
            this.flags = flags;
            this.entries = entries;
        }

        /** Driver status entry (44): driver type, id, duty status, special condition. */
        public int driverType() {
            return entries.get(44)[0];
        }

        public int driverId() {
            return ByteBuffer.wrap(entries.get(44), 1, 4).getInt();
        }

        public int dutyStatus() {
            return entries.get(44)[5];
        }

        public int specialStatus() {
            return entries.get(44)[6];
        }

        public String text(int id) {
            byte[] value = entries.get(id);
            return value == null ? null : new String(value, StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Bytes

    private static void writeEntries(ByteArrayOutputStream out, Map<Integer, byte[]> entries) {
        for (Map.Entry<Integer, byte[]> entry : entries.entrySet()) {
            writeShort(out, entry.getKey());
            writeShort(out, entry.getValue().length);
            out.write(entry.getValue(), 0, entry.getValue().length);
        }
    }

    private static byte[] u32(long value) {
        return ByteBuffer.allocate(4).putInt((int) value).array();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value >> 16);
        writeShort(out, value);
    }

    /** CRC-16, polynomial 0x1021, start 0, most significant bit first. */
    private static int crc16(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
