/*
 * Implements RemoteInterface by wrapping each call in a task object and handing it to the bridge's
 * executor. Calls that return nothing return as soon as the task is queued. Calls that return a
 * value create a ResultHolder, pass it to the task and block the calling thread for a fixed
 * timeout between 50 ms and 10 s; several then substitute a default when no usable result arrives.
 * The bridge's counter is the only state this class changes.
 */
package remote;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import tasks.BundleTask;
import tasks.EventTask;
import tasks.IntegerTask;
import tasks.MapTask;
import tasks.ReplyTask;
import tasks.ResultHolder;
import tasks.TaskBridge;
import tasks.ValuesTask;

import contract.RemoteInterface;

public final class RemoteClient implements RemoteInterface {
    
    /**
     * Shared with every task created here; its executor runs the tasks and its counter feeds
     * nextToken's fallback.
     */
    public final TaskBridge bridge;
    
    public RemoteClient(TaskBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public final void removeItem(String key) {
        // removeItem and clearItem build the same BundleTask and differ only in this last
        // argument, 0 here and 1 in clearItem.
        this.bridge.executor.execute(new BundleTask(this.bridge, key, 0));
    }
    @Override
    public final List<Bundle> queryBundles(String moduleKey, String valueKey) {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ValuesTask(this.bridge, moduleKey, valueKey, holder));
        final List<Bundle> list = ResultHolder.cast(holder.awaitBundle(5000L), List.class);
        final List<Bundle> result;
        // A null from the wait or the cast becomes an immutable empty list, so callers can iterate
        // without a null check.
        if (list == null) {
            result = Collections.emptyList();
        } else {
            result = list;
        }
        return result;
    }
    @Override
    public final void storeBundle(Bundle bundle) {
        this.bridge.executor.execute(new BundleTask(this.bridge, bundle));
    }
    @Override
    public final int getRetryLimit(String key) {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new IntegerTask(this.bridge, key, holder));
        final Integer integer = ResultHolder.cast(holder.awaitBundle(10000L), Integer.class);
        final int result;
        if (integer == null) {
            // When the ten-second wait yields no Integer, the limit defaults to 25.
            result = 25;
        } else {
            result = integer.intValue();
        }
        return result;
    }
    @Override
    public final Map<String,Object> getFilteredValues(String moduleKey, String valueKey, boolean flag) {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new MapTask(this.bridge, moduleKey, valueKey, flag, holder));
        final Bundle bundle = holder.awaitBundle(5000L);
        final Map<String,Object> result;
        if (bundle == null || bundle.size() == 0) {
            result = Collections.emptyMap();
        } else {
            final Map<String,Object> map = new HashMap<>(bundle.size());
            for (final String key : bundle.keySet()) {
                final Object value = bundle.get(key);
                // Only Double, Long and String values are copied: for a bundle {a=1.5, b=true,
                // c="x"} the result is {a=1.5, c="x"}, and Integer or nested Bundle values are
                // dropped as well.
                if (value instanceof Double || value instanceof Long || value instanceof String) {
                    map.put(key, value);
                }
            }
            result = map;
        }
        return result;
    }
    @Override
    public final long nextToken() {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ReplyTask(this.bridge, holder, 2));
        final Long token = ResultHolder.cast(holder.awaitBundle(500L), Long.class);
        final long result;
        if (token == null) {
            // No answer in time: fall back to a locally generated value
            final long seed = System.nanoTime() ^ System.currentTimeMillis();
            final Random generator = new Random(seed);
            result = generator.nextLong() + ++this.bridge.counter;
        } else {
            result = token.longValue();
        }
        return result;
    }
    @Override
    public final void putValues(String moduleKey, String valueKey, Bundle values) {
        this.bridge.executor.execute(new ValuesTask(this.bridge, moduleKey, valueKey, values));
    }
    @Override
    public final String getSessionToken() {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ReplyTask(this.bridge, holder, 4));
        return holder.awaitString(500L);
    }
    @Override
    public final void sendEvent(String moduleKey, String code, Bundle message) {
        this.bridge.executor.execute(new EventTask(this.bridge, null, moduleKey, code, message, true, true));
    }
    @Override
    public final String getDeviceId() {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ReplyTask(this.bridge, holder, 3));
        return holder.awaitString(500L);
    }
    @Override
    public final String getName() {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ReplyTask(this.bridge, holder, 1));
        // getName waits only 50 ms, a tenth of the other string lookups.
        return holder.awaitString(50L);
    }
    @Override
    public final void clearItem(String key) {
        this.bridge.executor.execute(new BundleTask(this.bridge, key, 1));
    }
    @Override
    public final String getVersion() {
        final ResultHolder holder = new ResultHolder();
        this.bridge.executor.execute(new ReplyTask(this.bridge, holder, 0));
        return holder.awaitString(500L);
    }
}
