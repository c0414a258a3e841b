/*
 * Holds one fixed array of eleven int ids as a named group.
 */
package theme;

public final class ThemeResourceIds {

    public static final int[] attrIds = {
        16842948, 16842993, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968981, 2130969173, 2130969219, 2130969230
    };

}
