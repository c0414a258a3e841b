/*
 * Wraps a CameraSource as a CallbackRegistry listener for ConfigUpdate values, keeping only that
 * source.
 */
package config;

import callbacks.CallbackRegistry;
import model.ConfigUpdate;

public class ListenerAdapter implements CallbackRegistry.Listener<ConfigUpdate> {

    public final CameraSource source;

    public ListenerAdapter(CameraSource source) {
        this.source = source;
    }

}
