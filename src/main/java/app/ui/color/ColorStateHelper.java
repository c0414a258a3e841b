/*
 * Derives highlight colors from a base ColorStateList. resolveStateColor picks the base color for
 * a state set and doubles its alpha, and createHighlightColorList packs two such colors into a new
 * list keyed on the selected state.
 */
package app.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {

    /**
     * Pressed list
     */
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED_PRESSED = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    /**
     * A null baseColor gives transparent, whose alpha 0 stays 0. Example: alpha 64 becomes 128,
     * while alpha 200 would become 400 and is capped at 255.
     */
    public static int resolveStateColor(ColorStateList baseColor, int[] state) {
        int resolvedMainColor = Color.TRANSPARENT;
        if (baseColor != null) {
            int defaultColor = baseColor.getDefaultColor();
            resolvedMainColor = baseColor.getColorForState(state, defaultColor);
        }

        // Double the alpha of the resolved color, capped at fully opaque.
        int alpha = Color.alpha(resolvedMainColor);
        return ColorUtils.setAlphaComponent(resolvedMainColor, Math.min(alpha * 2, 255));
    }

    public static ColorStateList createHighlightColorList(ColorStateList baseColor) {
        /*
          Selected, pressed.
        */
        int pressedSelected = resolveStateColor(baseColor, STATE_SELECTED_PRESSED);
        /*
         * Pressed. (for all states)
         */
        int pressed = resolveStateColor(baseColor, STATE_PRESSED);

        // ColorStateList uses the first entry that matches, and NOTHING matches every state, so
        // selected must come first. Selected views get the selected-and-pressed color and all
        // others get the pressed one.
        int[][] states = new int[][]{
                STATE_SELECTED, // Selected.
                StateSet.NOTHING // Default value.
        };
        int[] colorList = new int[]{
                pressedSelected,
                pressed
        };

        return new ColorStateList(states, colorList);
    }
}
