/*
 * Gives Jurisdiction the EntityQueryDao operations and declares nothing of its own.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;

public interface JurisdictionDao extends EntityQueryDao<Jurisdiction> {
}
