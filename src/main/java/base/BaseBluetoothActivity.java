package base;

import app.bluetooth.BluetoothUsbManager;
import app.home.DutyStatusActivity;

/**
 * Base of the screens that follow the device link (home, access device, scan, pair). Each adds
 * itself to BluetoothUsbManager.instance.listeners and overrides the callbacks it needs.
 */
public abstract class BaseBluetoothActivity extends DutyStatusActivity implements BluetoothUsbManager.Listener {
}
