/*
 * Reverses the given event list in place and shows each event's code text and description. The
 * code text comes from a string resource whose name is built from the event type and event code.
 * The description comes from the malfunction_codes property set, keyed by the event's malfunction
 * diagnostic code.
 */
package app.eld.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import java.util.Collections;
import java.util.List;

public class MalfunctionAdapter extends RecyclerView.Adapter {
    public List<EldEventBase> malfunctions;

    public MalfunctionAdapter(List<EldEventBase> malfunctions) {
        this.malfunctions = malfunctions;
        // The caller's own list is reversed, not a copy, so the caller sees the new order as well.
        Collections.reverse(this.malfunctions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ViewInflater.inflate(parent, R.layout.adapter_malfunction, parent, false);
        return new MalfunctionViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MalfunctionViewHolder h = (MalfunctionViewHolder) holder;
        EldEventBase event = malfunctions.get(position);
        // For example, event type 7 with event code 1 gives the resource name event_code_7_1.
        String diagString = "event_code_" + event.getEventType() + "_" + event.getEventCode();
        h.eventCodeView.setText(AppUtils.getStringByName(diagString, h.itemView.getContext()));
        // Looks up the description by the event's malfunction diagnostic code in the
        // malfunction_codes set, using the row's context.
        h.descriptionView.setText(AppUtils.getPropertyString("malfunction_codes", event.getMalfunctionDiagnosticCode(), h.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        return malfunctions.size();
    }

    public static class MalfunctionViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView eventCodeView;

        public MalfunctionViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.description_text_view);
            eventCodeView = itemView.findViewById(R.id.event_code_text_view);
        }
    }
}
