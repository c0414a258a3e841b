/*
 * Shows a confirmation dialog when the view is clicked and, on OK, starts SelraRixActivity from
 * the clicked view's context. The dialog is handed the Activity found by unwrapping that context,
 * because a view's context can be a wrapper around its activity rather than the activity itself.
 */
package selrarix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixActivity;

/**
 * Asks for confirmation before ending the inspection. OK starts SelraRixActivity; cancel has
 * no listener.
 */
public class EndInspectionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        String title = context.getString(R.string.end_inspection_title);
        String message = context.getString(R.string.end_inspection_message);
        String ok = context.getString(R.string.ok);
        String cancel = context.getString(R.string.cancel);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context captured from the clicked view, not the unwrapped activity
                // found below.
                AppUtils.startActivity(context, SelraRixActivity.class);
            }
        };

        // walk the context wrappers to find the hosting activity
        Activity activity = null;
        Context ctx = v.getContext();
        // Stops at the first Activity in the chain. If the chain ends without one, activity stays
        // null and that null is passed to the dialog.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
                break;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }

        AppUtils.showConfirmDialog(title, message, ok, cancel, onClickListener, null, activity);
    }

    public EndInspectionClickListener(InspectionItemsAdapter.CompleteViewHolder holder) {}
}
