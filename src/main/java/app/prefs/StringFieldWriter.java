/*
 * Writes four strings to the output in argument order, with one write call for each.
 */
package app.prefs;

import output.StringOutput;

public final class StringFieldWriter {
    public static void writeStrings(StringOutput target, String str, String str2, String str3, String str4) {
        target.write(str);
        target.write(str2);
        target.write(str3);
        target.write(str4);
    }
}
