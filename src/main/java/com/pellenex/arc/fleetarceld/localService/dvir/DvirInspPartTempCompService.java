package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

/**
 * Extends IService rather than BaseService, so it has no findById. selectByInspectionPart returns
 * the link rows, while findVehicleComponentsByInspectionPart returns the components themselves.
 * Per the docs, both give an empty list on no match.
 */
public interface DvirInspPartTempCompService extends IService<DvirInspPartTempComp> {

    /**
     * Retrieve all {@link DvirInspPartTempComp} for a {@link DvirInspectionPartTemp}.
     *
     * @param inspectionPartTemp The Inspection Part Temp to find relations.
     *
     * @return A list of all {@link DvirInspPartTempComp} or an empty list.
     */
    List<DvirInspPartTempComp> selectByInspectionPart(final DvirInspectionPartTemp inspectionPartTemp);

    /**
     * Finds all the Dvir Vehicle Components for a specific Inspection Part.
     *
     * @param inspectionPart The Dvir Inspection Part to test for
     *
     * @return The list of vehicle components or an empty list if none were found.
     */
    List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(final DvirInspectionPartTemp inspectionPart);

}
