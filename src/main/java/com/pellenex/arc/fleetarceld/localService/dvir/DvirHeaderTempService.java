package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirCreateTO;

import java.util.List;

/**
 * DVIR headers only exist for a respond generated on the mechanic side.
 */
public interface DvirHeaderTempService extends BaseService<DvirHeaderTemp> {

    /**
     * Create the DvirHeaderTemp.
     *
     * @param dvirCreateTO The TO containing the fields of the DvirHeaderTemp to be created.
     */
    void create(DvirCreateTO dvirCreateTO);

    /**
     * Returns a list of DVIRs that need to get uploaded to the Api.
     *
     * @return a list of DvirHeaderTemps.
     */
    List<DvirHeaderTemp> selectDvirsToUpload();

}
