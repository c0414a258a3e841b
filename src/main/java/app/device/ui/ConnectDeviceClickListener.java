/*
 * Handles the connect button on the access-device screen. It skips the placeholder row, treats the
 * "no device" entry as disconnect-and-forget, and bonds or discovers an unconnected Bluetooth
 * device. Only the "no device" and already-connected cases continue to login.
 */
package app.device.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.bluetooth.BluetoothUsbManager;
import app.locator.HardwareStrategySelector;
import app.prefs.DriverSessionPrefs;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

public class ConnectDeviceClickListener implements View.OnClickListener {
    public final AccessDeviceActivity activity;

    public ConnectDeviceClickListener(AccessDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        BluetoothDevice ard = (BluetoothDevice) activity.deviceSpinner.getSelectedItem();
        // Position 0 is the prompt row. Only a message is shown there, although the selected item
        // has already been cast.
        if (0 == activity.deviceSpinner.getSelectedItemPosition()) {
            activity.showMessage(R.string.choose_device);
        } else {
            // Choosing "no device" disconnects the current hardware strategy and clears the stored
            // device key, then falls through to goToLogin.
            if (activity.getString(R.string.no_device).equals(ard.getLabel())) {
                HardwareStrategySelector.selectStrategy().disconnect();
                DriverSessionPrefs.setDeviceKey(null, activity);
            } else {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                android.bluetooth.BluetoothDevice bd = adapter.getRemoteDevice(ard.getHardwareAddress());
                activity.showProgress();

                // An unbonded device only starts bonding here; the early return skips
                // goToLogin.
                if (bd.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
                    BluetoothUsbManager.instance.createBond(bd);
                    return;
                } else {
                    if (!BluetoothUsbManager.instance.isConnected() && bd.getBondState() == android.bluetooth.BluetoothDevice.BOND_BONDED) {
                        // Bonded but not connected: the device is stored and discovery starts. The
                        // return leaves the progress indicator showing and skips goToLogin.
                        BluetoothUsbManager.instance.connectedDevice = bd;
                        BluetoothUsbManager.instance.discoveredTarget = false;
                        BluetoothUsbManager.bluetoothAdapter.startDiscovery();
                        return;
                    } else {
                        // Already connected: the progress indicator is hidden and control reaches
                        // goToLogin.
                        activity.hideProgress();
                    }

                }

            }
            activity.goToLogin();
        }
    }

}
