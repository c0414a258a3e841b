/*
 * Adds a write-only username to the fields inherited from UserRequest.
 */
package com.pellenex.arc.fleetarceld.model.to.user;

public class CreateUserRequest extends UserRequest {

    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
