package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Timezone;

/**
 * findName and findIdByName map between timezone IDs and names in opposite directions. Both use
 * the same Long ID.
 */
public interface TimezoneService extends BaseService<Timezone> {

    /**
     * Returns the name of the selected timezone.
     *
     * @param timezoneId The ID of the Timezone.
     * @return the name of the timezone
     */
    String findName(Long timezoneId);

    /**
     * Returns the ID of the selected timezone.
     *
     * @param timezoneName The name of the Timezone.
     * @return the ID of the timezone
     */
    Long findIdByName(String timezoneName);

}
