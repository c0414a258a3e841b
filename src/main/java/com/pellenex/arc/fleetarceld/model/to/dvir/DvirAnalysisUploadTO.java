/*
 * Carries a list of temporary analysis entities as one payload; the list is null until setAnalyses
 * is called.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;

import java.util.List;

public class DvirAnalysisUploadTO {
    private List<DvirAnalysisTemp> analyses;

    public List<DvirAnalysisTemp> getAnalyses() {
        return analyses;
    }

    public void setAnalyses(List<DvirAnalysisTemp> analyses) {
        this.analyses = analyses;
    }
}
