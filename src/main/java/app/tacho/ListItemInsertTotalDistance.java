/*
 * Adds a new TotalDistance to the list at the given index, shifting later entries right.
 */
package app.tacho;

import java.util.List;

import app.eld.BaseField;
import app.eld.TotalDistance;

public final class ListItemInsertTotalDistance {
    public static void insert(List<BaseField> list, int index) {
        list.add(index, new TotalDistance());
    }
}
