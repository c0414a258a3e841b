/*
 * Picks the ELD hardware strategy: the Bluetooth tracker singleton when the device has a default
 * Bluetooth adapter and the Bluetooth/USB manager reports a connection, otherwise the default
 * hardware singleton.
 */
package app.locator;

import app.bluetooth.BluetoothUsbManager;
import app.eld.hardware.DefaultEldHardware;
import app.eld.hardware.TrackerEldStrategy;

import android.bluetooth.BluetoothAdapter;

import com.pellenex.arc.fleetarceld.localService.event.EldHardwareStrategy;

public class HardwareStrategySelector {

    public static TrackerEldStrategy bluetoothStrategy = TrackerEldStrategy.INSTANCE;
    public static DefaultEldHardware defaultStrategy = DefaultEldHardware.instance;

    public static EldHardwareStrategy selectStrategy(){
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothUsbManager.instance.isConnected()){
            return bluetoothStrategy;
        }else {
            return defaultStrategy;
        }
    }
}
