/*
 * Names the items shown in an app's about information, such as model, versions and radio
 * certification identifiers.
 */
package com.pellenex.arc.fleetarceld.model.type;

public enum AboutItem {

    MODEL,
    APP_VERSION,
    FCC_ID,
    IC,
    CONTAINS_FCC_ID,
    CONTAINS_IC,
    HARDWARE_VERSION,
    SOFTWARE_VERSION

}
