/*
 * Abstract base for analysis transfer objects, holding the DVIR header an analysis belongs to plus
 * a name and remarks that the mechanic and validation subclasses inherit.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;

public abstract class AnalysisTO {

    /**
     * Stored by reference and null until setDvir is called.
     */
    private DvirHeaderBase dvir;
    private String name;
    private String remarks;

    public DvirHeaderBase getDvir() {
        return dvir;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setDvir(DvirHeaderBase dvir) {
        this.dvir = dvir;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }
}
