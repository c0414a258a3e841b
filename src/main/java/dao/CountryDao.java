package dao;

import com.pellenex.arc.fleetarceld.model.entity.Country;

/**
 * Adds no queries of its own; every operation comes from EntityQueryDao.
 */
public interface CountryDao extends EntityQueryDao<Country> {
	
}
