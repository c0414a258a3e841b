/*
 * Holds int constants that tag each kind of item in an inspection-mode list, numbered from 1 to 6.
 */
package com.pellenex.arc.fleetarceld.model.type;

public class InspectionModeItemType {

    public static final int HEADER        = 1;
    public static final int HOS           = 2;
    public static final int EVENT         = 3;
    public static final int UNIDENTIFIED  = 4;
    public static final int SIGNATURE     = 5;
    public static final int COMPLETE      = 6;

}
