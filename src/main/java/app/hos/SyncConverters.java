/*
 * Static converters that turn BigDecimal, SyncVehicleType and EldTransactionType into strings or
 * codes, and turn strings back into the first two. Each returns null for null input.
 */
package app.hos;

import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncVehicleType;

import java.io.Serializable;
import java.math.BigDecimal;

public class SyncConverters implements Serializable {

    public static String bigDecimalToString(BigDecimal value) {
        if (value == null) return null;
        // toString may use exponent notation, such as 1E+3, and stringToBigDecimal reads that form
        // back to the same value.
        return value.toString();
    }

    public static String vehicleTypeToString(SyncVehicleType value) {
        if (value == null) return null;
        return value.name();
    }

    public static Integer transactionTypeToCode(EldTransactionType value) {
        if (value == null) return null;
        return value.getCode();
    }

    public static BigDecimal stringToBigDecimal(String value) {
        if (value == null) return null;
        // Malformed text throws NumberFormatException.
        return new BigDecimal(value);
    }


    public static SyncVehicleType stringToVehicleType(String value) {
        if (value == null) return null;
        // The name match is case-sensitive. An unknown name returns null instead of throwing.
        for (SyncVehicleType type : SyncVehicleType.values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
