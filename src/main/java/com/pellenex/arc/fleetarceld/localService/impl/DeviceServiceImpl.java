/*
 * Looks up devices by DEVICE_KEY and loads only the columns each caller needs. It also passes a
 * device's id and vehicle id to the DAO's unassignVehicle query.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.DeviceService;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.util.ArrayList;
import java.util.List;

import dao.DeviceDao;

public class DeviceServiceImpl extends BaseServiceImpl<Device, DeviceDao> implements DeviceService {

    public DeviceServiceImpl() {
        super(FleetArcELDApplication.database.deviceDao());
    }

    @Override
    public String findModel(Integer deviceKey) {
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(new Predicate("DEVICE_KEY", deviceKey));

        List<String> columns = new ArrayList<String>();
        columns.add("MODEL");

        List<Device> devices = select(columns, predicates, 1);
        String model = null;

        if (!devices.isEmpty()) {
            model = devices.get(0).getModel();
        }
        return model;
    }

    @Override
    public void removeOtherDevicesFromVehicle(Device newDevice) {
        dao.unassignVehicle(newDevice.getId(), newDevice.getVehicleId());
    }

    @Override
    public List<Device> selectIdAndVehicle(Integer deviceKey) {
        List<String> columns = new ArrayList<String>();
        columns.add("ID");
        columns.add("VEHICLE_ID");

        return select(columns, new Predicate("DEVICE_KEY", deviceKey));
    }
}
