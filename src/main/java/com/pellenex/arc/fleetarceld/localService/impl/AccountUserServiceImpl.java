/*
 * Reads and saves rows that link a user to an account. It builds column-limited queries through
 * the inherited select with USER_ID and ACCOUNT_ID predicates, and some queries also require
 * ACTIVE. Timezone names are resolved through the timezone service. insertOrUpdate reports changes
 * to the yard-move or personal-use permissions to the user-account configuration service before
 * saving. Both helper services are read from ServiceRegistry in the constructor, so they must be
 * registered before this service is created.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionsTO;

import java.util.ArrayList;
import java.util.List;

import dao.AccountUserDao;

import app.locator.ServiceRegistry;

/**
 * Implementation of {@link AccountUserService}.
 */
public class AccountUserServiceImpl extends BaseServiceImpl<AccountUser, AccountUserDao>
        implements AccountUserService {

    private final TimezoneService timezoneService;
    private final ConfigUserAccountService cfgUserAccountService;

    public AccountUserServiceImpl() {
        super(FleetArcELDApplication.database.accountUserDao());
        timezoneService = ServiceRegistry.timezoneService;
        cfgUserAccountService = ServiceRegistry.configUserAccountService;
    }

    @Override
    public List<Account> findActiveAccountsByUser(Long userId) {
        return dao.findAccountsByUser(userId);
    }

    @Override
    public AccountUser findByAccountAndUser(Long userId, Long accountId) {
        return dao.findByAccountAndUser(userId, accountId);
    }

    @Override
    public boolean findExempt(Long userId, Long accountId) {
        List<String> columns = new ArrayList<String>();
        columns.add("EXEMPT");

        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACCOUNT_ID", accountId));

        List<AccountUser> accountUsers = select(columns, predicates, 1);

        return (!accountUsers.isEmpty() && (accountUsers.get(0).getExempt() != null && accountUsers
                .get(0).getExempt().booleanValue()));
    }

    @Override
    public SpecialConditionsTO findSpecialConditions(Long userId, Long accountId) {
        List<String> columns = new ArrayList<String>();
        columns.add("ALLOW_PERSONAL_USE");
        columns.add("ALLOW_YARD_MOVES");

        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("ACCOUNT_ID", accountId));
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACTIVE", 1));

        List<AccountUser> accountUsers = select(columns, predicates);
        SpecialConditionsTO specialCondition = null;

        if (!accountUsers.isEmpty()) {
            specialCondition = new SpecialConditionsTO(accountUsers.get(0));
        }
        return specialCondition;
    }

    @Override
    public List<AccountUser> findTimezoneId(Long userId, Long accountId) {

        List<String> columns = new ArrayList<String>();
        columns.add("TIMEZONE_ID");

        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACCOUNT_ID", accountId));

        return select(columns, predicates);
    }

    @Override
    public String findTimezoneName(Long userId, Long accountId) {
        List<String> columns = new ArrayList<String>();
        columns.add("TIMEZONE_ID");

        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("ACCOUNT_ID", accountId));
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACTIVE", 1));

        List<AccountUser> accountUsers = select(columns, predicates);
        String timezone = null;
        if (!accountUsers.isEmpty()) {
            timezone = timezoneService.findName(accountUsers.get(0).getTimezoneId());
        }
        return timezone;
    }

    @Override
    public void insertOrUpdate(AccountUser... users) {
        for (AccountUser user : users) {

            /*************** Check for configuration settings change ***************/
            List<String> columns = new ArrayList<String>();
            columns.add("ALLOW_YARD_MOVES");
            columns.add("ALLOW_PERSONAL_USE");

            List<Predicate> predicates = new ArrayList<Predicate>();
            predicates.add(new Predicate("USER_ID", user.getUserId()));
            predicates.add(new Predicate("ACCOUNT_ID", user.getAccountId()));

            List<AccountUser> existingData = select(columns, predicates, 1);
            // Only a pair that already has a row can raise the flag; a first insert for a user and
            // account leaves the configuration service untouched.
            if (!existingData.isEmpty()) {
                AccountUser existingUA = existingData.get(0);
                if (existingUA.getAllowYardMoves() != user.getAllowYardMoves()
                        || existingUA.getAllowPersonalUse() != user.getAllowPersonalUse()) {
                    // Marks the configuration as updated for this user and account when either
                    // permission compares unequal to the stored one.
                    cfgUserAccountService.setConfigurationSettingsUpdated(user.getUserId(),
                            user.getAccountId(), true);
                }
            }
        }
        dao.insertOrUpdate(users);
    }

    @Override
    public boolean isUserInAccount(Long userId, Long accountId) {
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACCOUNT_ID", accountId));
        predicates.add(new Predicate("ACTIVE", Boolean.TRUE));
        return count(predicates) > 0;
    }

}
