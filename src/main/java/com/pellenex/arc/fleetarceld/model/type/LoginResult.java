/*
 * Lists login attempt outcomes; the public msg field is shared by every user of a constant.
 */
package com.pellenex.arc.fleetarceld.model.type;

public enum LoginResult {

    FIRST_LOGIN_OFFLINE, USER_PASSWORD_WRONG, SUCCESS, ERROR, INACTIVE;

    public String msg;

}
