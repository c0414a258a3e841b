/*
 * Adds a new RevisionNumber to the list at the given index, shifting later entries right.
 */
package app.tacho;

import java.util.List;

import app.eld.BaseField;
import app.eld.RevisionNumber;

public final class ListItemInsertRevisionNumber {
    public static void insert(List<BaseField> list, int index) {
        list.add(index, new RevisionNumber());
    }
}
