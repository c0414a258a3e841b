/*
 * Adds findFirst to EntityDao, running a caller-supplied query for one entity.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.IBaseEntity;

public interface EntityQueryDao<T extends IBaseEntity> extends EntityDao<T> {
  T findFirst(androidx.sqlite.db.SupportSQLiteQuery query);
}
