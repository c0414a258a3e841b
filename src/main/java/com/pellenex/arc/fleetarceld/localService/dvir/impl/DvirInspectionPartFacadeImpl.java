/*
 * Lists the inspection parts of a DVIR header as one base-typed, sorted list, whichever of the two
 * part services holds them. The header's isTemp() flag picks the service and the matching cast.
 * The result is ordered by DvirInspectionPartBase's natural ordering, which Collections.sort
 * requires it to have.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartTempService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.locator.ServiceRegistry;

public class DvirInspectionPartFacadeImpl implements DvirInspectionPartFacade {

    private final DvirInspectionPartService     dvirInspectionPartService     = ServiceRegistry.dvirInspectionPartService;
    private final DvirInspectionPartTempService dvirInspectionPartTempService = ServiceRegistry.dvirInspectionPartTempService;

    @Override
    public List<DvirInspectionPartBase> selectByDvir(DvirHeaderBase dvirHeader) {
        // A fresh list is needed because the services return lists of the concrete subtypes, which
        // cannot be assigned to List<DvirInspectionPartBase>. Sorting the copy also leaves the
        // service's own list unchanged, and an empty lookup simply yields an empty list.
        List<DvirInspectionPartBase> result = new ArrayList<>();
        if (dvirHeader.isTemp()) {
            result.addAll(dvirInspectionPartTempService.selectByDvir((DvirHeaderTemp) dvirHeader));
        } else {
            result.addAll(dvirInspectionPartService.selectByDvir((DvirHeader) dvirHeader));
        }
        Collections.sort(result);
        return result;
    }
}
