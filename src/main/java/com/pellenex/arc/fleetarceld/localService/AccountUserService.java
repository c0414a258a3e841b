package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionsTO;

import java.util.List;

/**
 * Argument order differs between methods. findSpecialConditions and findExempt take the user ID
 * first, while findByAccountAndUser, findTimezoneName, findTimezoneId and isUserInAccount take the
 * account ID first. Both are Long, so swapped arguments still compile and simply query the wrong
 * pair. findTimezoneId returns a list of AccountUser rows rather than a single ID.
 */
public interface AccountUserService extends BaseService<AccountUser> {

    /**
     * Find the configuration settings that need to be processed in a firmware update (Special Conditions)
     *
     * @param userId       The user identifier
     * @param firmwareCode The firmware code
     *
     * @return the special conditions
     */
    SpecialConditionsTO findSpecialConditions(Long userId, final Long firmwareCode);

    /**
     * Obtain whether or not a user is considered exempt for a particular Account
     *
     * @param userId    The ID of the user.
     * @param accountId The ID of the Account.
     *
     * @return true if the user is exempt otherwise false.
     */
    boolean findExempt(Long userId, Long accountId);

    /**
     * Returns a list of the User's active Accounts.
     *
     * @return A list of Account objects.
     */
    List<Account> findActiveAccountsByUser(Long userId);

    /**
     * Find the AccountUser instance corresponding to the specified Account ID and User ID.
     *
     * @param accountId - The Account ID to find.
     * @param userId    - The User ID to find.
     *
     * @return An AccountUser instance.
     */
    AccountUser findByAccountAndUser(Long accountId, Long userId);

    /**
     * Returns the timezone name for the selected AccountUser.
     *
     * @param accountId The ID of the Account.
     * @param userId    The ID of the User.
     *
     * @return The timezone name for the selected AccountUser.
     */
    String findTimezoneName(Long accountId, Long userId);

    /**
     * Select the timezone ID for a specific user and account.
     *
     * @param accountId The Account ID we want to get.
     * @param userId    The User ID we want to get.
     *
     * @return list of AccountUsers with selected Timezone ID.
     */
    List<AccountUser> findTimezoneId(Long accountId, Long userId);

    /**
     * Determines if the user is in the specified account.
     *
     * @param accountId - The account ID.
     * @param userId    - The user ID.
     *
     * @return true if and only if the user is in the specified account, false otherwise.
     */
    boolean isUserInAccount(Long accountId, Long userId);
}
