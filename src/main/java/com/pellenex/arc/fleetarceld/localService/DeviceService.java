package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Device;

import java.util.List;

/**
 * Device and vehicle IDs here are Integer, while most services in this package use Long IDs.
 * Callers moving IDs between them must convert. removeOtherDevicesFromVehicle detaches the vehicle
 * from every device except the one passed.
 */
public interface DeviceService extends BaseService<Device> {

    /**
     * Obtain the device model string for the passed-in Device identifier.
     *
     * @param deviceId The Device identifier for which to get a model.
     *
     * @return The model.
     */
    String findModel(Integer deviceId);

    /**
     * Remove the vehicle from all other devices.
     *
     * @param device - the device where the vehicle is being associated.
     */
    void removeOtherDevicesFromVehicle(Device device);

    /**
     * Select the list of devices that match a vehicle ID.
     *
     * @param vehicleId The vehicle ID we want to find.
     *
     * @return A list of Device ids and Vehicle objects with the specified Vehicle ID.
     */
    List<Device> selectIdAndVehicle(Integer vehicleId);
}
