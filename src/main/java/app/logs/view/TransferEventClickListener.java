/*
 * Handles a tap on the team-driver icon of an editable event row by opening TransferEventActivity
 * with the event and the fragment's day. As in the edit listener, the callback is cast to
 * DayLogsFragment, and taps are ignored while it is null.
 */
package app.logs.view;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.TransferEventActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import app.eld.fragments.DayLogsFragment;
import app.ui.AppUtils;

public class TransferEventClickListener implements View.OnClickListener {

    public final EldEventEditViewHolder viewHolder;
    public TransferEventClickListener(EldEventEditViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (viewHolder.callback == null)
            return;

        eventEditSelected(viewHolder.event, viewHolder.isTransfer);
    }

    private void eventEditSelected(EldEventBase event, boolean isTransfer) {
        boolean canEdit = true;

        String trackingDateId = ((DayLogsFragment)viewHolder.callback).paramDay;

        // An event already marked as a transfer only gets the same cant_edit_transfer_event toast
        // that the edit listener shows, and nothing opens.
        if (isTransfer) {
            canEdit = false;
            AppUtils.showToastResource(((DayLogsFragment)viewHolder.callback).getContext(), R.string.cant_edit_transfer_event);
        }

        if (canEdit) {
            Intent eventPickerIntent = new Intent(((DayLogsFragment)viewHolder.callback).getContext(), TransferEventActivity.class);
            // The extras use literal keys under the TransferEventActivity prefix, not
            // EventExtras.Keys.
            eventPickerIntent.putExtra("TransferEventActivity.event", event );
            eventPickerIntent.putExtra("TransferEventActivity.date", trackingDateId);
            ((DayLogsFragment) viewHolder.callback).startActivity(eventPickerIntent);
        }
    }
}
