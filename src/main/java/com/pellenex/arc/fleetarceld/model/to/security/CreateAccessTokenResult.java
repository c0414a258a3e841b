/*
 * Read-only reply: the token and user id have getters but no setters.
 */
package com.pellenex.arc.fleetarceld.model.to.security;

public class CreateAccessTokenResult {

    private String token;
    private Long userId;

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }
}
