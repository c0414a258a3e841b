package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;

/**
 * Holds the DVIR analysis fields associated with a mechanic.
 */
public interface DvirAnalysisService extends BaseService<DvirAnalysis> {

}
