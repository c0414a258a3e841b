/*
 * Starts the database import in the background: after showing the loading indicator it runs a
 * DatabaseTransferTask built from the dialog through a TaskRunnable on a new cached thread pool,
 * with a Handler on the main looper.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.db.DatabaseTransferTask;
import app.task.TaskRunnable;

public class ImportConfirmListener implements View.OnClickListener {
    public final ImportDbDialog dialog;

    public ImportConfirmListener(ImportDbDialog dialog) {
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
