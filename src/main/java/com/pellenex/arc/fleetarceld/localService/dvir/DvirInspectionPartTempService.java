package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;

import java.util.List;

/**
 * DVIR Inspection Parts only exist for a respond generated on the mechanic side.
 */
public interface DvirInspectionPartTempService extends BaseService<DvirInspectionPartTemp> {

    /**
     * Finds the list of DVIR inspection parts corresponding to a particular DVIR header.
     *
     * @param header The DVIR header to search.
     *
     * @return A list of DVIR inspection parts.
     */
    List<DvirInspectionPartTemp> selectByDvir(DvirHeaderTemp header);

}
