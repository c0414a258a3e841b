/*
 * Rebuilds a Scope from a parcel by reading the header, which gives the end position, then walking
 * tagged fields until that position.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import safeparcel.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each tag hold the field id: 1 is the int and 2 the string, and
            // any other id is skipped; fields that are absent stay 0 and null.
            int fieldId = readInt & 65535;
            if (fieldId == 1) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
