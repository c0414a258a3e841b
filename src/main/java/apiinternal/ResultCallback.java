/*
 * Callback handed a single result of type R, marked non-null.
 */
package apiinternal;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback<R> {
    void onResult(@RecentlyNonNull R result);
}
