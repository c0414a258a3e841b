/*
 * Raw Comparator that orders SummaryRecord objects by their date; its constructor accepts a
 * ComplianceCalculator but does not store it.
 */
package app.hos;

import hours.rules.SummaryRecord;

import java.util.Comparator;

public class SummaryKeyComparator implements Comparator {
    @Override
    public int compare(final Object obj1, final Object obj2) {
        final SummaryRecord sr1 = (SummaryRecord) obj1;
        final SummaryRecord sr2 = (SummaryRecord) obj2;
        // A non-SummaryRecord argument throws ClassCastException, and a null date throws
        // NullPointerException.
        return sr1.date.compareTo(sr2.date);
    }

    public SummaryKeyComparator(ComplianceCalculator calculator) {
    }
}
