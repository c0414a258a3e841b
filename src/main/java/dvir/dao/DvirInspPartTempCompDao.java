/*
 * Adds to EntityDao, typed to DvirInspPartTempComp, one lookup that returns the vehicle components
 * linked to a given part id.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import dao.EntityDao;

import java.util.List;

public interface DvirInspPartTempCompDao extends EntityDao<DvirInspPartTempComp> {
    List<DvirVehicleComponent> findVehiclesByPartId(Long partId);
}
