/*
 * Handles the confirm button on a suggested-event row. It stops with a toast when the transaction
 * service reports an inactive event for the bound transaction. Otherwise it starts the adapter's
 * AcceptTransactionTask with status CONFIRMED on a background executor, giving TaskRunnable a
 * Handler on the main looper.
 */
package app.eld.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.task.TaskRunnable;
import app.ui.AppUtils;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfirmClickListener2 implements View.OnClickListener {

    private final SuggestedEventAdapter.SuggestedEventViewHolder holder;

    public ConfirmClickListener2(SuggestedEventAdapter.SuggestedEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The transaction is read from the holder at click time, so a recycled row acts on
        // whatever it was last bound to.
        EldTransaction transaction = this.holder.boundTransaction;
        if (holder.getAdapter().transactionService.containsInactiveEvent(transaction)) {
            AppUtils.showToastResource(this.holder.itemView.getContext(), R.string.event_edited_before);
            return;
        }

        // The handler is tied to the main looper no matter which thread built it, so it can carry
        // work from the executor back to the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        SuggestedEventAdapter.AcceptTransactionTask task = this.holder.getAdapter().new AcceptTransactionTask(
                new SuggestedEventAdapter.TransactionActionArgs(
                        this.holder.boundTransaction,
                        EldTransactionStatus.CONFIRMED,
                        this.holder.itemView.getContext()
                )
        );
        try {
            executor.execute(new TaskRunnable<Object>(handler, task));
        } catch (Exception ignored) {
        }

    }
}
