/*
 * Shows a list of Bluetooth devices in a RecyclerView and reports taps to an EventCallback.
 * setItems wraps each raw object in a LineItemVO and stores it in the devices list.
 * onBindViewHolder casts each wrapped object back to a BluetoothDevice and fills the row with it.
 * It also attaches a DeviceClickListener, which carries the row's position and item back to the
 * adapter's listener.
 */
package app.eld.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.EventCallback;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final list that setItems clears and refills in place, so the reference never changes;
     * holders read it through their adapter field.
     */
    public final List<LineItemVO> devices;
    public EventCallback listener;

    public BluetoothDeviceAdapter(EventCallback listener) {
        this.listener = listener;
        this.devices = new ArrayList<>();
        // Passing false skips notifyDataSetChanged, because no observer can be attached yet; the
        // list just starts empty.
        setItems(new ArrayList<>(), false);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ViewInflater.inflate(parent, R.layout.item_select_device_bluetooth, parent, false);
        return new DeviceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder cast = (DeviceViewHolder) holder;
        LineItemVO item = cast.adapter.devices.get(position);
        // Every wrapped object must be a BluetoothDevice; any other object passed to setItems
        // fails here with a ClassCastException.
        BluetoothDevice device = (BluetoothDevice) item.object;
        // A label, when set, takes priority; a null label falls back to the device name.
        cast.titleView.setText(device.getLabel() == null ?
                device.getName() : device.getLabel());
        cast.subtitleView.setText(device.getHardwareAddress());
        // 0xffffffff is opaque white in ARGB, so the icon is tinted solid white.
        cast.iconView.setColorFilter(0xffffffff);
        cast.layoutView.setOnClickListener(new DeviceClickListener(cast, position, item));
    }

    /**
     * Replaces the rows rather than appending to them. With refresh false, the caller must notify
     * the adapter itself, or the view keeps showing the old rows.
     */
    public void setItems(List<Object> data, boolean refresh) {
        devices.clear();
        for (Object o : data) {
            devices.add(new LineItemVO(o));
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        BluetoothDeviceAdapter adapter;
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout layoutView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            adapter = BluetoothDeviceAdapter.this;
            iconView = itemView.findViewById(R.id.icon_truck);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            layoutView = itemView.findViewById(R.id.layout);
        }
    }
}
