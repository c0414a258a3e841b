/*
 * Handles the reject button on a suggested-event row. It runs the same AcceptTransactionTask as
 * confirm, with status REJECTED, on a background executor, and gives TaskRunnable a main-looper
 * Handler. Unlike confirm, it makes no inactive-event check first.
 */
package app.eld.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.task.TaskRunnable;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RejectClickListener2 implements View.OnClickListener {

    private final SuggestedEventAdapter.SuggestedEventViewHolder holder;

    public RejectClickListener2(SuggestedEventAdapter.SuggestedEventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        // Status is the only difference from confirm, so the request, the local cleanup and the
        // toasts match that path.
        SuggestedEventAdapter.AcceptTransactionTask task = this.holder.getAdapter()
                                            .new AcceptTransactionTask(new SuggestedEventAdapter.TransactionActionArgs(
                                                    this.holder.boundTransaction,
                                                    EldTransactionStatus.REJECTED,
                                                    this.holder.itemView.getContext()));
        try {
            executor.execute(new TaskRunnable<Object>(handler, task));
        } catch (Exception ignored) {
        }
    }
}
