/*
 * Bundles a DVIR header with its analyses, inspected parts and defect components. The constructor
 * starts it with a fresh header and three empty lists, so callers can add to them straight away.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import java.util.ArrayList;
import java.util.List;

public class CreateDvirResult {

    private DvirHeader header;
    private List<DvirAnalysis> analyses;
    private List<DvirInspectionPart> inspectedParts;

    private List<DvirInspPartComp> defects;

    /**
     * Pre-filling every field means the getters return non-null values unless a setter is later
     * passed null.
     */
    public CreateDvirResult() {
        header = new DvirHeader();
        analyses = new ArrayList<>();
        inspectedParts = new ArrayList<>();
        defects = new ArrayList<>();
    }

    /**
     * Returns the live list, so adding to it changes this result directly.
     */
    public List<DvirAnalysis> getAnalyses() {
        return analyses;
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

    /**
     * Replaces the list reference rather than merging into the existing one.
     */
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
