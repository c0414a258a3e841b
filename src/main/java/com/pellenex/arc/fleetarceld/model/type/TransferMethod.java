/*
 * Lists the two ways data can be transferred: web service or email.
 */
package com.pellenex.arc.fleetarceld.model.type;

public enum TransferMethod {

    WEB_SERVICE, EMAIL

}
