/*
 * Temporary, editable ELD event that also carries sync error details and a mobile entry date, and
 * can be uploaded. Its Parcel form appends the id, edited flag, error origin, error message, error
 * version and mobile date after the base data. Null values are written as placeholder values so
 * that the Parcel constructor can restore them in the same order. A nested Builder fills a fresh
 * instance through chained setters and hands it out on build, and clone makes a shallow copy
 * without an id.
 */
package com.pellenex.arc.fleetarceld.model.entity.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellenex.arc.fleetarceld.model.to.SessionDataTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

import java.util.Date;

public class EldEventTemp extends EldEventBase implements Cloneable, Uploadable {

    public static final String TABLE_NAME = "ELD_EVENT_TEMP";

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EldEventTemp createFromParcel(Parcel proxy) {
            return new EldEventTemp(proxy);
        }

        public EldEventTemp[] newArray(int size) {
            return new EldEventTemp[size];
        }
    };

    /**
     * DataBase Object generated.
     */
    private Long id;
    /**
     * Three-state flag (null, false or true), kept through the Parcel as bytes -1, 0 and 1.
     */
    private Boolean edited;
    /**
     * Stored in the Parcel by ordinal, so writer and reader must share the same enum constant
     * order.
     */
    private SyncErrorOrigin errorOrigin;
    private String errorMsg;
    private String errorVersion;
    private Date dateMobileIn;

    public EldEventTemp() {
        // EMPTY_CONSTRUCTOR
    }

    public EldEventTemp(Parcel pParcel) {
        super(pParcel);

        // Any failure while reading, such as an error origin ordinal outside the enum's range, is
        // rethrown as IllegalArgumentException.
        try {
            id = (Long) pParcel.readValue(Long.class.getClassLoader());
            // A byte of -1, written for a null flag, matches neither branch and leaves edited
            // null.
            byte editedByte = pParcel.readByte();
            if (editedByte == 0) {
                edited = Boolean.FALSE;
            } else if (editedByte == 1) {
                edited = Boolean.TRUE;
            }
            int errorOriginInt = pParcel.readInt();
            // -1 marks a missing origin. Otherwise the value is an ordinal, so 2 becomes the third
            // SyncErrorOrigin constant.
            if (errorOriginInt > -1) {
                errorOrigin = SyncErrorOrigin.values()[errorOriginInt];
            }

            String error = pParcel.readString();
            // "-" is the placeholder the writer uses for a null message, so it maps back to null
            // here.
            if (!error.equals("-")) {
                errorMsg = error;
            }

            String errorVersionAux = pParcel.readString();
            if (!errorVersionAux.equals("-")) {
                errorVersion = errorVersionAux;
            }

            // The date travels as epoch milliseconds or as a null value.
            Long dateMobileInTime = (Long) pParcel.readValue(Long.class.getClassLoader());
            if (dateMobileInTime != null) {
                dateMobileIn = new Date(dateMobileInTime);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Does a cheap clone without children.
     *
     * @return a cheap clone of this object.
     */
    @Override
    public EldEventTemp clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same Date and other
            // referenced objects with this instance.
            EldEventTemp eldEvent = (EldEventTemp) super.clone();
            // Clearing the id leaves the copy without a database identity.
            eldEvent.setId(null);
            return eldEvent;
        } catch (CloneNotSupportedException e) {
            // We should have been supported, throw this as runtime.
            throw new RuntimeException(e);
        }
    }

    public Date getDateMobileIn() {
        return dateMobileIn;
    }

    public Boolean getEdited() {
        return edited;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SyncErrorOrigin getErrorOrigin() {
        return errorOrigin;
    }

    public String getErrorVersion() {
        return errorVersion;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isTemp() {
        return true;
    }

    public void setDateMobileIn(Date pDateMobileIn) {
        dateMobileIn = pDateMobileIn;
    }

    public void setEdited(Boolean pEdited) {
        edited = pEdited;
    }

    public void setErrorMsg(String pErrorMsg) {
        errorMsg = pErrorMsg;
    }

    public void setErrorOrigin(SyncErrorOrigin pErrorOrigin) {
        errorOrigin = pErrorOrigin;
    }

    public void setErrorVersion(String pErrorVersion) {
        errorVersion = pErrorVersion;
    }

    @Override
    public void setId(Long pId) {
        id = pId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order below must match the Parcel constructor exactly, after the base class
        // data.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        if (edited == null) {
            dest.writeByte((byte) -1);
        } else {
            dest.writeByte((byte) (edited ? 1 : 0));
        }
        if (errorOrigin != null) {
            dest.writeInt(errorOrigin.ordinal());
        } else {
            dest.writeInt(-1);
        }
        if (errorMsg != null) {
            dest.writeString(getErrorMsg());
        } else {
            dest.writeString("-");
        }
        if (errorVersion != null) {
            dest.writeString(errorVersion);
        } else {
            dest.writeString("-");
        }
        // Written as a nullable Long so the reader can tell a missing date apart from a real
        // timestamp.
        dest.writeValue(dateMobileIn == null ? null : Long.valueOf(dateMobileIn.getTime()));
    }

    /**
     * Accumulates values on one entity through chained calls. Any order works except that userId
     * must be set before coDriverId.
     */
    public static class Builder {

        private EldEventTemp entity;

        public Builder() {
            entity = new EldEventTemp();
        }

        public Builder accountId(Long pAccountId) {
            entity.setAccountId(pAccountId);
            return this;

        }

        public EldEventTemp build() {
            // A fresh entity is swapped in, so later calls don't change the instance already
            // returned and the builder can be reused.
            EldEventTemp result = entity;
            entity = new EldEventTemp();
            return result;
        }

        public Builder coDriverId(Long pCoDriverId) {
            // The driver can't be their own co-driver
            if (pCoDriverId == null || pCoDriverId.longValue() != entity.getUserId().longValue()) {
                entity.setCoDriverId(pCoDriverId);
            }
            return this;
        }

        public Builder code(EldEventCode pEventCode) {
            // Stores the enum's numeric code through the Integer overload.
            return code(pEventCode.getCode());
        }

        public Builder code(Integer pEventCode) {
            entity.setEventCode(pEventCode);
            return this;
        }

        public Builder commentAnnotation(String pCommentAnnotation) {
            entity.setCommentAnnotation(pCommentAnnotation);
            return this;

        }

        public Builder dateCertified(Date pDateCertified) {
            entity.setDateCertified(pDateCertified);
            return this;

        }

        public Builder dateOccurrence(Date pDateOccurrence) {
            entity.setDateOccurrence(pDateOccurrence);
            return this;

        }

        public Builder driversLocationDescription(String pDriversLocationDescription) {
            entity.setDriversLocationDescription(pDriversLocationDescription);
            return this;

        }

        public Builder manualVin(Boolean pManualVin) {
            entity.setManualVin(pManualVin);
            return this;

        }

        public Builder powerUnitNumber(String pPowerUnitNumber) {
            entity.setPowerUnitNumber(pPowerUnitNumber);
            return this;

        }

        public Builder sessionData(SessionDataTO pSessionData) {
            // The user id is set first so that the check in coDriverId can compare against it.
            return userId(pSessionData.getUserId())
                    .coDriverId(pSessionData.getCoDriverId())
                    .vehicleId(pSessionData.getVehicleId())
                    .powerUnitNumber(pSessionData.getPowerUnitNumber())
                    .accountId(pSessionData.getAccountId());

        }

        public Builder type(EldEventType pEventType) {
            // Stores the type's numeric code, not the enum itself.
            entity.setEventType(pEventType.getCode());
            return this;

        }

        public Builder userId(Long pUserId) {
            entity.setUserId(pUserId);
            return this;

        }

        public Builder vehicleId(Long pVehicleId) {
            entity.setVehicleId(pVehicleId);
            return this;

        }
    }
}
