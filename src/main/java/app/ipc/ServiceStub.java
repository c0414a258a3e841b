/*
 * Base Binder that registers itself under a given interface name and routes incoming transactions.
 * Codes above the user range go to Binder's built-in handling. Other codes pass a descriptor check
 * and then reach the overridable handleTransaction hook.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements android.os.IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean success;
        // 16777215 equals IBinder.LAST_CALL_TRANSACTION. Codes above it are system transactions
        // for Binder. Codes at or below it must carry the matching interface token, or
        // enforceInterface throws before handleTransaction runs.
        if (code > 16777215) {
            success = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
            success = false;
        }
        if (success) {
            return true;
        }
        return this.handleTransaction(code, data, reply, flags);
    }

    /**
     * Subclasses override this; the default false tells the caller the code was not handled.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    public ServiceStub(String interfaceName) {
        this.attachInterface(this, interfaceName);
    }
}
