/*
 * Service for the temp link entity between inspection parts and vehicle components. It offers two
 * lookups by a temp part's id. One goes through a dedicated DAO query and returns components. The
 * other goes through the inherited generic select and returns the link rows themselves.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartTempCompService;
import com.pellenex.arc.fleetarceld.localService.impl.AbstractService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

import dvir.dao.DvirInspPartTempCompDao;

public class DvirInspPartTempCompServiceImpl extends AbstractService<DvirInspPartTempComp, DvirInspPartTempCompDao>
        implements DvirInspPartTempCompService {

    public DvirInspPartTempCompServiceImpl() {
        // FleetArcELDApplication.database must be set before construction.
        super(FleetArcELDApplication.database.getDvirInspPartTempCompDao());
    }

    @Override
    public List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(DvirInspectionPartTemp dvirInspectionPart) {
        return dao.findVehiclesByPartId(dvirInspectionPart.getId());
    }

    @Override
    public List<DvirInspPartTempComp> selectByInspectionPart(DvirInspectionPartTemp dvirInspectionPart) {
        // The string names the key column passed to the base class's select, matched against the
        // temp part's id.
        return select("DVIR_INSPECTION_PART_TEMP_ID", dvirInspectionPart.getId());
    }
}
