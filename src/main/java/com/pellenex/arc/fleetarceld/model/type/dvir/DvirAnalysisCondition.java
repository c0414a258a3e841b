/*
 * Lists DVIR analysis outcomes, each with a fixed int code from 1 to 7, read through getCode.
 */
package com.pellenex.arc.fleetarceld.model.type.dvir;

public enum  DvirAnalysisCondition {

    CONDITION_SATISFACTORY(1),
    CONDITION_NOT_SATISFACTORY(2),
    DEFECTS_CORRECTED(3),
    DEFECTS_NOT_CORRECTED_SAFE_OPERATION(4),
    DEFECTS_NOT_CORRECTED_UNSAFE_OPERATION(5),
    SOLUTION_VALIDATED(6),
    SOLUTION_NOT_VALIDATED(7)

    ;

    private int code;

    DvirAnalysisCondition(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
