/*
 * Looks up timezones in the local database by name or by id. Both lookups use the base service's
 * select, which loads only the named column for rows that match one column-value predicate, and
 * return null when nothing matches.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import dao.TimezoneDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimezoneServiceImpl extends BaseServiceImpl<Timezone, TimezoneDao> implements TimezoneService {

    public TimezoneServiceImpl() {
        super(FleetArcELDApplication.database.timezoneDao());
    }

    @Override
    public Long findIdByName(String name) {
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("NAME", name));
        // Only ID is loaded. If several timezones share a name, the first row returned is used.
        List<Timezone> timezones = select(Collections.singletonList("ID"), predicates);
        return timezones.isEmpty() ? null : timezones.get(0).getId();
    }

    @Override
    public String findName(Long id) {
        List<String> fields = new ArrayList<>();
        fields.add("NAME");
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("ID", id));
        // Only NAME is filled in on the returned Timezone entities; their other fields stay unset.
        List<Timezone> timezones = select(fields, predicates);
        return timezones.isEmpty() ? null : timezones.get(0).getName();
    }
}
