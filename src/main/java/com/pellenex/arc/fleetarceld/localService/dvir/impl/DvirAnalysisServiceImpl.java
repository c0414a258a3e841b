/*
 * Gives access to synced DVIR analysis rows; every operation comes from BaseServiceImpl, bound in
 * the constructor to the analysis DAO of the application's database.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;

import dvir.dao.DvirAnalysisDao;

public class DvirAnalysisServiceImpl extends BaseServiceImpl<DvirAnalysis, DvirAnalysisDao> implements DvirAnalysisService {

    public DvirAnalysisServiceImpl() {
        super(FleetArcELDApplication.database.dvirAnalysisDao());
    }
}
