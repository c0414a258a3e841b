package telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.checksum.Crc16;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import protocol2.SimplePacket;

@RunWith(RobolectricTestRunner.class)
public class MessageWriterTest {

    /** A PTP message with a counter and a CRC: the header fields in order, then a CRC that checks. */
    @Test
    public void writesCounterPayloadAndCheckingCrc() throws Exception {
        SimplePacket ack = new SimplePacket();
        ack.code = 5;
        ack.status = 1;
        MessageWriter message = new MessageWriter();
        message.version = 1;
        message.flagSet = new ByteFlags((byte) 0x82);
        message.type = 2;
        message.sequenceNumber = 0x01020304;
        message.eventType = 2;
        message.payload = ack;

        byte[] bytes = message.toBytes(false);

        assertArrayEquals(new byte[] {1, (byte) 0x82, 2, 1, 2, 3, 4, 2, 0, 5, 1},
                Arrays.copyOf(bytes, bytes.length - 2));
        // CRC-16 over a message followed by its own big-endian CRC is zero
        assertEquals(0, Crc16.computeCrc16(bytes));
    }
}
