/*
 * Deletes a saved device from storage and from the access-device list, confirms it to the user,
 * and disconnects the active hardware strategy.
 */
package app.device.ui;

import android.view.View;

import app.locator.HardwareStrategySelector;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

public class DeleteDeviceClickListener implements View.OnClickListener {
    public final AccessDeviceActivity activity;
    public final BluetoothDevice device;
    public final int position;

    public DeleteDeviceClickListener(final AccessDeviceActivity activity,
                                     final BluetoothDevice device,
                                     final int position) {
        this.activity = activity;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.deviceService.delete(device);
        activity.showMessage(R.string.message_device_deleted_success);
        // The index captured at construction is removed from the backing list, then the adapter is
        // notified so the list redraws.
        activity.devices.remove(position);
        activity.deviceAdapter.notifyDataSetChanged();
        // Disconnects whatever the current strategy holds, whether or not it is the deleted
        // device.
        HardwareStrategySelector.selectStrategy().disconnect();
    }
}
