/*
 * Data-access interface for DvirInspPartComp rows, adding one query that lists
 * DvirVehicleComponent records for a given vtypeLocalId.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import dao.EntityDao;

import java.util.List;

/**
 * Typed on DvirInspPartComp, yet findVehicleComponents returns DvirVehicleComponent.
 */
public interface DvirInspPartCompDao extends EntityDao<DvirInspPartComp> {
    List<DvirVehicleComponent> findVehicleComponents(Long vtypeLocalId);
}
