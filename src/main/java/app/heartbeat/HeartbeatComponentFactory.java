/*
 * Builds the heartbeat service from a component container: it casts the container to
 * ComponentRuntime and passes the Android Context and the set of HeartbeatComponent instances to
 * the constructor. The factory holds no state, so one shared instance can serve every call.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRuntime;

public final class HeartbeatComponentFactory implements ComponentFactory {

    public static final HeartbeatComponentFactory instance = new HeartbeatComponentFactory();

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        ComponentRuntime container = (ComponentRuntime) componentContainer;
        return new HeartbeatServiceImpl(container.get(Context.class), container.setOf(HeartbeatComponent.class));
    }
}
