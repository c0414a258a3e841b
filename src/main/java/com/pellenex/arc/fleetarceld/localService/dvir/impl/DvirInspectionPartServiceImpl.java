/*
 * Service for non-temp inspection parts. Beyond the inherited BaseServiceImpl operations, it adds
 * one lookup of the parts belonging to a DvirHeader.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import java.util.List;

import dvir.dao.DvirInspectionPartDao;

public class DvirInspectionPartServiceImpl extends BaseServiceImpl<DvirInspectionPart, DvirInspectionPartDao>
        implements DvirInspectionPartService {

    public DvirInspectionPartServiceImpl() {
        // Requires FleetArcELDApplication.database to be set before construction.
        super(FleetArcELDApplication.database.getDvirInspectionPartDao());
    }

    @Override
    public List<DvirInspectionPart> selectByDvir(DvirHeader dvir) {
        // The header's id is the only value used. DvirInspectionPartFacadeImpl sorts the returned
        // parts afterwards.
        return select("DVIR_HEADER_ID", dvir.getId());
    }
}
