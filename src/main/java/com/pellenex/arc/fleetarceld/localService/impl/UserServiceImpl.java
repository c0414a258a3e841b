/*
 * Reads and writes local user rows through the user DAO and the base service's column-limited
 * select. When users are saved, every user whose id is not 1 gets a password before the batch is
 * written. That password comes from oldUser when the usernames match, or else from the row already
 * stored under that username.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import app.prefs.AesCipher;

import dao.UserDao;

import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl extends BaseServiceImpl<User, UserDao> implements UserService {

    public UserServiceImpl() {
        super(FleetArcELDApplication.database.userDao());
    }

    @Override
    public User findByLogin(String login) {
        // Goes through the DAO's findByName with the login value and returns the first match, or
        // null when there is none.
        List<User> users = dao.findByName(login);
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public User findNamesByUserName(String userName) {
        List<String> properties = new ArrayList<String>();
        properties.add("FIRST_NAME");
        properties.add("LAST_NAME");

        List<Predicate> queryPredicates = new ArrayList<>();
        queryPredicates.add(new Predicate("USERNAME", userName));

        // Only FIRST_NAME and LAST_NAME are loaded. An unknown username gives an empty list, and
        // get(0) then throws IndexOutOfBoundsException instead of returning null.
        return select(properties, queryPredicates).get(0);
    }

    //CHECKSTYLE:OFF
    @Override
    public void insertOrUpdate(User oldUser, User... users) {
        for (User user: users) {
            if (1L != user.getId()) {
                // If oldUser has the same username, its password is encrypted with its
                // passwordKey. Otherwise the value already stored for that username is reused,
                // which is null when no such user exists.
                String password = oldUser.getUsername() != null && oldUser.getUsername().equals(user.getUsername())
                        ? AesCipher.encrypt(oldUser.getPassword(), oldUser.getPasswordKey()) : findPasswordByLogin(user.getUsername());
                user.setPassword(password);
            }
        }
        dao.insertOrUpdate(users);
    }
    //CHECKSTYLE:ON

    private String findPasswordByLogin(String login) {
        List<String> properties = new ArrayList<>();
        properties.add("PASSWORD");

        List<Predicate> queryPredicates = new ArrayList<>();
        queryPredicates.add(new Predicate("USERNAME", login));

        // The third argument limits the result to one row; only the PASSWORD column is read.
        List<User> result = select(properties, queryPredicates, 1);
        return result.isEmpty() ? null : result.get(0).getPassword();
    }
}
