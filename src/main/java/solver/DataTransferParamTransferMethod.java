package solver;

import com.pellenex.arc.fleetarceld.model.type.TransferMethod;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

/**
 * Helpers for enum values held as plain ints, where a value is the constant's ordinal plus one and
 * 0 stands for none. Duty statuses are held this way (1 off duty, 2 sleeper berth, 3 driving, 4 on
 * duty not driving), event types as their EldEventType code plus one, and the data transfer method
 * as WEB_SERVICE 1, EMAIL 2.
 */
public final class DataTransferParamTransferMethod {

	private DataTransferParamTransferMethod() {
	}

	public static int ordinal(int value) {
		return value - 1;
	}

	/**
	 * The code behind a value: its ordinal.
	 */
	public static int typeCode(int value) {
		return value - 1;
	}

	public static boolean equal(int first, int second) {
		return first == second;
	}

	public static boolean matchesType(int first, int second) {
		return first == second;
	}

	/**
	 * Name of the event type that the value holds.
	 */
	public static String typeLabel(int value) {
		for (EldEventType type : EldEventType.values()) {
			if (type.getCode() == typeCode(value)) {
				return type.name();
			}
		}
		return Integer.toString(value);
	}

	public static int valueOf(String transferMethodName) {
		return TransferMethod.valueOf(transferMethodName).ordinal() + 1;
	}
}
