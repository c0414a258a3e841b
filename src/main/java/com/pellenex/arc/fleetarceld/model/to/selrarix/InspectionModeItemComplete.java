/*
 * Stateless entry whose only data is its type code, 6.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

public class InspectionModeItemComplete implements InspectionModeItem {

	@Override
	public int getType() {
		return 6;
	}

}
