package transaction;

import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

public class TransactionStatusConverter {

    /**
     * Stores the status as its code; null passes through as null.
     */
    public static Integer statusToCode(EldTransactionStatus value) {
        if (value == null) return null;
        return value.getCode();
    }
}
