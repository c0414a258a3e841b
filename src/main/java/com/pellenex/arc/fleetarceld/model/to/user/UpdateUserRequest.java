/*
 * Adds the id of the user to update to UserRequest's fields.
 */
package com.pellenex.arc.fleetarceld.model.to.user;

public class UpdateUserRequest extends UserRequest {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
