/*
 * Creates threads that run the given Runnable under the name "heartbeat-information-executor";
 * HeartbeatServiceImpl passes the shared instance to its thread pool.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {

    public static final HeartbeatThreadFactory instance = new HeartbeatThreadFactory();

    @Override
    public Thread newThread(Runnable r) {
        // Reading this field makes sure HeartbeatServiceImpl is initialised.
        int initMarker = HeartbeatServiceImpl.INIT_MARKER;
        return new Thread(r, "heartbeat-information-executor");
    }
}
