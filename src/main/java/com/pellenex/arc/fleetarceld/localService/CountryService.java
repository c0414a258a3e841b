package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.Country;

/**
 * findIdByMostImportantPriority takes no input and yields the country ID to set on an Account.
 * findName maps an ID to its name.
 */
public interface CountryService extends BaseService<Country> {

    /**
     * Returns the most important country ID to be set in an Account.
     *
     * @return The country identifier
     */
    Long findIdByMostImportantPriority();

    /**
     * Return the name of the selected Country, based on a country ID.
     *
     * @param id The country identifier
     *
     * @return The name of the selected Country
     */
    String findName(Long id);
}
