/*
 * Holds a DeviceHub and a Handler bound to the Looper of the thread that builds it.
 */
package app.message;

import android.os.Handler;

import app.device.DeviceHub;

public class Dispatcher {
    public static Dispatcher instance;
    public DeviceHub transport;
    public Handler handler;

    public Dispatcher(DeviceHub transport)
    {
        this.transport = transport;

        this.handler = new Handler();
    }


}
