package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import java.util.List;

/**
 * Takes the concrete DvirHeader. DvirInspectionPartFacade.selectByDvir accepts DvirHeaderBase for
 * callers holding a base header.
 */
public interface DvirInspectionPartService extends BaseService<DvirInspectionPart> {

    /**
     * Finds the DvirInspectionPart list corresponding to a particular DvirHeader.
     *
     * @param header The DvirHeader.
     *
     * @return The list of DVIR inspection parts corresponding to a particular DVIR header.
     */
    List<DvirInspectionPart> selectByDvir(DvirHeader header);
}
