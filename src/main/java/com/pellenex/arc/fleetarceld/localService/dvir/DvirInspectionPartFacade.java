package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;

import java.util.List;

/**
 * Implements common operations relating to DvirInspectionParts.
 */
public interface DvirInspectionPartFacade {

    /**
     * Finds the DvirInspectionPartBase list corresponding to a particular DvirHeaderBase.
     *
     * @param header The DvirHeaderBase.
     *
     * @return The list of DVIR inspection parts corresponding to a particular DVIR header.
     */
    List<DvirInspectionPartBase> selectByDvir(DvirHeaderBase header);
}
