package dao;

import com.pellenex.arc.fleetarceld.model.entity.Country;

/**
 * Adds no queries of its own; every operation comes from EntityDao.
 */
public interface CountryDao extends EntityDao<Country> {
	
}
