/*
 * Answers vehicle queries against the local database. Some go through dedicated DAO queries;
 * others use base-service selects that load only the named columns. isEldEnabled also compares the
 * stored ELD flag with the hardware strategy's value and writes the strategy's value back when the
 * two differ.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;

import app.locator.HardwareStrategySelector;

import dao.VehicleDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleServiceImpl extends BaseServiceImpl<Vehicle, VehicleDao> implements VehicleService {

    public VehicleServiceImpl() {
        super(FleetArcELDApplication.database.vehicleDao());
    }

    @Override
    public List<Vehicle> findActiveByAccount(Long accountId) {
        return dao.findVehicles(accountId);
    }

    @Override
    public boolean existActiveVehicle(Long accountId) {
        // A non-null DAO result means a match, so this returns true exactly when the query found a
        // row; isVehicleAbleToDrive follows the same rule.
        return dao.existActiveVehicle(accountId) != null;
    }

    @Override
    public VehicleAccountTO findVehicle(Integer vehicleId) {
        return dao.findVehicle(vehicleId);
    }

    @Override
    public String findVin(Long vehicleId) {
        List<String> fields = Collections.singletonList("VIN");
        List<Predicate> predicates = Collections.singletonList(new Predicate("ID", vehicleId));
        // At most one row is read, and only its VIN. A missing vehicle gives null.
        List<Vehicle> vehicles = select(fields, predicates, 1);
        return vehicles.isEmpty() ? null : vehicles.get(0).getVin();
    }

    @Override
    public boolean isEldEnabled(Long vehicleId) {
        // A null id returns false without querying the database.
        if (vehicleId == null) {
            return false;
        }
        List<String> fields = Collections.singletonList("ELD_ENABLED");
        List<Predicate> predicates = Collections.singletonList(new Predicate("ID", vehicleId));
        List<Vehicle> vehicles = select(fields, predicates);
        if (vehicles.isEmpty()) {
            return false;
        }
        // Example: if the row stores true and the strategy reports false, the row is updated to
        // false and false is returned. When the two agree, nothing is written.
        boolean vehicleEldEnabled = vehicles.get(0).getEldEnabled();
        boolean deviceEldEnabled = HardwareStrategySelector.selectStrategy().getDeviceEldEnabled(vehicleEldEnabled);
        if (deviceEldEnabled != vehicleEldEnabled) {
            updateEldEnabled(vehicleId, deviceEldEnabled);
            return deviceEldEnabled;
        }
        return vehicleEldEnabled;
    }

    @Override
    public boolean isVehicleAbleToDrive(Long vehicleId, Long userId) {
        return dao.isVehicleAbleToDrive(vehicleId, userId) != null;
    }

    @Override
    public List<Vehicle> selectVinAndAccountId(Long vehicleId) {
        List<String> fields = new ArrayList<>();
        fields.add("ACCOUNT_ID");
        fields.add("VIN");
        // Uses the select overload that takes a single predicate. The Vehicle entities returned
        // carry only ACCOUNT_ID and VIN, and the list is empty for an unknown id.
        return select(fields, new Predicate("ID", vehicleId));
    }

    @Override
    public void updateEldEnabled(Long vehicleId, boolean eldEnabled) {
        dao.updateEldEnabled(vehicleId, eldEnabled);
    }
}
