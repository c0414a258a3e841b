/*
 * Adds no members of its own: DvirInspectionPartTemp storage uses exactly the EntityQueryDao
 * contract.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;

import dao.EntityQueryDao;

public interface DvirInspectionPartTempDao extends EntityQueryDao<DvirInspectionPartTemp> {
}
