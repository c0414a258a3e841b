package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;

/**
 * selectStatus and selectPendingSync return boxed Integer and Boolean. Unboxing a null result into
 * a primitive throws NullPointerException. selectByVehicle returns one header, not a list.
 */
public interface DvirHeaderService extends BaseService<DvirHeader> {

    /**
     * Selects the headers associated with a particular vehicle.
     *
     * @param vehicleId The vehicle identifier for which to be searched.
     *
     * @return The header corresponding to the vehicle ID.
     */
    DvirHeader selectByVehicle(final Long vehicleId);

    /**
     * Retrieves the current generated status for a dvir header
     *
     * @param headerId The header identifier to query.
     *
     * @return The generated status.
     */
    Integer selectStatus(final Long headerId);

    /**
     * Retrieves the pending sync status for a DVIR header
     *
     * @param headerId The header identifier to query.
     *
     * @return true if the post sync is pending.
     */
    Boolean selectPendingSync(final Long headerId);
}
