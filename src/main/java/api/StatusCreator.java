/*
 * Rebuilds a Status from a parcel by walking tagged fields up to the end position read from the
 * header. It fills in the code, message, PendingIntent, ConnectionResult and version, then passes
 * them to the Status constructor.
 */
package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import connection.ConnectionResult;
import safeparcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int version = 0;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field ids are 1 code, 2 message, 3 PendingIntent, 4 ConnectionResult and 1000
            // version; any other id is skipped, so unknown fields do not stop the read.
            int fieldId = readInt & 65535;
            if (fieldId == 1) {
                code = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (fieldId == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                version = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults of 0 or null; the version comes first
        // in the constructor's argument order.
        return new Status(version, code, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
