/*
 * Binds the generic table logic to the application database's jurisdiction DAO; it adds nothing of
 * its own, so every query and write is inherited.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.JurisdictionService;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;

import dao.JurisdictionDao;

public class JurisdictionServiceImpl extends BaseServiceImpl<Jurisdiction, JurisdictionDao>
        implements JurisdictionService {

    public JurisdictionServiceImpl() {
        super(FleetArcELDApplication.database.jurisdictionDao());
    }
}
