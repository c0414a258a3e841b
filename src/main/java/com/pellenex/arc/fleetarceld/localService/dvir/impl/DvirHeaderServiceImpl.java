/*
 * Queries stored DVIR headers for single fields, fetching only the needed columns with a limit of
 * one, and falls back to null or false when no row matches.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dvir.dao.DvirHeaderDao;

public class DvirHeaderServiceImpl extends BaseServiceImpl<DvirHeader, DvirHeaderDao> implements DvirHeaderService {

    public DvirHeaderServiceImpl() {
        super(FleetArcELDApplication.database.dvirHeaderDao());
    }

    /**
     * Returns an open header of the vehicle (MECHANIC_PENDING or VALIDATION_PENDING) with only ID
     * and STATUS filled in, or null; no sort order is passed with the limit of one.
     */
    @Override
    public DvirHeader selectByVehicle(Long vhlId) {

        List<String> columns = new ArrayList<>();

        columns.add("ID");
        columns.add("STATUS");

        List<Integer> statuses = Arrays.asList(DvirStatus.MECHANIC_PENDING.getId(), DvirStatus.VALIDATION_PENDING.getId());

        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("VEHICLE_ID", vhlId));
        predicates.add(new Predicate("STATUS", statuses, PredicateType.IN));

        List<DvirHeader> dvirHeaders = select(columns, predicates, 1);

        return dvirHeaders.isEmpty() ? null : dvirHeaders.get(0);
    }

    @Override
    public Integer selectStatus(Long dvirId) {
        // Only STATUS is loaded; null means no header has this id.
        List<DvirHeader> dvirHeaderList = select(Collections.singletonList("STATUS"),
                Collections.singletonList(new Predicate("ID", dvirId)), 1);

        return dvirHeaderList.isEmpty() ? null : dvirHeaderList.get(0).getStatus();
    }

    /**
     * An absent row reads as false rather than null, while a found row returns its PENDING_SYNC
     * value as stored.
     */
    @Override
    public Boolean selectPendingSync(Long dvirId) {
        List<DvirHeader> dvirHeaderList = select(Collections.singletonList("PENDING_SYNC"),
                Collections.singletonList(new Predicate("ID", dvirId)), 1);

        return dvirHeaderList.isEmpty() ? false : dvirHeaderList.get(0).getPendingSync();
    }
}
