/*
 * Looks up stored Bluetooth devices by hardware address, name or label, on top of the generic
 * entity operations.
 */
package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

import java.util.List;

public interface BluetoothDeviceService extends BaseService<BluetoothDevice> {


    /**
     * Returns a list, unlike findByName, which yields one device.
     */
    List<BluetoothDevice> findByHardwareAddress(final String hardwareAddress);

    BluetoothDevice findByName(final String name);

    List<BluetoothDevice> findByLabel(final String label);
}
