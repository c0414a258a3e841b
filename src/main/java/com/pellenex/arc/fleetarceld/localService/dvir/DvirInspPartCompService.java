package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

/**
 * Extends IService rather than BaseService, so it has no findById. Per its doc, the lookup returns
 * an empty list, not null, when nothing matches.
 */
public interface DvirInspPartCompService extends IService<DvirInspPartComp> {

    /**
     * Finds all the Dvir Vehicle Components for a specific Inspection Part.
     *
     * @param inspectionPart The Dvir Inspection Part to test for
     *
     * @return The list of vehicle components or an empty list if none were found.
     */
    List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(final DvirInspectionPart inspectionPart);
}
