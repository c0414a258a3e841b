/*
 * Adds a lookup by name to the User DAO's inherited EntityQueryDao operations.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.User;

import java.util.List;

public interface UserDao extends EntityQueryDao<User> {
    List<User> findByName(String last);
}
