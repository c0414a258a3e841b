/*
 * Completion listener that pairs a PendingRequests registry with one pending result. When that
 * result reports any status, it is removed from the registry, so a later cancelAll no longer fails
 * it.
 */
package apiinternal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.PendingResult;

public final class ResultRemover implements PendingResult.StatusListener {
    public final PendingRequests registry;
    public final BasePendingResult result;

    public ResultRemover(PendingRequests pendingRequests, BasePendingResult pendingResult) {
        this.registry = pendingRequests;
        this.result = pendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        this.registry.pendingResults.remove(this.result);
    }
}
