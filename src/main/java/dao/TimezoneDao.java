/*
 * Declares the Timezone DAO, which adds nothing to what EntityQueryDao declares.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.Timezone;

public interface TimezoneDao extends EntityQueryDao<Timezone> {}
