/*
 * Shows label/value pairs in a RecyclerView, one row per LineItemVO, using the item_about layout.
 * Each row puts the item's label in the title and the string form of its object in the subtitle.
 */
package app.eld.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutViewHolder> {
    
    /**
     * Held by reference and indexed directly by adapter position; a caller that changes this list
     * must notify the adapter itself.
     */
    private List<LineItemVO> items;

    /**
     * The two text views are looked up once per inflated row, so binding a recycled row only sets
     * text.
     */
    static class AboutViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;

        public AboutViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text_view);
            subtitleView = itemView.findViewById(R.id.subtitle_text_view);
        }
    }

    public AboutAdapter(List<LineItemVO> items) {
        this.items = items;
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_about, parent, false);
        return new AboutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AboutViewHolder holder, int position) {
        LineItemVO item = items.get(position);
        holder.titleView.setText(item.label);
        // A null object clears the subtitle text.
        holder.subtitleView.setText(item.object!=null ? item.object.toString() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
