/*
 * Forwards a tap on a Bluetooth device row to the owning adapter's EventCallback, with the
 * position and wrapped object captured when the row was bound.
 */
package app.eld.ui;

import android.view.View;

import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

public class DeviceClickListener implements View.OnClickListener {
    public final BluetoothDeviceAdapter.DeviceViewHolder holder;
    public final int position;
    public final LineItemVO item;

    public DeviceClickListener(BluetoothDeviceAdapter.DeviceViewHolder holder, int position, LineItemVO item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The callback is optional; with a null listener the tap does nothing.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onEvent(position, item.object);
        }
    }
}
