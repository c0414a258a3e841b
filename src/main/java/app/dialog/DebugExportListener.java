/*
 * Starts the database export in the background: it shows the dialog's loading indicator, then runs
 * a DatabaseTransferTask built from the dialog through a TaskRunnable on a fresh cached thread
 * pool, passing a Handler on the main looper.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.db.DatabaseTransferTask;
import app.task.TaskRunnable;

public class DebugExportListener implements View.OnClickListener {
    public final DebugDialog dialog;

    public DebugExportListener(DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.showProgress();
        Handler uiHandler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        DatabaseTransferTask task = new DatabaseTransferTask(dialog);
        try {
            executor.execute(new TaskRunnable<>(uiHandler, task));
        } catch (Exception e) {

        }
    }
}
