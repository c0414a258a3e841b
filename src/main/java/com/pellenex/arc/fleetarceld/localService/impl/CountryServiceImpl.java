/*
 * Provides country lookups through the inherited select: the id of the highest-priority country,
 * and a country's name by its id.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.CountryService;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.CountryDao;

public class CountryServiceImpl extends BaseServiceImpl<Country, CountryDao> implements
        CountryService {

    public CountryServiceImpl() {
        super(FleetArcELDApplication.database.countryDao());
    }

    @Override
    public Long findIdByMostImportantPriority() {
        List<String> columns = new ArrayList<String>();
        columns.add("ID");

        List<Country> countries = select(columns, null, "PRIORITY DESC", 1);
        Long countryId = null;

        if (!countries.isEmpty()) {
            countryId = countries.get(0).getId();
        }
        return countryId;
    }

    @Override
    public String findName(Long countryId) {
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("ID", countryId));

        List<Country> countries = select(Collections.singletonList("NAME"), predicates);

        String countryName = null;

        if (!countries.isEmpty()) {
            countryName = countries.get(0).getName();
        }
        return countryName;
    }
}
