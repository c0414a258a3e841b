/*
 * Stateless inspection-mode item whose only behaviour is reporting the fixed type 4.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

public class InspectionModeItemUnidentified implements InspectionModeItem {

    public InspectionModeItemUnidentified()
    {
    }

    public int getType()
    {
        return 4;
    }

}
