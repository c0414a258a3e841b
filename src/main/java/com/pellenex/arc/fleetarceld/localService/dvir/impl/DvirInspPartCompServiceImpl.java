/*
 * Service for the non-temp link entity between inspection parts and vehicle components. It is
 * backed by the DAO taken from the application's database.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompService;
import com.pellenex.arc.fleetarceld.localService.impl.AbstractService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.List;

import dvir.dao.DvirInspPartCompDao;

public class DvirInspPartCompServiceImpl extends AbstractService<DvirInspPartComp, DvirInspPartCompDao> implements
        DvirInspPartCompService {

    /**
     * Reads the static FleetArcELDApplication.database at construction, so that field must be set
     * before this class is instantiated.
     */
    public DvirInspPartCompServiceImpl() {
        super(FleetArcELDApplication.database.getDvirInspPartCompDao());
    }

    @Override
    public List<DvirVehicleComponent> findVehicleComponentsByInspectionPart(DvirInspectionPart dvirInspectionPart) {
        // Only the part's id is passed on to the inherited dao; the rest of the part object is
        // ignored.
        return dao.findVehicleComponents(dvirInspectionPart.getId());
    }
}
