/*
 * Result of a sync, holding a DVIR header, its analyses, inspected parts and defect components,
 * plus a dateVersion timestamp. Unlike CreateDvirResult, the constructor initialises nothing, so
 * every field stays null until its setter runs and readers must check for null.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import java.util.Date;
import java.util.List;

public class SyncDvirResult {

    private DvirHeader header;
    private List<DvirAnalysis> analyses;
    private List<DvirInspectionPart> inspectedParts;
    private List<DvirInspPartComp> defects;
    /**
     * Mutable Date kept by reference; nothing here derives or compares it, it is only stored and
     * returned.
     */
    private Date dateVersion;

    public SyncDvirResult() {

    }

    /**
     * Returns the stored list itself, so changes made through it affect this result.
     */
    public List<DvirAnalysis> getAnalyses() {
        return analyses;
    }

    public Date getDateVersion() {
        return dateVersion;
    }

    public List<DvirInspPartComp> getDefects() {
        return defects;
    }

    public DvirHeader getHeader() {
        return header;
    }

    public List<DvirInspectionPart> getInspectedParts() {
        return inspectedParts;
    }

    public void setAnalyses(List<DvirAnalysis> analyses) {
        this.analyses = analyses;
    }

    public void setDateVersion(Date dateVersion) {
        this.dateVersion = dateVersion;
    }

    public void setDefects(List<DvirInspPartComp> defects) {
        this.defects = defects;
    }

    public void setHeader(DvirHeader header) {
        this.header = header;
    }

    public void setInspectedParts(List<DvirInspectionPart> inspectedParts) {
        this.inspectedParts = inspectedParts;
    }
}
