/*
 * Pairs an optional text label with an arbitrary object. Either public field may stay null,
 * depending on which constructor is used.
 */
package com.pellenex.arc.fleetarceld.model.vo;

public class LineItemVO {
    public Object object;
    public String label;

    public LineItemVO() {
    }

    public LineItemVO(Object object) {
        this.object = object;
    }

    public LineItemVO(String label, Object object) {
        this.label = label;
        this.object = object;
    }
}
