package com.pellenex.arc.fleetarceld.localService.dvir;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;

/**
 * Works on DvirHeaderBase rather than a concrete header type. Its selectStatus returns the base
 * status, while DvirHeaderService.selectStatus returns the generated status.
 */
public interface DvirHeaderFacade {

    /**
     * Find the current DVIR associated with the provided Vehicle ID.
     *
     * @param vehicleId The ID of the Vehicle for which we're interested in getting the current DVIR.
     *
     * @return The current DvirHeaderBase.
     */
    DvirHeaderBase findCurrentDvir(Long vehicleId);

    /**
     * Update the DvirHeaderBase.
     *
     * @param headerLock The DvirHeaderBase to be updated.
     */
    void update(DvirHeaderBase headerLock);

    /**
     * Retrieves the base status for a dvir header
     *
     * @param headerId The header identifier to query.
     *
     * @return The base status.
     */
    Integer selectStatus(Long headerId);

}
