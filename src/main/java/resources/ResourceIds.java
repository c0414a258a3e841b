/*
 * Holds two fixed int id arrays, two and seven entries long, as named groups.
 */
package resources;

public final class ResourceIds {

    public static final int[] firstAttrIds = {
        2130968975, 2130969237
    };

    public static final int[] secondAttrIds = {
        16842931, 2130968982, 2130968983, 2130968984, 2130969033, 2130969043, 2130969044
    };

}
