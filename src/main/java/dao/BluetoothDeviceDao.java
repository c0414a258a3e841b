/*
 * Queries BluetoothDevice records by hardware address, name or label, on top of the inherited
 * findFirst.
 */
package dao;

import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

import java.util.List;

public interface BluetoothDeviceDao extends EntityQueryDao<BluetoothDevice> {
  List<BluetoothDevice> findByHardwareAddress(String hardwareAddress);

  BluetoothDevice findByName(String name);

  List<BluetoothDevice> findByLabel(String label);
}
