/*
 * Android Handler base that passes each what-1 message's object, cast to a byte array, to
 * onPayload and ignores all other messages.
 */
package app.message;

import android.os.Handler;
import android.os.Message;

public abstract class ResponseHandler extends Handler {
    public ResponseHandler() {
    }

    public abstract void onPayload(byte[] payload);

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1)
            onPayload((byte[])msg.obj);
    }
}
