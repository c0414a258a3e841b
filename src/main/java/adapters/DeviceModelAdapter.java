/*
 * Shows one item_about row whose title is the device_model string and whose subtitle is the model
 * passed in.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;

import app.eld.ui.ViewInflater;

/**
 * One row: the model of the device in use, blank when the device is unknown.
 */
public class DeviceModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String model;

    public DeviceModelAdapter(String model) {
        this.model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_about, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and this single
        // row needs no fields of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.title_text_view)).setText(R.string.device_model);
        ((TextView) holder.itemView.findViewById(R.id.subtitle_text_view)).setText(model);
    }

    @Override
    public int getItemCount() {
        // Always one row whatever the model is; a null model leaves the subtitle blank.
        return 1;
    }
}
