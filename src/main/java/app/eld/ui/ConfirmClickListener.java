/*
 * Handles the confirm button of a carrier edit row. If the transaction already contains an
 * inactive event, it shows a toast and stops. Otherwise it runs an AcceptTransactionTask with
 * CONFIRMED status on a background executor, passing a Handler tied to the main looper.
 */
package app.eld.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.task.TaskRunnable;
import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfirmClickListener implements View.OnClickListener {
    public final EldTransactionAdapter.TransactionViewHolder holder;

    public ConfirmClickListener(EldTransactionAdapter.TransactionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An inactive event in the transaction shows the record changed after the edit was
        // proposed, so no request is sent.
        if (holder.adapter.transactionService.containsInactiveEvent(holder.transaction)) {
            AppUtils.showToastResource(holder.itemView.getContext(), R.string.event_edited_before);
            return;
        }
        // The main-looper Handler goes along with the task so the result can be handled on the UI
        // thread, where onResult updates the list and shows toasts.
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        EldTransactionAdapter.AcceptTransactionTask task =
                holder.adapter.new AcceptTransactionTask(holder.adapter.new TransactionAction(holder.transaction, EldTransactionStatus.CONFIRMED, holder.itemView.getContext()));
        try {
            // Errors raised while submitting are dropped here; failures inside the task are
            // reported through its errorMessage instead.
            executor.execute(new TaskRunnable<>(handler, task));
        } catch (Exception e) {
        }
    }
}
