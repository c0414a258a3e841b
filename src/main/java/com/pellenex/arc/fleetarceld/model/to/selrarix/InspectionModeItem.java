/*
 * Entries of an inspection-mode list share only getType, an int that names each entry's kind.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

public interface InspectionModeItem {

	int getType();
}
