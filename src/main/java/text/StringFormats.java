package text;

public final class StringFormats {
    private StringFormats() {
    }

    /**
     * Joins the two values as text: ("0", 5) gives "05" and ("+", -5) gives "+-5".
     */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
