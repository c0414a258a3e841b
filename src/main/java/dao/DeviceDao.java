package dao;

import com.pellenex.arc.fleetarceld.model.entity.Device;

/**
 * Device queries, plus clearing a vehicle link on other devices.
 */
public interface DeviceDao extends EntityQueryDao<Device> {

    // Detaches the vehicle from every device except the given one.
    void unassignVehicle(Long deviceId, Long vehicleId);
}
