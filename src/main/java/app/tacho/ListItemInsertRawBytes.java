/*
 * Adds a new RawBytesField to the list at the given index, shifting later entries right.
 */
package app.tacho;

import java.util.List;

import app.eld.BaseField;
import app.eld.RawBytesField;

public final class ListItemInsertRawBytes {
    public static void insert(List<BaseField> list, int index) {
        list.add(index, new RawBytesField());
    }
}
