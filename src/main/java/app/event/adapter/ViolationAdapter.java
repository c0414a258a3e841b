package app.event.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.eld.ui.ViewInflater;
import app.logs.view.ViolationViewHolder;
import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.type.hos.HosViolationType;

import hours.rules.Violation;

import java.util.List;

/**
 * One row per violation of the day: its rule and the time it was crossed. The list is read at
 * bind time, so refilling it and notifying shows the new violations.
 */
public class ViolationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Violation> violations;

    public ViolationAdapter(List<Violation> violations) {
        this.violations = violations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_list_violations_day, parent, false);
        return new ViolationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViolationViewHolder viewHolder = (ViolationViewHolder) holder;
        Violation violation = violations.get(position);
        // A rule without a HosViolationType shows its enum name.
        HosViolationType type = HosViolationType.getByViolation(violation.type);
        viewHolder.violationTextView.setText(type != null
                ? viewHolder.itemView.getContext().getString(type.getResName()) : violation.type.name());
        viewHolder.violationHourTextView.setText(DateUtils.formatTime12(violation.date));
        viewHolder.separatorLine.setVisibility(position == violations.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }
}
