package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Account;

/**
 * A service to interact with the account and apply business rules.
 */
public interface AccountService extends BaseService<Account> {

}
