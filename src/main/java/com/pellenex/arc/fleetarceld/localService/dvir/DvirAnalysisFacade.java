package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.to.dvir.MechanicAnalysisTO;
import com.pellenex.arc.fleetarceld.model.to.dvir.ValidationAnalysisTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;

/**
 * DVIR analysis is composed of base, remarks, mechanic and validation objects.
 */
public interface DvirAnalysisFacade {

    /**
     * Selects either the current or historical DVIR analysis given a particular DVIR and the DVIR owner. If it is owned
     * by a driver then the current DVIR is returned, otherwise, if it is owned by a mechanic then historical DVIR is
     * selected.
     *
     * @param header The DVIR header.
     * @param user   The DVIR owner.
     * @return the DVIR analysis.
     */
    DvirAnalysisBase selectAnalysis(DvirHeaderBase header, DvirOwner user);

    /**
     * Retrieves the initial remarks of the DvirAnalysis based on the DvirHeaderBase
     *
     * @param dvir The DVIR Header
     * @param user the User role the field exists on
     *
     * @return the initial remarks of this DvirAnalysis
     */
    String selectInitialRemarks(final DvirHeaderBase dvir, final DvirOwner user);

    /**
     * Inserts or updates a single DVIR analysis-specific fields such as the comments and responses for a mechanic.
     *
     * @param to The mechanic analysis object.
     */
    void insertMechanicAnalysis(MechanicAnalysisTO to);

    /**
     * Inserts or updates a single DVIR analysis-specific fields such as the method and certification for a validation.
     *
     * @param to The validation analysis object.
     */
    void insertValidationAnalysis(ValidationAnalysisTO to);

}
