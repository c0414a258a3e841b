/*
 * Read-only reply carrying the created user's id and username, with no setters.
 */
package com.pellenex.arc.fleetarceld.model.to.user;

public class CreateUserResult {

    private Long id;
    private String username;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
