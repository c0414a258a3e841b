/*
 * Groups several analysis requests under one DVIR header id and a status value; it only stores
 * what a caller sets and checks nothing.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import java.util.List;

public class CreateDvirAnalysisRequest {

    /**
     * Null until setAnalyses is called; the list is kept by reference, not copied.
     */
    private List<DvirAnalysisRequest> analyses;

    private Long dvirHeaderId;

    private Integer status;

    public CreateDvirAnalysisRequest() {}

    public List<DvirAnalysisRequest> getAnalyses() {
        return analyses;
    }

    public Long getDvirHeaderId() {
        return dvirHeaderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAnalyses(List<DvirAnalysisRequest> analyses) {
        this.analyses = analyses;
    }

    public void setDvirHeaderId(Long dvirHeaderId) {
        this.dvirHeaderId = dvirHeaderId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
