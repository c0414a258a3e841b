/*
 * Declares vehicle lookups and one update on top of EntityQueryDao, keyed by vehicle, driver and
 * account IDs.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;

import java.util.List;

public interface VehicleDao extends EntityQueryDao<Vehicle> {

    /**
     * findVehicle takes an Integer ID, unlike the Long IDs used elsewhere.
     */
    VehicleAccountTO findVehicle(Integer vehicleId);

    Integer isVehicleAbleToDrive(Long vehicleId, Long driverId);

    Integer existActiveVehicle(Long accountId);

    List<Vehicle> findVehicles(Long accountId);

    void updateEldEnabled(Long vehicleId, boolean eldEnabled);
}
