/*
 * Holder pairing an email and an invite key with a User; it declares no constructor, so every
 * field is null until its setter is called.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.entity.User;

public class InvitationResult {

    private String email;

    private String inviteKey;

    private User user;

    public String getEmail() {
        return email;
    }

    public String getInviteKey() {
        return inviteKey;
    }

    public User getUser() {
        return user;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInviteKey(String inviteKey) {
        this.inviteKey = inviteKey;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
