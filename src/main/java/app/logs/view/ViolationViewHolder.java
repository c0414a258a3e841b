/*
 * Holds the views of one violation row: the violation text, its hour and a separator line, each
 * looked up once when the holder is created. The class has no bind method, so callers set the text
 * directly through the public fields.
 */
package app.logs.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;

public class ViolationViewHolder extends RecyclerView.ViewHolder {

    public TextView violationTextView;

    public TextView violationHourTextView;

    public View separatorLine;

    public ViolationViewHolder(View view) {
        super(view);
        separatorLine = view.findViewById(R.id.line1);
        violationTextView = view.findViewById(R.id.violation);
        violationHourTextView = view.findViewById(R.id.violation_hour);
    }

}
