/*
 * Treats temp and stored DVIR headers as one set. It finds a vehicle's current open header across
 * both tables, routes updates to the table matching the header's isTemp flag, and reads status
 * from the stored table only.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderTempService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.locator.ServiceRegistry;

public class DvirHeaderFacadeImpl implements DvirHeaderFacade {

    private DvirHeaderService dvirHeaderService;

    private DvirHeaderTempService dvirHeaderTempService;

    public DvirHeaderFacadeImpl() {
        dvirHeaderService = ServiceRegistry.dvirHeaderService;
        dvirHeaderTempService = ServiceRegistry.dvirHeaderTempService;
    }

    /**
     * Each table contributes at most its newest header in MECHANIC_PENDING or VALIDATION_PENDING,
     * so the list holds zero, one or two entries; zero gives null.
     */
    @Override
    public DvirHeaderBase findCurrentDvir(Long vhlId) {

        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("VEHICLE_ID", vhlId));
        predicates.add(new Predicate("STATUS",
                Arrays.asList(DvirStatus.MECHANIC_PENDING.getId(), DvirStatus.VALIDATION_PENDING.getId()),
                PredicateType.IN));

        List<DvirHeaderBase> headerList = new ArrayList<>();

        headerList.addAll(dvirHeaderTempService.select(predicates, "DATE_CREATION DESC", 1));
        headerList.addAll(dvirHeaderService.select(predicates, "DATE_CREATION DESC", 1));

        if (headerList.isEmpty()) {
            return null;
        }

        // With one entry from each table, sorting by DvirHeaderBase's natural order and reversing
        // puts the greatest first, and that one is returned.
        if (headerList.size() != 1) {
            Collections.sort(headerList);
            Collections.reverse(headerList);
        }

        return headerList.get(0);
    }

    @Override
    public void update(DvirHeaderBase dvirHeader) {
        IService targetService;
        DvirHeaderBase target;

        // The casts throw ClassCastException if isTemp disagrees with the object's class, so a
        // temp header must be a DvirHeaderTemp and any other a DvirHeader.
        if (dvirHeader.isTemp()) {
            targetService = dvirHeaderTempService;
            target = (DvirHeaderTemp) dvirHeader;
        } else {
            targetService = dvirHeaderService;
            target = (DvirHeader) dvirHeader;
        }

        targetService.update(target);
    }

    /**
     * Only the stored header table is queried, so the id is looked up there alone; no match gives
     * null.
     */
    @Override
    public Integer selectStatus(Long dvirId) {
        return dvirHeaderService.selectStatus(dvirId);
    }
}
