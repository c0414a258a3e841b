/*
 * Forwards lookups of stored Bluetooth devices by hardware address, label and name to the matching
 * DAO queries. Address and label lookups return lists, while a name lookup returns a single
 * device. The generic table operations, such as findById and insert, are inherited.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.BluetoothDeviceService;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

import java.util.List;

import dao.BluetoothDeviceDao;

public class BluetoothDeviceServiceImpl extends BaseServiceImpl<BluetoothDevice, BluetoothDeviceDao>
        implements BluetoothDeviceService {

    public BluetoothDeviceServiceImpl() {
        super(FleetArcELDApplication.database.bluetoothDeviceDao());
    }

    @Override
    public List<BluetoothDevice> findByHardwareAddress(String hardwareAddress) {
        return dao.findByHardwareAddress(hardwareAddress);
    }

    @Override
    public List<BluetoothDevice> findByLabel(String label) {
        return dao.findByLabel(label);
    }

    @Override
    public BluetoothDevice findByName(String name) {
        return dao.findByName(name);
    }
}
