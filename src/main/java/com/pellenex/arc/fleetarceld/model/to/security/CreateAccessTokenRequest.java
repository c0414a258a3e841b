/*
 * Carries a username and password set once in the constructor. There are no setters, so other
 * credentials need a new request.
 */
package com.pellenex.arc.fleetarceld.model.to.security;

public class CreateAccessTokenRequest {

    private String username;
    private String password;

    public CreateAccessTokenRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
