package app.task;

import android.os.Handler;
import android.util.Log;

/**
 * Runs the task's background step on the thread that runs this (an executor's), then posts the
 * result step to the given Handler, usually the main looper's. If the background step throws, the
 * task's onCancelled is posted instead, with a null result.
 */
public class TaskRunnable<T> implements Runnable {
    public final Handler handler;
    public final BackgroundTask<T> task;

    public TaskRunnable(Handler handler, BackgroundTask<T> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            final T result = task.doInBackground();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.onPostExecute(result);
                }
            });
        } catch (RuntimeException e) {
            Log.e("TaskRunnable", "Background step failed", e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.onCancelled(null);
                }
            });
        }
    }
}
