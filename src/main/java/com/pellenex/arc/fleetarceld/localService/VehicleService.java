package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;

import java.util.List;

/**
 * Vehicle IDs are Long in most methods but Integer in findVehicle, so callers must convert.
 * isVehicleAbleToDrive also takes a user ID, which its own doc does not describe.
 * findActiveByAccount and selectVinAndAccountId take an account ID, not a vehicle ID.
 * updateEldEnabled writes the flag that isEldEnabled reads.
 */
public interface VehicleService extends BaseService<Vehicle> {

    /**
     * Check to see if the vehicle is able to be used to add trips to the cache.
     *
     * @param vehicleId The vehicle id of the vehicle to check
     * @return Returns true if the vehicle has an account and is is active, otherwise false.
     */
    boolean isVehicleAbleToDrive(Long vehicleId, Long userId);


    /**
     * Check to see if the vehicle is still active.
     */
    boolean existActiveVehicle(Long vehicleId);

    /**
     * Returns the vin number of the selected vehicle ID.
     *
     * @param vehicleId The ID of the selected vehicle.
     *
     * @return The vin number of the selected vehicle.
     */
    String findVin(Long vehicleId);

    /**
     * Update the Vehicle's ELD enabled flag.
     *
     * @param vehicleId  The vehicle to update
     * @param eldEnabled Whether the ELD is enabled or not.
     */
    void updateEldEnabled(Long vehicleId, boolean eldEnabled);

    /**
     * Obtain the flag to know if the vehicle is enabled for ELD.
     *
     * @param vehicleId The vehicle identifier
     *
     * @return the flag for ELD enabled
     */
    boolean isEldEnabled(Long vehicleId);

    /**
     * Select all the vehicles tied to the specified account.
     *
     * @param id The account id we want to get.
     *
     * @return A list of vehicles that are tied to the specified account.
     */
    List<Vehicle> findActiveByAccount(Long id);

    /**
     * Selects all Vehicle items corresponding to the passed in Vehicle id.
     *
     * @param vehicleId The Vehicle identifier.
     *
     * @return A VehicleAccountTO instance filled in with vehicle and account information.
     */
    VehicleAccountTO findVehicle(Integer vehicleId);

    /**
     * Select the vins and account ids for a specific account.
     *
     * @param accountId The Account ID we want to get.
     *
     * @return A list of Vehicles with the vin and account id specified Account ID.
     */
    List<Vehicle> selectVinAndAccountId(Long accountId);
}
