/*
 * Binds the generic table logic to the application database's account DAO; every query and write
 * is inherited.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.model.entity.Account;

import dao.AccountDao;

public class AccountServiceImpl extends BaseServiceImpl<Account, AccountDao> implements AccountService {

	public AccountServiceImpl() {
        super(FleetArcELDApplication.database.accountDao());
    }
}
