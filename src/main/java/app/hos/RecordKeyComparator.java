/*
 * Raw Comparator that orders Violation objects by their date; its constructor accepts a
 * ComplianceCalculator but does not store it.
 */
package app.hos;

import hours.rules.Violation;

import java.util.Comparator;

public class RecordKeyComparator implements Comparator {
    @Override
    public int compare(final Object obj1, final Object obj2) {
        final Violation r1 = (Violation) obj1;
        final Violation r2 = (Violation) obj2;
        // A non-Violation argument throws ClassCastException, and a null date throws
        // NullPointerException.
        return r1.date.compareTo(r2.date);
    }

    public RecordKeyComparator(ComplianceCalculator calculator) {
    }
}
