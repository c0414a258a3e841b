/*
 * Abstract base typed by its Result, holding only a nested callback that receives a Status.
 */
package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface ResultCallback {
        void onResult(@RecentlyNonNull Status status);
    }
}
