/*
 * Reports how due a heartbeat is for a tag by asking a lazily created store whether the tag and
 * the global "fire-global" key are due, then folding both answers into a level from 1 to 4. The
 * store is built over the Context when the service is made and handed out through LazyProvider.
 * The global check holds the store's monitor while it runs.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import components.ContextHeartbeatStore;
import components.LazyProvider;
import inject.Provider;

public class HeartbeatServiceImpl implements HeartbeatService {
    /**
     * Read by HeartbeatThreadFactory; assigning it in a static block keeps it from being a
     * compile-time constant, so reading it initialises this class.
     */
    public static final int INIT_MARKER;
    public Provider<HeartbeatStore> store;

    static {
        INIT_MARKER = 0;
    }

    public HeartbeatServiceImpl(Context context, Set<HeartbeatComponent> set) {
        LazyProvider<HeartbeatStore> provider = new LazyProvider<>(new ContextHeartbeatStore(context));
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                HeartbeatThreadFactory.instance);
        this.store = provider;
    }

    @Override
    public int getHeartbeatLevel(String heartbeatTag) {
        // One timestamp is used for both checks, so both judge the same moment.
        long now = System.currentTimeMillis();
        boolean withinTimeFrameHeart = store.get().isHeartbeatDue(heartbeatTag, now);
        boolean withinTimeFrameGlobal;
        HeartbeatStore heartbeatStore = store.get();
        synchronized (heartbeatStore) {
            withinTimeFrameGlobal = heartbeatStore.isHeartbeatDue("fire-global", now);
        }
        // The global result outranks the tag's: both due gives 4, only global gives 3, only the
        // tag gives 2, neither gives 1.
        if (withinTimeFrameHeart && withinTimeFrameGlobal) {
            return 4;
        } else if (withinTimeFrameGlobal) {
            return 3;
        } else if (withinTimeFrameHeart) {
            return 2;
        }
        return 1;
    }
}
