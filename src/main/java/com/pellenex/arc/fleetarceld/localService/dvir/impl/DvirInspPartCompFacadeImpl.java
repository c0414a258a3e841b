/*
 * Returns the vehicle components linked to an inspection part, picking one of two services from
 * the part's isTemp() flag. Both services are read once from ServiceRegistry when the facade is
 * built, so the registry must already hold them by then.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartTempCompService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

import app.locator.ServiceRegistry;

public class DvirInspPartCompFacadeImpl implements DvirInspPartCompFacade {

	private final DvirInspPartCompService    dvirInspPartCompService    = ServiceRegistry.dvirInspPartCompService;
	private final DvirInspPartTempCompService dvirInspPartTempCompService = ServiceRegistry.dvirInspPartTempCompService;

	@Override
	public List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(DvirInspectionPartBase dvirInspectionPart) {
		// The cast that follows relies on isTemp() matching the runtime class. A temp flag on an
		// object that is not a DvirInspectionPartTemp throws ClassCastException. A null argument
		// throws NullPointerException at this call.
		if (dvirInspectionPart.isTemp()) {
			return dvirInspPartTempCompService.findVehicleComponentsByInspectionPart((DvirInspectionPartTemp) dvirInspectionPart);
		}
		return dvirInspPartCompService.findVehicleComponentsByInspectionPart((DvirInspectionPart) dvirInspectionPart);
	}

}
