/*
 * Extends the generic AccountUser queries with lookups for a user's accounts and for one mapping
 * by account and user ids.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;

import java.util.List;

/**
 * Mapping DAO
 */
public interface AccountUserDao extends EntityQueryDao<AccountUser> {
    List<Account> findAccountsByUser(Long id);

    AccountUser findByAccountAndUser(Long accountId, Long userId);
}
