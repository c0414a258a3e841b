package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

/**
 * Manages the set of vehicle components associated to a particular inspection part.
 */
public interface DvirInspPartCompFacade {

    /**
     * Finds the set of vehicle components corresponding to a particular inspection part.
     *
     * @param inspectionPart The inspection part for which to extract the vehicle components.
     *
     * @return The list of vehicle components.
     */
    List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(DvirInspectionPartBase inspectionPart);
}
