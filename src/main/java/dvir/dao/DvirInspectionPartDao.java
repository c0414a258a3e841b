/*
 * Types EntityQueryDao to DvirInspectionPart and adds no methods of its own.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;

import dao.EntityQueryDao;

public interface DvirInspectionPartDao extends EntityQueryDao<DvirInspectionPart> {

}
