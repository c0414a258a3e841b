/*
 * Holds a fixed pair of int ids under one named array.
 */
package app.prefs;

public final class ButtonResourceIds {
    public static final int[] buttonAttrIds = {2130968937, 2130968938};
}
