package com.pellenex.arc.fleetarceld.model.persistence;

/**
 * Comparison of a Predicate; getSign is the SQL operator written between the column and the value.
 */
public enum PredicateType {
    EQ("="),
    NE("<>"),
    GT(">"),
    GE(">="),
    LT("<"),
    LE("<="),
    IN("IN");

    private final String sign;

    PredicateType(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
