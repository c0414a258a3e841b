/*
 * Handles the reject button on a carrier edit row by running AcceptTransactionTask with REJECTED
 * status on a background executor, with a main-looper Handler for the result. Unlike the confirm
 * path, it does not check for inactive events first.
 */
package app.eld.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.task.TaskRunnable;

import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RejectClickListener implements View.OnClickListener {
    public final EldTransactionAdapter.TransactionViewHolder holder;

    public RejectClickListener(EldTransactionAdapter.TransactionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        // Only the status differs from confirming; the server call, the storage update and the row
        // removal are shared.
        EldTransactionAdapter.AcceptTransactionTask task =
                holder.adapter.new AcceptTransactionTask(holder.adapter.new TransactionAction(holder.transaction, EldTransactionStatus.REJECTED, holder.itemView.getContext()));
        try {
            executor.execute(new TaskRunnable<>(handler, task));
        } catch (Exception e) {
        }
    }
}
