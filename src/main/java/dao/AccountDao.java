package dao;

import com.pellenex.arc.fleetarceld.model.entity.Account;

/**
 * Room DAO - Accounts
 */
public interface AccountDao extends EntityQueryDao<Account> {}
