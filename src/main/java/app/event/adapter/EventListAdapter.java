/*
 * Editable event list for a day. It wraps each event in a LineItemVO, in the reverse of the order
 * given, and always appends one empty LineItemVO as a final placeholder row. The last position
 * gets view type 0 and an empty-row layout; all other positions get type 1 and the event layout.
 * Every row is an EldEventEditViewHolder carrying the shared callbacks, but the placeholder row is
 * never bound to data.
 */
package app.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ExtendedEventCallback;
import app.logs.view.EldEventEditViewHolder;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LineItemVO> events;
    public final Context context;
    public ExtendedEventCallback callbacks;

    public EventListAdapter(Context context,
                            ExtendedEventCallback eldEventListCallback,
                            List<EldEventBase> eldEventList) {
        this.events = new ArrayList<>();
        this.context = context;
        this.callbacks = eldEventListCallback;
        // Reverses the caller's list in place, so the caller also sees the new order.
        Collections.reverse(eldEventList);
        for (EldEventBase eldEvent : eldEventList) {
            this.events.add(new LineItemVO(eldEvent));
        }
        // The placeholder keeps the list at least one item long. With 3 events there are 4 items:
        // positions 0 to 2 are events and position 3 is the empty row.
        this.events.add(new LineItemVO());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position, the placeholder, is type 0. With no events, position 0 is that
        // placeholder.
        if (position == events.size() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_logs_day_empty, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_logs_day, parent, false);
        }

        // Both layouts use the same holder class, so the empty row also gets the callbacks.
        return new EldEventEditViewHolder(context, v, callbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Skips the placeholder row, which has no event to show.
        if (position < events.size() - 1) {
            LineItemVO lineItem = events.get(position);
            ((EldEventEditViewHolder) holder).centerView(lineItem);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
