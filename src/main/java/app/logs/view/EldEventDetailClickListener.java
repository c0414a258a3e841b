/*
 * Opens EldEventDetailActivity when a read-only event row is tapped, passing the holder's event
 * under the extra key EldEventDetailActivity.entity.
 */
package app.logs.view;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class EldEventDetailClickListener implements View.OnClickListener {

    public final EldEventViewHolder viewHolder;

    public EldEventDetailClickListener(EldEventViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), EldEventDetailActivity.class);
        // The event is read at tap time, so the activity gets whichever event centerView bound
        // last.
        intent.putExtra("EldEventDetailActivity.entity", viewHolder.event);
        view.getContext().startActivity(intent);
    }
}
