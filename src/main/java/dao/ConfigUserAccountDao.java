/*
 * Adds a flag setter and an existence check for a user/configuration pair to EntityQueryDao.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;

public interface ConfigUserAccountDao extends EntityQueryDao<ConfigUserAccount> {
    void setConfigurationSettingsUpdated(Long UserId, Long ConfigId, boolean SetFlag);

    Integer exists(Long IUserId, Long IConfigId);

}
