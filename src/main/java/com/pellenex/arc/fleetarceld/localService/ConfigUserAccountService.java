package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;

/**
 * Every method takes the account ID before the user ID. Both are Long, so swapped arguments still
 * compile. setConfigurationSettingsUpdated and isConfigurationSettingsUpdated act on the same
 * account and user pair, and exists answers whether any configuration row exists for it.
 */
public interface ConfigUserAccountService extends BaseService<ConfigUserAccount> {

    /**
     * Find the configuration user account instance.
     *
     * @param accountId The ID of the Account.
     * @param userId    The User Identifier
     *
     * @return ConfigUserAccount instance.
     */
    ConfigUserAccount findByUserAndAccount(Long accountId, Long userId);

    /**
     * Find if the user has configuration data for the account
     *
     * @param accountId - the account identifier
     * @param userId    - the user identifier
     *
     * @return true if it has configuration
     */
    boolean exists(Long accountId, Long userId);

    /**
     * Check if the configuration settings have been updated for the user and the account
     *
     * @param accountId The ID of the Account.
     * @param userId    The User Identifier
     *
     * @return true in the configuration settings have been updated; otherwise false
     */
    boolean isConfigurationSettingsUpdated(Long accountId, Long userId);

    /**
     * Set the configuration settings' update status for the user and the account.
     *
     * @param accountId The ID of the Account.
     * @param userId    The User Identifier
     * @param isUpdated Whether the configuration settings have been updated
     */
    void setConfigurationSettingsUpdated(Long accountId, Long userId, boolean isUpdated);
}
