/*
 * Opens EldEventDetailActivity when an editable event row is tapped, passing the holder's event
 * under the extra key EldEventDetailActivity.entity.
 */
package app.logs.view;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class EldEventDetailItemClickListener implements View.OnClickListener {

    public final EldEventEditViewHolder viewHolder;

    public EldEventDetailItemClickListener(EldEventEditViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), EldEventDetailActivity.class);
        // The event is read from the holder at tap time, not when the listener is built, so
        // rebinding needs no new listener.
        intent.putExtra("EldEventDetailActivity.entity", viewHolder.event);
        view.getContext().startActivity(intent);
    }
}
