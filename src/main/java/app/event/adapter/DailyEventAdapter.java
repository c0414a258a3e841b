/*
 * Read-only RecyclerView adapter that lists one day's events. Each event is wrapped in a
 * LineItemVO, in the reverse of the order given. Every row uses the same layout and an
 * EldEventViewHolder, which draws it from its LineItemVO.
 */
package app.event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.EventCallback;
import app.eld.ui.ViewInflater;
import app.logs.view.EldEventViewHolder;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LineItemVO> events;
    public final Context context;

    public DailyEventAdapter(Context context,
                             EventCallback callback,
                             List<EldEventBase> events) {
        this.context = context;
        this.events = new ArrayList<>();
        this.events.clear();
        // Reverses the caller's list in place, so the caller also sees the reversed order after
        // this call.
        Collections.reverse(events);
        for (EldEventBase base : events) {
            this.events.add(new LineItemVO(base));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one layout, so no getItemViewType override is needed.
        View v = ViewInflater.inflate(parent, R.layout.item_list_all_logs_day, parent, false);
        return new EldEventViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Positions map directly to indexes in events, which getItemCount bounds.
        LineItemVO lineItem = events.get(position);
        ((EldEventViewHolder) holder).centerView(lineItem);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
