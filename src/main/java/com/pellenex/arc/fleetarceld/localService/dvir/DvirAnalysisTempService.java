package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirAnalysisUploadTO;

import java.util.Collection;
import java.util.List;

/**
 * The Analysis fields only exist for a respond generated on the mechanic side.
 */
public interface DvirAnalysisTempService extends BaseService<DvirAnalysisTemp> {

    /**
     * Select the DVIR analyses for a particular DVIR header.
     *
     * @param header The DVIR header to search.
     *
     * @return A list of DVIR analysis response.
     */
    List<DvirAnalysisTemp> selectByDvir(DvirHeaderTemp header);

    /**
     * Selects Completed Dvir Analyses that haven't been sent to the Api.
     *
     * @return Collection of DvirAnalysisUploadTO.
     */
    Collection<DvirAnalysisUploadTO> selectDvirAnalysesToUpload();
}
