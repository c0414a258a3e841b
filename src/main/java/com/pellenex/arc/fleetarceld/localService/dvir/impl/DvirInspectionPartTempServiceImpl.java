/*
 * Temp counterpart of the inspection-part service. It has the same inherited BaseServiceImpl
 * operations plus a lookup of parts by a DvirHeaderTemp, keyed on a different column name than the
 * non-temp service.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;

import java.util.List;

import dvir.dao.DvirInspectionPartTempDao;

public class DvirInspectionPartTempServiceImpl extends BaseServiceImpl<DvirInspectionPartTemp, DvirInspectionPartTempDao>
        implements DvirInspectionPartTempService {

    public DvirInspectionPartTempServiceImpl() {
        // Requires FleetArcELDApplication.database to be set before construction.
        super(FleetArcELDApplication.database.getDvirInspectionPartTempDao());
    }

    @Override
    public List<DvirInspectionPartTemp> selectByDvir(DvirHeaderTemp dvir) {
        // Keyed on DVIR_HEADER_TEMP_ID rather than DVIR_HEADER_ID.
        return select("DVIR_HEADER_TEMP_ID", dvir.getId());
    }
}
