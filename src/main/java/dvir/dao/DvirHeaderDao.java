/*
 * Declares the DvirHeader DAO, inheriting every method from EntityQueryDao and adding none.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;

import dao.EntityQueryDao;

public interface DvirHeaderDao extends EntityQueryDao<DvirHeader> {
}
