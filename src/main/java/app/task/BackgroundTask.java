package app.task;

/**
 * A job that TaskRunnable runs in two steps: the background step on an executor thread, then the
 * result step on the thread of the Handler it was given. Subclasses name the steps in one of three
 * ways: doInBackground/onPostExecute, call/onResult or execute/onComplete; each pair hands on to
 * the next, so overriding any one pair is enough. onCancelled runs instead of the result step when
 * the background step fails.
 */
public abstract class BackgroundTask<T> {

    public T doInBackground() {
        return call();
    }

    public void onPostExecute(T result) {
        onResult(result);
    }

    public void onCancelled(T result) {
    }

    public T call() {
        return execute();
    }

    public void onResult(T result) {
        onComplete(result);
    }

    public T execute() {
        return null;
    }

    public void onComplete(T result) {
    }
}
