/*
 * Declares the DvirVehicleComponent DAO, taking every query method from EntityQueryDao unchanged.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import dao.EntityQueryDao;

public interface DvirVehicleComponentDao extends EntityQueryDao<DvirVehicleComponent> {
}
