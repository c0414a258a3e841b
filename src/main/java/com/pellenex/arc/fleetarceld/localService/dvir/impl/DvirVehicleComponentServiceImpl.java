/*
 * Service for vehicle components that adds nothing to BaseServiceImpl. It only binds the generic
 * operations to the DvirVehicleComponentDao taken from the application's database, which must be
 * set before construction.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirVehicleComponentService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import dvir.dao.DvirVehicleComponentDao;

public class DvirVehicleComponentServiceImpl extends BaseServiceImpl<DvirVehicleComponent, DvirVehicleComponentDao>
        implements DvirVehicleComponentService {

    public DvirVehicleComponentServiceImpl() {
        super(FleetArcELDApplication.database.getDvirVehicleComponentDao());
    }
}
