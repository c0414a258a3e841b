/*
 * Packages a logger, an integer event code and a payload into a Runnable so one logging call can
 * run later, such as on another thread.
 */
package clearcut;

import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

import r2.u_2;

public final class ClearcutLogTask implements Runnable {
    public final u_2 payload;
    public final int logEventCode;
    public final DynamiteClearcutLogger logger;

    public ClearcutLogTask(final DynamiteClearcutLogger logger, final int logEventCode, final u_2 payload) {
        this.logger = logger;
        this.logEventCode = logEventCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The fields are final, so each run sends the values captured at construction.
        DynamiteClearcutLogger.zza(this.logger).zza(this.logEventCode, this.payload);
    }
}
