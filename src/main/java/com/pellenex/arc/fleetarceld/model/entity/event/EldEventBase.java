/*
 * Holds the data shared by every event record (times, device, vehicle and driver ids, location,
 * odometer and engine-hour readings, status flags) and converts it to and from an Android Parcel.
 * Setters and getters carry the raw fields. The getFormatted methods derive strings from those
 * fields: they cut text to fixed lengths, floor hours to one decimal, convert meters to whole
 * miles, and hide engine hours and odometers when personal-use privacy applies. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, with placeholder values
 * standing for null. compareTo sorts events newest first, and copy merges another event's fields
 * into this one.
 */
package com.pellenex.arc.fleetarceld.model.entity.event;

import android.os.Parcel;

import app.ui.DistanceUtils;

import com.pellenex.arc.fleetarceld.model.entity.ParcelableBaseEntity;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import app.util.FileUtil;

/**
 * A subclass that restores itself through the Parcel constructor reads the base fields first,
 * because super(in) runs before any subclass code, so its writeToParcel must write the base fields
 * before its own.
 */
public abstract class EldEventBase implements ParcelableBaseEntity, Comparable<EldEventBase> {

    /**
     * This is the sort key in compareTo; writeToParcel and compareTo read it without a null check,
     * so it must be set before an event is written or sorted.
     */
    private Date dateOccurrence;
    /**
     * Written as 0 when null and restored only when the value read is non-zero, so a date at epoch
     * zero comes back as null.
     */
    private Date dateDriver;
    /**
     * deviceId, deviceKey, vehicleId, accountId, userId, coDriverId and timezoneId all use 0 as
     * the Parcel null placeholder and are restored only when positive, so a stored 0 or a negative
     * id becomes null after a round trip.
     */
    private Long deviceId;
    private Integer deviceKey;
    private Long vehicleId;
    private Long accountId;
    /**
     * Compared with the personal-use code in isPersonalUsePrivacy, tested for 1 or 2 in
     * isSpecialCondition, and passed to the coordinate formatter. Its Parcel placeholder is -1, so
     * any value of 0 or more survives a round trip.
     */
    private Integer specialCondition;

    //user info for every event.
    private Long userId;
    private Long coDriverId;
    private Long timezoneId;

    /**
     * getFormattedCommentAnnotation cuts this to 60 characters. Like every String field here it is
     * written as "-" when null, so a real value of "-" is restored as null.
     */
    private String commentAnnotation;
    private Date dateCertified;
    private String driversLocationDescription;
    /**
     * The formatter converts this with DistanceUtils.metersToMiles, so it holds meters; -1 marks
     * null in the Parcel, and any negative value read back becomes null.
     */
    private Long distanceSinceLastValidCoordinates;
    /**
     * eventType and eventCode together select an EldEventCode in getEldEventCode; both use -1 as
     * the Parcel null placeholder.
     */
    private Integer eventType;
    private Integer recordStatus;
    private Integer eventCode;

    private String powerUnitNumber;

    private Boolean manualVin;
    private Integer eventSource;
    private Date dateVersion;
    /**
     * Engine hours travel through the Parcel as BigDecimal.toString text and are rebuilt with new
     * BigDecimal, which gives back the same value and scale.
     */
    private BigDecimal engineHours;
    private String eventDataCheckValue;

    /**
     * getLocation uses geoLocation ahead of driversLocationDescription, and copy takes latitude
     * and longitude only when the source's geoLocation is non-empty.
     */
    private String geoLocation;
    private String latitude;
    private String longitude;

    private String shippingDocument;
    /**
     * Kept as text; getFormattedTimeZoneOffsetFromUTC only pads values that are a single character
     * long.
     */
    private String timeZoneOffsetFromUTC;

    private String trailerNumber;

    /**
     * Both odometers hold meters and are turned into whole miles when formatted. Their Parcel
     * placeholder is -1, so 0 survives a round trip while negative values become null.
     */
    private Long vehicleOdometer;
    private Long totalOdometer;
    private BigDecimal totalEngineHours;

    /**
     * These nullable flags, like manualVin and valid, are written as the bytes -1, 0 and 1 for
     * null, false and true; on reading, any byte other than 0 or 1 leaves the field null.
     */
    private Boolean dataDiagnosticEventIndicatorStatus;
    private Boolean malfunctionIndicatorStatus;
    private String malfunctionDiagnosticCode;

    private Integer recordOrigin;
    /**
     * Breaks ties in compareTo and feeds getFormattedSequenceId; -1 marks null in the Parcel, so 0
     * is kept on reading.
     */
    private Long sequenceId;

    private Boolean valid;
    /**
     * Five miles expressed in meters, computed once by DistanceUtils when the class is
     * initialized.
     */
    public static final long LIMIT_IN_METERS_TO_GEO_LOCALIZATION
            = DistanceUtils.milesToMeters(5L);

    /**
     * Character limits used by the getFormatted text methods; the comment limit also caps
     * driversLocationDescription.
     */
    private static final int MAX_COMMENT_ANNOTATION = 60;
    private static final int MAX_TRAILER_NUMBER = 32;
    private static final int MAX_SHIPPING_DOCUMENT_NUMBER = 40;


    /**
     * Leaves every field null; callers fill it through the setters, and dateOccurrence must be set
     * before writeToParcel or compareTo is used.
     */
    public EldEventBase() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them and turns each placeholder
     * back into null. Reordering, or adding a field on one side only, shifts every later read and
     * builds a corrupted object.
     */
    public EldEventBase(Parcel in) {
        try {
            // No placeholder check here, because writeToParcel always writes a real time for this
            // field.
            this.dateOccurrence = new Date(in.readLong());

            long dateDriver = in.readLong();
            if (dateDriver != 0) {
                this.dateDriver = new Date(dateDriver);
            }

            long deviceId = in.readLong();
            if (deviceId > 0) {
                this.deviceId = deviceId;
            }

            int deviceKey = in.readInt();
            if (deviceKey > 0) {
                this.deviceKey = deviceKey;
            }

            long vehicleId = in.readLong();
            if (vehicleId > 0) {
                this.vehicleId = vehicleId;
            }

            long accountId = in.readLong();
            if (accountId > 0) {
                this.accountId = accountId;
            }

            int specialCondition = in.readInt();
            // Unlike the id fields above, a value of 0 is kept here; only the -1 placeholder or
            // lower becomes null.
            if (specialCondition > -1) {
                this.specialCondition = specialCondition;
            }

            long userId = in.readLong();
            if (userId > 0) {
                this.userId = userId;
            }

            long coDriverId = in.readLong();
            if (coDriverId > 0) {
                this.coDriverId = coDriverId;
            }

            long timezoneId = in.readLong();
            if (timezoneId > 0) {
                this.timezoneId = timezoneId;
            }

            // If readString returns null here, as it does for a null string in the Parcel, equals
            // throws and the catch at the end wraps the failure.
            String commentAnnotation = in.readString();
            if (!commentAnnotation.equals("-")) {
                this.commentAnnotation = commentAnnotation;
            }

            long dateCertified = in.readLong();
            if (dateCertified > 0) {
                this.dateCertified = new Date(dateCertified);
            }

            String driversLocationDescription = in.readString();
            if (!driversLocationDescription.equals("-")) {
                this.driversLocationDescription = driversLocationDescription;
            }

            long distanceSinceLastValidCoordinates = in.readLong();
            if (distanceSinceLastValidCoordinates > -1) {
                this.distanceSinceLastValidCoordinates = distanceSinceLastValidCoordinates;
            }

            int eventType = in.readInt();
            if (eventType > -1) {
                this.eventType = eventType;
            }

            int recordStatus = in.readInt();
            if (recordStatus > -1) {
                this.recordStatus = recordStatus;
            }

            String powerUnitNumber = in.readString();
            if (!powerUnitNumber.equals("-")) {
                this.powerUnitNumber = powerUnitNumber;
            }

            int eventCode = in.readInt();
            if (eventCode > -1) {
                this.eventCode = eventCode;
            }

            int eventSource = in.readInt();
            if (eventSource > -1) {
                this.eventSource = eventSource;
            }

            long dateVersion = in.readLong();
            if (dateVersion > 0) {
                this.dateVersion = new Date(dateVersion);
            }

            // new BigDecimal throws NumberFormatException for text that is not a decimal number;
            // the catch below turns that into IllegalArgumentException.
            String engineHours = in.readString();
            if (!engineHours.equals("-")) {
                this.engineHours = new BigDecimal(engineHours);
            }

            String eventDataCheckValue = in.readString();
            if (!eventDataCheckValue.equals("-")) {
                this.eventDataCheckValue = eventDataCheckValue;
            }

            String geoLocation = in.readString();
            if (!geoLocation.equals("-")) {
                this.geoLocation = geoLocation;
            }

            String latitude = in.readString();
            if (!latitude.equals("-")) {
                this.latitude = latitude;
            }

            String longitude = in.readString();
            if (!longitude.equals("-")) {
                this.longitude = longitude;
            }

            // The byte -1, or any byte other than 0 or 1, leaves the Boolean null.
            byte dataDiagnosticEventIndicatorAux = in.readByte();
            if (dataDiagnosticEventIndicatorAux == 0) {
                this.dataDiagnosticEventIndicatorStatus = false;
            } else if (dataDiagnosticEventIndicatorAux == 1) {
                this.dataDiagnosticEventIndicatorStatus = true;
            }

            byte malfunctionIndicatorAus = in.readByte();
            if (malfunctionIndicatorAus == 0) {
                this.malfunctionIndicatorStatus = false;
            } else if (malfunctionIndicatorAus == 1) {
                this.malfunctionIndicatorStatus = true;
            }

            String malfunctionDiagnosticCode = in.readString();
            if (!malfunctionDiagnosticCode.equals("-")) {
                this.malfunctionDiagnosticCode = malfunctionDiagnosticCode;
            }

            int recordOrigin = in.readInt();
            if (recordOrigin > -1) {
                this.recordOrigin = recordOrigin;
            }

            // As with the odometers, 0 is a kept value and only negative numbers are treated as
            // missing.
            long sequenceId = in.readLong();
            if (sequenceId > -1) {
                this.sequenceId = sequenceId;
            }

            String shippingDocument = in.readString();
            if (!shippingDocument.equals("-")) {
                this.shippingDocument = shippingDocument;
            }

            String timeZoneOffsetFromUTC = in.readString();
            if (!timeZoneOffsetFromUTC.equals("-")) {
                this.timeZoneOffsetFromUTC = timeZoneOffsetFromUTC;
            }

            String trailerNumber = in.readString();
            if (!trailerNumber.equals("-")) {
                this.trailerNumber = trailerNumber;
            }

            long vehicleOdometer = in.readLong();
            if (vehicleOdometer > -1) {
                this.vehicleOdometer = vehicleOdometer;
            }

            long totalOdometer = in.readLong();
            if (totalOdometer > -1) {
                this.totalOdometer = totalOdometer;
            }

            // Parsed the same way as engineHours, so malformed text ends in the same
            // IllegalArgumentException.
            String totalEngineHours = in.readString();
            if (!totalEngineHours.equals("-")) {
                this.totalEngineHours = new BigDecimal(totalEngineHours);
            }

            byte manualVinAux = in.readByte();
            if (manualVinAux == 0) {
                this.manualVin = false;
            } else if (manualVinAux == 1) {
                this.manualVin = true;
            }

            // This is the last value read, matching the last value writeToParcel writes.
            byte validAux = in.readByte();
            if (validAux == 0) {
                this.valid = false;
            } else if (validAux == 1) {
                this.valid = true;
            }
        } catch (Exception e) {
            // Any failure while reading, such as malformed number text or a null string, surfaces
            // as IllegalArgumentException that wraps the original exception.
            throw new IllegalArgumentException(e);
        }
    }

    public Long getAccountId() {
        return accountId;
    }

    public Long getCoDriverId() {
        return coDriverId;
    }

    public String getCommentAnnotation() {
        return commentAnnotation;
    }

    public Boolean getDataDiagnosticEventIndicatorStatus() {
        return dataDiagnosticEventIndicatorStatus;
    }

    public Date getDateCertified() {
        return dateCertified;
    }

    public Date getDateDriver() {
        return dateDriver;
    }

    public Date getDateOccurrence() {
        return dateOccurrence;
    }

    public Date getDateVersion() {
        return dateVersion;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public Integer getDeviceKey() { return deviceKey; }

    public Long getDistanceSinceLastValidCoordinates() {
        return distanceSinceLastValidCoordinates;
    }

    public String getDriversLocationDescription() {
        return driversLocationDescription;
    }

    /**
     * Looks up the enum by the pair of eventType and eventCode; the result for an unknown or null
     * pair depends on EldEventCode.getByCode.
     */
    public EldEventCode getEldEventCode() {
        return EldEventCode.getByCode(this.getEventType(), this.getEventCode());
    }

    /**
     * Maps the stored recordOrigin integer to its enum through EldEventRecordOrigin.getByCode.
     */
    public EldEventRecordOrigin getEldEventRecordOrigin() {
        return EldEventRecordOrigin.getByCode(this.getRecordOrigin());
    }

    public BigDecimal getEngineHours() {
        return engineHours;
    }

    /**
     * The base returns null for the error message, origin and version; these public methods can be
     * overridden by a subclass.
     */
    public String getErrorMsg() {
        return null;
    }

    public SyncErrorOrigin getErrorOrigin() {
        return null;
    }

    public String getErrorVersion() {
        return null;
    }

    public Integer getEventCode() {
        return eventCode;
    }

    public String getEventDataCheckValue() {
        return eventDataCheckValue;
    }

    public Integer getEventSource() {
        return eventSource;
    }

    public Integer getEventType() {
        return eventType;
    }

    /**
     * Returns the annotation cut to its first 60 characters, so a 75-character comment loses its
     * last 15; null and shorter text come back unchanged.
     */
    public String getFormattedCommentAnnotation() {
        if(getCommentAnnotation() != null && getCommentAnnotation().length() > MAX_COMMENT_ANNOTATION)
            return getCommentAnnotation().substring(0, MAX_COMMENT_ANNOTATION);
        return getCommentAnnotation();
    }

    /**
     * Null or negative distances give null. Otherwise the meter value goes through
     * DistanceUtils.metersToMiles and is printed as a whole number with Long.toString.
     */
    public String getFormattedDistanceSinceLastValidCoordinates() {
        if (getDistanceSinceLastValidCoordinates() == null || getDistanceSinceLastValidCoordinates() < 0L) {
            return null;
        }
        return Long.toString(DistanceUtils.metersToMiles(getDistanceSinceLastValidCoordinates()));
    }

    /**
     * Uses the same 60-character limit as the comment annotation.
     */
    public String getFormattedDriversLocationDescription() {
        if(getDriversLocationDescription() != null && getDriversLocationDescription().length() > MAX_COMMENT_ANNOTATION)
            return getDriversLocationDescription().substring(0, MAX_COMMENT_ANNOTATION);
        return getDriversLocationDescription();
    }

    /**
     * Returns null when there are no engine hours or when personal-use privacy applies. Otherwise
     * it floors to one decimal, so 1234.567 gives "1234.5", 12 gives "12.0" and -2.35 gives
     * "-2.4".
     */
    public String getFormattedEngineHours() {
        if (getEngineHours() == null ||
                isPersonalUsePrivacy()) {
            return null;
        }
        return getEngineHours().setScale(1, RoundingMode.FLOOR).toString();
    }

    /**
     * Both coordinates are formatted by FileUtil.formatCoordinate, which also receives
     * specialCondition.
     */
    public String getFormattedLatitude() {
        return FileUtil.formatCoordinate(getLatitude(), getSpecialCondition());
    }

    public String getFormattedLongitude() {
        return FileUtil.formatCoordinate(getLongitude(), getSpecialCondition());
    }

    /**
     * Takes the id modulo 65535 and prints it as upper-case hex, so 255 gives "FF", 70000 gives
     * 4465 and prints as "1171", and 65535 itself gives "0".
     */
    public String getFormattedSequenceId() {
        if(getSequenceId() == null) {
            return null;
        }
        return Long.toHexString(getSequenceId() % 65535L).toUpperCase();
    }

    /**
     * Cuts the shipping document to 40 characters; null passes through.
     */
    public String getFormattedShippingDocument() {
        if(getShippingDocument() != null && getShippingDocument().length() > MAX_SHIPPING_DOCUMENT_NUMBER) {
            return getShippingDocument().substring(0, MAX_SHIPPING_DOCUMENT_NUMBER);
        }
        return getShippingDocument();
    }

    /**
     * Pads a one-character offset with a leading zero, so "5" becomes "05". Null returns null, and
     * empty or longer strings such as "-5" or "10" are returned unchanged.
     */
    public String getFormattedTimeZoneOffsetFromUTC() {
        if(getTimeZoneOffsetFromUTC() != null && getTimeZoneOffsetFromUTC().length() == 1) {
            return "0" + getTimeZoneOffsetFromUTC();
        } else if(getTimeZoneOffsetFromUTC() == null) {
            return null;
        } else
            return getTimeZoneOffsetFromUTC();
    }

    /**
     * Follows the same null and privacy rules and the same one-decimal floor as
     * getFormattedEngineHours.
     */
    public String getFormattedTotalEngineHours() {
        if(getTotalEngineHours() == null || isPersonalUsePrivacy()) {
            return null;
        }

        return getTotalEngineHours().setScale(1, RoundingMode.FLOOR).toString();
    }

    /**
     * Hidden when personal-use privacy applies; otherwise meters are converted to whole miles.
     */
    public String getFormattedTotalOdometer() {
        if(getTotalOdometer() == null || isPersonalUsePrivacy()) {
            return null;
        }
        return Long.toString(DistanceUtils.metersToMiles(getTotalOdometer()));
    }

    /**
     * Cuts the trailer number to 32 characters; null passes through.
     */
    public String getFormattedTrailerNumber() {
        if(getTrailerNumber() != null && getTrailerNumber().length() > MAX_TRAILER_NUMBER) {
            return getTrailerNumber().substring(0, MAX_TRAILER_NUMBER);
        }
        return getTrailerNumber();
    }

    /**
     * Uses the same privacy rule and meters-to-miles conversion as the total odometer.
     */
    public String getFormattedVehicleOdometer() {
        if(getVehicleOdometer() == null || isPersonalUsePrivacy()) {
            return null;
        }
        return Long.toString(DistanceUtils.metersToMiles(getVehicleOdometer()));
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Prefers geoLocation and falls back to the driver's description when geoLocation is null or
     * empty; the result is null if both are missing.
     */
    public String getLocation() {
        if(StringUtils.isEmpty(getGeoLocation())) {
            return getDriversLocationDescription();
        }
        return getGeoLocation();
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMalfunctionDiagnosticCode() {
        return malfunctionDiagnosticCode;
    }

    public Boolean getMalfunctionIndicatorStatus() {
        return malfunctionIndicatorStatus;
    }

    public Boolean getManualVin() {
        return manualVin;
    }

    public String getPowerUnitNumber() {
        return powerUnitNumber;
    }

    public Integer getRecordOrigin() {
        return recordOrigin;
    }

    public Integer getRecordStatus() {
        return recordStatus;
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    public String getShippingDocument() {
        return shippingDocument;
    }

    public Integer getSpecialCondition() { return specialCondition; }

    public String getTimeZoneOffsetFromUTC() {
        return timeZoneOffsetFromUTC;
    }

    public Long getTimezoneId() {
        return timezoneId;
    }

    public BigDecimal getTotalEngineHours() {
        return totalEngineHours;
    }

    public Long getTotalOdometer() {
        return totalOdometer;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public Long getUserId() {
        return userId;
    }

    public Boolean getValid() {
        return valid;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public Long getVehicleOdometer() {
        return vehicleOdometer;
    }

    /**
     * True only when specialCondition equals the personal-use event code and the event type is not
     * the engine type; the engine-hour and odometer formatters then return null.
     */
    public boolean isPersonalUsePrivacy() {
        return (this.getSpecialCondition() != null && this.getSpecialCondition() == EldEventCode.PERSONAL_USE.getCode()
                && this.getEventType() != EldEventType.ENGINE.getCode());
    }

    /**
     * True only for the special condition values 1 and 2; null and every other value give false.
     */
    public boolean isSpecialCondition() {
        return (this.getSpecialCondition() != null
                && (this.getSpecialCondition() == 1
                || this.getSpecialCondition() == 2));
    }

    /**
     * Each concrete subclass supplies this flag.
     */
    public abstract boolean isTemp();

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCoDriverId(Long coDriverId) {
        this.coDriverId = coDriverId;
    }

    public void setCommentAnnotation(String commentAnnotation) {
        this.commentAnnotation = commentAnnotation;
    }

    public void setDataDiagnosticEventIndicatorStatus(Boolean dataDiagnosticEventIndicatorStatus) {
        this.dataDiagnosticEventIndicatorStatus = dataDiagnosticEventIndicatorStatus;
    }

    public void setDateCertified(Date dateCertified) {
        this.dateCertified = dateCertified;
    }

    public void setDateDriver(Date dateDriver) {
        this.dateDriver = dateDriver;
    }

    public void setDateOccurrence(Date dateOccurrence) {
        this.dateOccurrence = dateOccurrence;
    }

    public void setDateVersion(Date dateVersion) {
        this.dateVersion = dateVersion;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceKey(Integer deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDistanceSinceLastValidCoordinates(Long distanceSinceLastValidCoordinates) {
        this.distanceSinceLastValidCoordinates = distanceSinceLastValidCoordinates;
    }

    public void setDriversLocationDescription(String driversLocationDescription) {
        this.driversLocationDescription = driversLocationDescription;
    }

    public void setEngineHours(BigDecimal engineHours) {
        this.engineHours = engineHours;
    }

    public void setEventCode(Integer eventCode) { this.eventCode = eventCode; }

    public void setEventDataCheckValue(String eventDataCheckValue) { this.eventDataCheckValue = eventDataCheckValue; }

    public void setEventSource(Integer eventSource) {
        this.eventSource = eventSource;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMalfunctionDiagnosticCode(String malfunctionDiagnosticCode) {
        this.malfunctionDiagnosticCode = malfunctionDiagnosticCode;
    }

    public void setMalfunctionIndicatorStatus(Boolean malfunctionIndicatorStatus) {
        this.malfunctionIndicatorStatus = malfunctionIndicatorStatus;
    }

    public void setManualVin(Boolean manualVin) {
        this.manualVin = manualVin;
    }

    public void setPowerUnitNumber(String powerUnitNumber) {
        this.powerUnitNumber = powerUnitNumber;
    }

    public void setRecordOrigin(Integer recordOrigin) {
        this.recordOrigin = recordOrigin;
    }

    public void setRecordStatus(Integer recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setSequenceId(Long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setShippingDocument(String shippingDocument) {
        this.shippingDocument = shippingDocument;
    }

    public void setSpecialCondition(Integer specialCondition) { this.specialCondition = specialCondition; }

    public void setTimeZoneOffsetFromUTC(String timeZoneOffsetFromUTC) { this.timeZoneOffsetFromUTC = timeZoneOffsetFromUTC; }

    public void setTimezoneId(Long timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTotalEngineHours(BigDecimal totalEngineHours) {
        this.totalEngineHours = totalEngineHours;
    }

    public void setTotalOdometer(Long totalOdometer) {
        this.totalOdometer = totalOdometer;
    }

    public void setTrailerNumber(String trailerNumber) { this.trailerNumber = trailerNumber; }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleOdometer(Long vehicleOdometer) {
        this.vehicleOdometer = vehicleOdometer;
    }

     /*-----------------------END-All getters-setters---------------------------*/

    // newest first; ties on the occurrence date are ordered by sequence id, also descending
    @Override
    public int compareTo(EldEventBase otherEldEventData) {
        int value;
        final int BEFORE = -1;
        final int EQUAL = 0;
        // The arguments are swapped against the usual order, which puts later dates first: if this
        // event is at 10:00 and the other at 11:00 the result is positive, so this one sorts
        // after. Both dateOccurrence values must be non-null.
        value = otherEldEventData.getDateOccurrence().compareTo(this.getDateOccurrence());
        if (value == EQUAL) {
            // When either sequence id is null the two events count as equal, so a stable sort
            // keeps their existing order.
            if (otherEldEventData.getSequenceId() != null && this.getSequenceId() != null) {
                // Also swapped, so the higher sequence id sorts first among events at the same
                // instant; only the sign of the result matters to callers.
                value = otherEldEventData.getSequenceId().compareTo(this.getSequenceId());
                if (value == EQUAL) {
                    return EQUAL;
                } else if (value == BEFORE) {
                    return value;
                } else if (value > BEFORE) {
                    return value;
                } else {
                    return value;
                }
            } else {
                return EQUAL;
            }
        } else if (value == BEFORE) {
            return value;
        } else if (value > BEFORE) {
            return value;
        }
        return value;
    }

    public void copy(EldEventBase eldEventBase) {
        // Overwrites these fields with the source's values, nulls included, so a null in the
        // source clears the field here. The source must be non-null, and dateOccurrence, when
        // copied, becomes the same Date object in both events.
        this.setAccountId(eldEventBase.getAccountId());
        this.setCoDriverId(eldEventBase.getCoDriverId());
        this.setDataDiagnosticEventIndicatorStatus(eldEventBase.getDataDiagnosticEventIndicatorStatus());
        this.setDeviceId(eldEventBase.getDeviceId());
        this.setDistanceSinceLastValidCoordinates(eldEventBase.getDistanceSinceLastValidCoordinates());
        this.setEngineHours(eldEventBase.getEngineHours());
        this.setEventType(eldEventBase.getEventType());
        this.setGeoLocation(eldEventBase.getGeoLocation());
        this.setMalfunctionIndicatorStatus(eldEventBase.getMalfunctionIndicatorStatus());
        this.setManualVin(eldEventBase.getManualVin());
        this.setDeviceKey(eldEventBase.getDeviceKey());
        this.setPowerUnitNumber(eldEventBase.getPowerUnitNumber());
        this.setShippingDocument(eldEventBase.getShippingDocument());
        this.setTimezoneId(eldEventBase.getTimezoneId());
        this.setTotalEngineHours(eldEventBase.getTotalEngineHours());
        this.setTotalOdometer(eldEventBase.getTotalOdometer());
        this.setTrailerNumber(eldEventBase.getTrailerNumber());
        this.setUserId(eldEventBase.getUserId());
        this.setVehicleId(eldEventBase.getVehicleId());
        this.setVehicleOdometer(eldEventBase.getVehicleOdometer());
        this.setEventSource(eldEventBase.getEventSource());

        // Coordinates move only together with a non-empty geoLocation; otherwise this event keeps
        // its own latitude and longitude even though its geoLocation was just replaced.
        if(StringUtils.isNotEmpty(eldEventBase.getGeoLocation())) {
            this.setLatitude(eldEventBase.getLatitude());
            this.setLongitude(eldEventBase.getLongitude());
        }

        // These three are filled only when still null here, so values already set on this event
        // take priority. copy leaves dateDriver, specialCondition, commentAnnotation,
        // dateCertified, recordStatus, dateVersion, eventDataCheckValue,
        // malfunctionDiagnosticCode, recordOrigin, sequenceId, timeZoneOffsetFromUTC and valid
        // unchanged.
        if(this.getDateOccurrence() == null) this.setDateOccurrence(eldEventBase.getDateOccurrence());
        if(this.getEventCode() == null) this.setEventCode(eldEventBase.getEventCode());
        if(this.getDriversLocationDescription() == null) this.setDriversLocationDescription(eldEventBase.getDriversLocationDescription());

    }

    /*----------------START---Interface ParcelableBaseEntity implementation--------------------*/
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flag mask is 0.
        return 0;
    }

    // null values are written as placeholders: 0 or -1 for numbers, "-" for strings, -1 for booleans
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // No null check: a null dateOccurrence throws NullPointerException here before anything is
        // written. The order of the writes below must match the reads in the Parcel constructor
        // exactly.
        dest.writeLong(dateOccurrence.getTime());
        if (dateDriver != null) {
            dest.writeLong(dateDriver.getTime());
        } else {
            // 0 is the null placeholder for dates and ids, and the reader restores those only when
            // the value is non-zero or positive.
            dest.writeLong(0);
        }

        if (deviceId != null) {
            dest.writeLong(deviceId);
        } else {
            dest.writeLong(0);
        }

        if (deviceKey != null) {
            dest.writeInt(deviceKey);
        } else {
            dest.writeInt(0);
        }

        if (vehicleId != null) {
            dest.writeLong(vehicleId);
        } else {
            dest.writeLong(0);
        }

        if (accountId != null) {
            dest.writeLong(accountId);
        } else {
            dest.writeLong(0);
        }

        if (specialCondition != null) {
            dest.writeInt(specialCondition);
        } else {
            // The placeholder is -1 rather than 0 because the reader keeps 0 as a real value for
            // this field.
            dest.writeInt(-1);
        }

        if (userId != null) {
            dest.writeLong(userId);
        } else {
            dest.writeLong(0);
        }

        if (coDriverId != null) {
            dest.writeLong(coDriverId);
        } else {
            dest.writeLong(0);
        }

        if (timezoneId != null) {
            dest.writeLong(timezoneId);
        } else {
            dest.writeLong(0);
        }

        if (commentAnnotation != null) {
            dest.writeString(commentAnnotation);
        } else {
            // "-" is the null placeholder for every String field, so a real value of "-" comes
            // back as null.
            dest.writeString("-");
        }

        if (dateCertified != null) {
            dest.writeLong(dateCertified.getTime());
        } else {
            dest.writeLong(0);
        }

        if (driversLocationDescription != null) {
            dest.writeString(driversLocationDescription);
        } else {
            dest.writeString("-");
        }

        if (distanceSinceLastValidCoordinates != null) {
            dest.writeLong(distanceSinceLastValidCoordinates);
        } else {
            // -1 marks null here, matching the reader's test that keeps only values above -1.
            dest.writeLong(-1);
        }

        if (eventType != null) {
            dest.writeInt(eventType);
        } else {
            dest.writeInt(-1);
        }

        if (recordStatus != null) {
            dest.writeInt(recordStatus);
        } else {
            dest.writeInt(-1);
        }

        if (powerUnitNumber != null) {
            dest.writeString(powerUnitNumber);
        } else {
            dest.writeString("-");
        }

        if (eventCode != null) {
            dest.writeInt(eventCode);
        } else {
            dest.writeInt(-1);
        }

        if (eventSource != null) {
            dest.writeInt(eventSource);
        } else {
            dest.writeInt(-1);
        }

        if (dateVersion != null) {
            dest.writeLong(dateVersion.getTime());
        } else {
            dest.writeLong(0);
        }

        if (engineHours != null) {
            // Written as text because Parcel has no BigDecimal writer; the reader parses it back
            // with new BigDecimal.
            dest.writeString(engineHours.toString());
        } else {
            dest.writeString("-");
        }

        if (eventDataCheckValue != null) {
            dest.writeString(eventDataCheckValue);
        } else {
            dest.writeString("-");
        }

        if (geoLocation != null) {
            dest.writeString(geoLocation);
        } else {
            dest.writeString("-");
        }

        if (latitude != null) {
            dest.writeString(latitude);
        } else {
            dest.writeString("-");
        }

        if (longitude != null) {
            dest.writeString(longitude);
        } else {
            dest.writeString("-");
        }


        // Three-state byte: -1 for null, 0 for false and 1 for true; the reader maps only 0 and 1
        // back to a value.
        if (dataDiagnosticEventIndicatorStatus == null) {
            dest.writeByte((byte) -1);
        } else if (dataDiagnosticEventIndicatorStatus == false) {
            dest.writeByte((byte) 0);
        } else if (dataDiagnosticEventIndicatorStatus == true) {
            dest.writeByte((byte) 1);
        }

        if (malfunctionIndicatorStatus == null) {
            dest.writeByte((byte) -1);
        } else if (malfunctionIndicatorStatus == false) {
            dest.writeByte((byte) 0);
        } else if (malfunctionIndicatorStatus == true) {
            dest.writeByte((byte) 1);
        }

        if (malfunctionDiagnosticCode != null) {
            dest.writeString(malfunctionDiagnosticCode);
        } else {
            dest.writeString("-");
        }

        if (recordOrigin != null) {
            dest.writeInt(recordOrigin);
        } else {
            dest.writeInt(-1);
        }

        if (sequenceId != null) {
            dest.writeLong(sequenceId);
        } else {
            dest.writeLong(-1);
        }

        if (shippingDocument != null) {
            dest.writeString(shippingDocument);
        } else {
            dest.writeString("-");
        }

        if (timeZoneOffsetFromUTC != null) {
            dest.writeString(timeZoneOffsetFromUTC);
        } else {
            dest.writeString("-");
        }

        if (trailerNumber != null) {
            dest.writeString(trailerNumber);
        } else {
            dest.writeString("-");
        }

        if (vehicleOdometer != null) {
            dest.writeLong(vehicleOdometer);
        } else {
            dest.writeLong(-1);
        }

        if (totalOdometer != null) {
            dest.writeLong(totalOdometer);
        } else {
            dest.writeLong(-1);
        }

        if (totalEngineHours != null) {
            dest.writeString(totalEngineHours.toString());
        } else {
            dest.writeString("-");
        }

        // manualVin and valid come last, matching the last two reads in the constructor.
        if (manualVin == null) {
            dest.writeByte((byte) -1);
        } else if (manualVin == false) {
            dest.writeByte((byte) 0);
        } else if (manualVin == true) {
            dest.writeByte((byte) 1);
        }

        if (valid == null) {
            dest.writeByte((byte) -1);
        } else if (valid == false) {
            dest.writeByte((byte) 0);
        } else if (valid == true) {
            dest.writeByte((byte) 1);
        }
    }
    /*----------------END----Interface ParcelableBaseEntity implementation--------------------*/


}
