/*
 * Encodes and decodes text frames laid out as '$', a command header, an escaped payload, an
 * optional '*' with two hex checksum digits, and a line ending. decode matches the header against
 * Command, trims the ending, verifies the XOR checksum when '*' is present and unescapes the
 * payload; encode writes the same layout and always appends a checksum and CRLF. Both sides XOR
 * every byte after '$' up to '*', escape bytes included, so unescaping happens only after the
 * check.
 */
package protocol;

import util.HexCodec;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Codec for various frames.
 */

public class FrameCodec {

    /**
     * Headers are matched as prefixes of the five bytes after '$', in declaration order, so the
     * first constant that fits wins.
     */
    public enum Command {
        TEST("PPST0"),
        NEW_TEST("PPSTy"),
        OPEN("PPSTo"),
        GSM_TO_DEV("PPSTm"),
        DEV_TO_GSM("PPSTn"),
        GPS_TO_DEV("PPSTg"),
        DEV_TO_GPS("PPSTh"),
        CAN("PPSTc"),
        J1939("PPSTd"),
        FMS("PPSTe"),
        PST_ID("PPSTi"),
        NMEA("GP"),
        SERIAL_TO_RT("PPSTj"),
        FREE("PPSTf"),
        SERIAL_FROM_RT("PPSTk"),
        PTP("PPSTt");

        public final String header;

        Command(String header) {
            this.header = header;
        }
    }

    public static class Frame {
        public Command command;
        public byte[] payload;

        public Frame(Command command, byte[] payload) {
            this.command = command;
            this.payload = payload;
        }
    }

    public static Frame decode(byte[] data) throws FrameException {
        if (data == null) {
            throw new FrameException(FrameException.ErrorCode.DATA_NOT_FOUND, "Data not found");
        }
        // An empty array fails here with ArrayIndexOutOfBoundsException rather than a
        // FrameException.
        if (data[0] == '$') {
            String header = new String(Arrays.copyOfRange(data, 1, 6));
            Command command = null;
            for (Command cmd: Command.values()) {
                if (header.startsWith(cmd.header)) {
                    command = cmd;
                    break;
                }
            }
            if (command == null) {
                throw new FrameException(FrameException.ErrorCode.HEADER_UNMATCH, "Header not found");
            }

            // The payload always starts at index 6, after '$' and five header bytes, even for the
            // two-byte NMEA header.
            int startIndex = 6;
            int checkSumIndex = -1;
            int checkSumIndex2;
            // Locate the '*' that separates the payload from the checksum
            for (int i = startIndex; i < data.length; i++) {
                if (data[i] == '*') {
                    checkSumIndex = i;
                    break;
                }
            }
            boolean hasCheckSum = checkSumIndex != -1;
            int endIndex = data.length;
            // A trailing \n and then a \r are each dropped if present, so CRLF, LF and CR endings
            // all work.
            if (data[endIndex - 1] == '\n') {
                endIndex--;
            }
            if (data[endIndex - 1] == '\r') {
                endIndex--;
            }
            // Without '*' the payload runs to the trimmed end and no checksum is checked.
            if (checkSumIndex == -1) {
                checkSumIndex = endIndex;
            }
            if (checkSumIndex <= startIndex) {
                throw new FrameException(FrameException.ErrorCode.DATA_NOT_FOUND, "Empty data");
            }
            if (hasCheckSum) {
                // Index of the second hex digit; e.g. "$PPST0AB*3F\r\n" has '*' at 8, digits at 9
                // and 10, endIndex 11, so 11 > 10 passes.
                checkSumIndex2 = checkSumIndex + 2;
                if (endIndex <= checkSumIndex2) {
                    throw new FrameException(FrameException.ErrorCode.MESSAGE_FORMAT, "Missing checksum");
                }
                // Two hex digits form one byte, high nibble first, e.g. '3','F' gives 0x3F.
                byte checkSum = (byte) ((HexCodec.hexValue(data[checkSumIndex + 1]) << 4) | HexCodec.hexValue(data[checkSumIndex2]));
                byte[] subData = Arrays.copyOfRange(data, 1, checkSumIndex);

                boolean valid = false;
                byte sum = 0;
                try {
                    for (int i = 0; i < subData.length; i++) {
                        sum ^= subData[i];
                    }
                    if (sum == checkSum) {
                        valid = true;
                    }
                } catch (NullPointerException e) {
                    // Treated as an invalid checksum
                }

                if (!valid) {
                    throw new FrameException(FrameException.ErrorCode.CHECKSUM_ERROR, "Invalid checksum");
                }
                return new Frame(command, unescape(Arrays.copyOfRange(data, startIndex, checkSumIndex)));
            } else {
                return new Frame(command, unescape(Arrays.copyOfRange(data, startIndex, checkSumIndex)));
            }
        } else {
            throw new FrameException(FrameException.ErrorCode.MESSAGE_FORMAT, "Missing start char");
        }
    }

    public static byte[] encode(Frame frame) {
        // Returns null when no command is set; a null payload yields a header-only frame with its
        // checksum.
        if (frame.command == null) {
            return null;
        }

        ByteArrayOutputStream s = new ByteArrayOutputStream();
        // Write start char
        s.write('$');
        // Write header
        s.write(frame.command.header.getBytes(), 0, frame.command.header.length());

        byte checkSum = 0;
        // Escape payload
        if (frame.payload != null) {
            byte[] payload = frame.payload;
            for (int i = 0; i < payload.length; i++) {
                byte b = payload[i];
                // Reserved bytes go out as '%' followed by the byte XOR 0x40, e.g. '$' (0x24)
                // becomes "%d" (0x64); unescape reverses this.
                if (b == '$' || b == '\r' || b == '\n' || b == '*'
                        || b == '%' || b == '@') {
                    b ^= '@';
                    s.write('%');
                }
                s.write(b);
            }
        }

        // Calculate checksum
        byte[] withoutStart = Arrays.copyOfRange(s.toByteArray(), 1, s.size());
        for (int i = 0; i < withoutStart.length; i++) {
            checkSum ^= withoutStart[i];
        }

        // Write checksum
        s.write('*');
        // checkSum is a signed byte; masking before the shift keeps each nibble in 0..15 for
        // hexChar.
        s.write(HexCodec.hexChar((checkSum & 0xf0) >> 4));
        s.write(HexCodec.hexChar(checkSum & 0x0f));
        // Write footer
        s.write('\r');
        s.write('\n');

        return s.toByteArray();
    }

    /**
     * A '%' as the last byte makes the read of the next byte run past the array and throw.
     */
    public static byte[] unescape(byte[] source) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        for (int i = 0; i < source.length; i++) {
            byte b = source[i];
            if (b == '%') {
                b = source[++i];
                b ^= '@';
            }
            s.write(b);
        }
        return s.toByteArray();
    }

}
