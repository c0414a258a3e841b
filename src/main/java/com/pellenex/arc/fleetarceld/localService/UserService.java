package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.User;

/**
 * A service to interact with Users in a consistent and application specific way.
 */
public interface UserService extends BaseService<User> {

    /**
     * Uniquely identifies a user via their login.
     *
     * @param login the login for the user.
     *
     * @return a user entity if it is found, otherwise null.
     */
    User findByLogin(String login);

    /**
     * @return the names of the user associated with this user name.
     */
    User findNamesByUserName(String userName);

    /**
     * Inserts or updates multiple users.
     *
     * @param user  the user to update.
     * @param users the users to update.
     *
     */
    void insertOrUpdate(User user, User... users);
}
