/*
 * Keeps configuration rows for each user and account, centred on a flag that marks a change to the
 * configuration settings. AccountUserServiceImpl raises it through
 * setConfigurationSettingsUpdated, and callers read it back with isConfigurationSettingsUpdated.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.util.ArrayList;
import java.util.List;

import dao.ConfigUserAccountDao;

public class ConfigUserAccountServiceImpl
        extends BaseServiceImpl<ConfigUserAccount, ConfigUserAccountDao> implements
        ConfigUserAccountService {

    public ConfigUserAccountServiceImpl() {
        super(FleetArcELDApplication.database.configUserAccountDao());
    }

    @Override
    public boolean exists(Long userId, Long accountId) {
	    // The DAO returns an object or null; any non-null result counts as an existing row.
	    return dao.exists(userId, accountId) != null ;
    }

    @Override
    public ConfigUserAccount findByUserAndAccount(Long userId, Long accountId) {
        /* Get existing ConfigUserAccount */
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACCOUNT_ID", accountId));

        return selectSingle(predicates);
    }

    @Override
    public boolean isConfigurationSettingsUpdated(Long userId, Long accountId) {
        List<String> columns = new ArrayList<String>();
        columns.add("CONFIG_SETTINGS_UPDATED");

        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("ACCOUNT_ID", accountId));

        List<ConfigUserAccount> list = select(columns, predicates, 1);
        boolean retVal = false;
        if (!list.isEmpty()) {
            Boolean result = list.get(0).getConfigSettingsUpdated();
            if (result != null) {
                retVal = result;
            }
        }
        return retVal;
    }

    @Override
    public void setConfigurationSettingsUpdated(Long userId, Long accountId, boolean isUpdated) {
        // Leaves the whole change to the DAO's own update query for this user and account.
        dao.setConfigurationSettingsUpdated(userId, accountId, isUpdated);
    }
}
