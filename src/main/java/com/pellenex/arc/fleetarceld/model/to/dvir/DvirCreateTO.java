/*
 * Aggregates what a DVIR needs from temporary entities: a header, up to four inspected parts
 * (tractor and three trailers) each paired with its component list, and a driver and co-driver
 * analysis. The nested Builder fills one instance step by step, and build hands that same instance
 * back. Slots the builder never touches stay null, so consumers must expect null parts and lists.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;

import java.util.List;

public class DvirCreateTO {
    private DvirHeaderTemp header;
    private DvirInspectionPartTemp tractorPart;
    private DvirInspectionPartTemp trailer1Part;
    private DvirInspectionPartTemp trailer2Part;
    private DvirInspectionPartTemp trailer3Part;

    /**
     * Each component list goes with the part field of the same prefix. The builder methods set the
     * two together, but the plain setters let them be changed apart.
     */
    private List<DvirInspPartTempComp> tractorComponents;
    private List<DvirInspPartTempComp> trailer1Components;
    private List<DvirInspPartTempComp> trailer2Components;
    private List<DvirInspPartTempComp> trailer3Components;

    private DvirAnalysisTemp analysis;
    private DvirAnalysisTemp coDriverAnalysis;

    public DvirAnalysisTemp getAnalysis() {
        return analysis;
    }

    public DvirAnalysisTemp getCoDriverAnalysis() {
        return coDriverAnalysis;
    }

    public DvirHeaderTemp getHeader() {
        return header;
    }

    public List<DvirInspPartTempComp> getTractorComponents() {
        return tractorComponents;
    }

    public DvirInspectionPartTemp getTractorPart() {
        return tractorPart;
    }

    public List<DvirInspPartTempComp> getTrailer1Components() {
        return trailer1Components;
    }

    public DvirInspectionPartTemp getTrailer1Part() {
        return trailer1Part;
    }

    public List<DvirInspPartTempComp> getTrailer2Components() {
        return trailer2Components;
    }

    public DvirInspectionPartTemp getTrailer2Part() {
        return trailer2Part;
    }

    public List<DvirInspPartTempComp> getTrailer3Components() {
        return trailer3Components;
    }

    public DvirInspectionPartTemp getTrailer3Part() {
        return trailer3Part;
    }

    public void setAnalysis(DvirAnalysisTemp analysis) {
        this.analysis = analysis;
    }

    public void setCoDriverAnalysis(DvirAnalysisTemp coDriverAnalysis) {
        this.coDriverAnalysis = coDriverAnalysis;
    }

    public void setHeader(DvirHeaderTemp header) {
        this.header = header;
    }

    public void setTractorComponents(List<DvirInspPartTempComp> tractorComponents) {
        this.tractorComponents = tractorComponents;
    }

    public void setTractorPart(DvirInspectionPartTemp tractorPart) {
        this.tractorPart = tractorPart;
    }

    public void setTrailer1Components(List<DvirInspPartTempComp> trailer1Components) {
        this.trailer1Components = trailer1Components;
    }

    public void setTrailer1Part(DvirInspectionPartTemp trailer1Part) {
        this.trailer1Part = trailer1Part;
    }

    public void setTrailer2Components(List<DvirInspPartTempComp> trailer2Components) {
        this.trailer2Components = trailer2Components;
    }

    public void setTrailer2Part(DvirInspectionPartTemp trailer2Part) {
        this.trailer2Part = trailer2Part;
    }

    public void setTrailer3Components(List<DvirInspPartTempComp> trailer3Components) {
        this.trailer3Components = trailer3Components;
    }

    public void setTrailer3Part(DvirInspectionPartTemp trailer3Part) {
        this.trailer3Part = trailer3Part;
    }

    /**
     * Fluent builder: every method writes into the one DvirCreateTO made in the constructor and
     * returns this, so calls chain in any order. Example: new Builder().header(h).tractor(p,
     * comps).build() gives an object whose header, tractorPart and tractorComponents are set,
     * while all trailer fields and both analyses are null.
     */
    public static class Builder {

        private DvirCreateTO dvir;

        public Builder()
        {
            dvir = new DvirCreateTO();
        }

        /**
         * Sets both analyses in one call; a later call overwrites both, with null if that is what
         * is passed.
         */
        public Builder analyses(DvirAnalysisTemp analysis, DvirAnalysisTemp coDriverAnalysis)
        {
            dvir.setAnalysis(analysis);
            dvir.setCoDriverAnalysis(coDriverAnalysis);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so calling build twice yields the same
         * object and any builder call made after build still changes it.
         */
        public DvirCreateTO build()
        {
            return dvir;
        }

        public Builder header(DvirHeaderTemp header)
        {
            dvir.setHeader(header);
            return this;
        }

        /**
         * Repeating a call for the same slot overwrites the earlier part and list rather than
         * appending.
         */
        public Builder tractor(DvirInspectionPartTemp part, List<DvirInspPartTempComp> components)
        {
            dvir.setTractorPart(part);
            dvir.setTractorComponents(components);
            return this;
        }

        public Builder trailer1(DvirInspectionPartTemp part, List<DvirInspPartTempComp> components)
        {
            dvir.setTrailer1Part(part);
            dvir.setTrailer1Components(components);
            return this;
        }

        public Builder trailer2(DvirInspectionPartTemp part, List<DvirInspPartTempComp> components)
        {
            dvir.setTrailer2Part(part);
            dvir.setTrailer2Components(components);
            return this;
        }

        /**
         * Works like trailer1 and trailer2, filling the last of the three trailer slots.
         */
        public Builder trailer3(DvirInspectionPartTemp part, List<DvirInspPartTempComp> components)
        {
            dvir.setTrailer3Part(part);
            dvir.setTrailer3Components(components);
            return this;
        }

    }
}
