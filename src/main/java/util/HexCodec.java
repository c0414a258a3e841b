package util;

/**
 * Hex digits of the framed device protocol (checksums are sent as two uppercase digits).
 */
public final class HexCodec {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexCodec() {
    }

    /**
     * The digit of the low four bits: 0x4 gives '4', 0xF gives 'F'.
     */
    public static char hexChar(int nibble) {
        return DIGITS[nibble & 0x0f];
    }

    /**
     * The value of one hex digit, either case: '4' gives 4, 'f' and 'F' give 15; -1 for any other
     * byte.
     */
    public static int hexValue(byte digit) {
        return Character.digit((char) (digit & 0xff), 16);
    }
}
