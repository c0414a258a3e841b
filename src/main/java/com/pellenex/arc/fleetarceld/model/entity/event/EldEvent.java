/*
 * Persisted, confirmed form of an ELD event. It adds only a database id to the shared base fields
 * and can be built from a temporary event. It travels through an Android Parcel by appending the
 * id after the base class data.
 */
package com.pellenex.arc.fleetarceld.model.entity.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EldEvent extends EldEventBase {

    public static final String TABLE_NAME = "ELD_EVENT";

    /**
     * Android uses this to rebuild instances from a Parcel, and each call delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EldEvent createFromParcel(Parcel proxy) {
            return new EldEvent(proxy);
        }

        public EldEvent[] newArray(int size) {
            return new EldEvent[size];
        }
    };

    /**
     * DataBase Object generated.
     */
    private Long id;

    public EldEvent() {
        // EMPTY_CONSTRUCTOR
    }

    /**
     * Constructor that creates an ELD Event from a valid {@link EldEventTemp}
     *
     * @param pEventTemp {@link EldEventTemp} object.
     */
    public EldEvent(EldEventTemp pEventTemp) {
        // Copies ten fields from the temporary event. The id and every other base field stay
        // unset, so the new event has no database row yet.
        setAccountId(pEventTemp.getAccountId());
        setUserId(pEventTemp.getUserId());
        setDateOccurrence(pEventTemp.getDateOccurrence());
        setCoDriverId(pEventTemp.getCoDriverId());
        setEventCode(pEventTemp.getEventCode());
        setEventType(pEventTemp.getEventType());
        setRecordOrigin(pEventTemp.getRecordOrigin());
        setRecordStatus(pEventTemp.getRecordStatus());
        setLatitude(pEventTemp.getLatitude());
        setLongitude(pEventTemp.getLongitude());
    }

    public EldEvent(Parcel pParcel) {
        super(pParcel);
        // The id must be read after the base fields, matching the order in which writeToParcel
        // writes them.
        id = (Long) pParcel.readValue(Long.class.getClassLoader());
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isTemp() {
        return false;
    }

    @Override
    public void setId(Long pId) {
        id = pId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
    }
}
