/*
 * Holds outstanding pending results and task completion sources as keys of weak, synchronized
 * maps, and fails them in bulk with one status. The Boolean value of each entry decides whether an
 * ordinary cancelAll fails it. ResultRemover takes a result out once it completes.
 */
package apiinternal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingRequests {
    public final Map<BasePendingResult<?>, Boolean> pendingResults;
    public final Map<TaskCompletionSource<?>, Boolean> pendingCallbacks;

    public PendingRequests() {
        // Weak keys let entries drop out once nothing else references the request.
        pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
        pendingCallbacks = Collections.synchronizedMap(new WeakHashMap<>());
    }

    public final void cancelAll(boolean forReleasing, Status reasonStatus) {
        HashMap<BasePendingResult<?>, Boolean> pendingResultsCopy;
        HashMap<TaskCompletionSource<?>, Boolean> pendingCallbacksCopy;
        // Copies are taken under each map's lock and then iterated outside it, so work triggered
        // by zab or setException can touch the live maps.
        synchronized (pendingResults) {
            pendingResultsCopy = new HashMap<>(pendingResults);
        }
        synchronized (pendingCallbacks) {
            pendingCallbacksCopy = new HashMap<>(pendingCallbacks);
        }
        for (Map.Entry entry : pendingResultsCopy.entrySet()) {
            // With forReleasing true every copied entry is failed; otherwise only entries stored
            // with true are failed.
            if (forReleasing || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).zab(reasonStatus);
            }
        }
        for (Map.Entry callbackEntry : pendingCallbacksCopy.entrySet()) {
            if (forReleasing || ((Boolean) callbackEntry.getValue()).booleanValue()) {
                ((TaskCompletionSource) callbackEntry.getKey()).setException(new ApiException(reasonStatus));
            }
        }
    }
}
