/*
 * Defines the common base for protocol parameters: a numeric id, a raw payload, and an ordered
 * list of fields that describe how that payload is laid out. The static create method maps an id
 * to a concrete subclass and a per-id constructor argument, and nameOf maps an id to a display
 * name; the two use different id sets. Decoding works in three steps: create an instance, attach
 * bytes with setData, then call parse, which cuts the bytes into consecutive slices, one per field
 * in list order. getLength adds up the field lengths once and caches the total in the length
 * field. toBytes reads that cache before writing every field's bytes back out in the same order.
 * The cache is shared state: setLength replaces it, and later changes to the fields are not
 * reflected until it is replaced again.
 */
package app.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import app.tacho.AltStatusReport;
import app.tacho.EldMessage;
import app.tacho.StatusReport;
import app.tacho.TachoRecord;

import app.eld.BaseField;
import app.eld.ListRecord;
import app.eld.SingleByteField;

import app.counter.CounterParameter;
import app.emergency.EmergencyParameter;
import app.parameter.DeviceParameter;
import app.parameter.FailureParameter;
import app.parameter.FlagParameter;
import app.parameter.GeneralParameter;
import app.parameter.GeoParameter;
import app.parameter.LocationParameter;
import app.parameter.RangeInfoParameter;
import app.parameter.StatusParameter;
import app.parameter.TimeParameter;

/**
 * Concrete subclasses must implement format. The base class supplies id lookup, length caching,
 * parsing and serialization over the elements list.
 */
public abstract class Parameter {

    /**
     * Identifier given to the constructor. It is a signed short, so values from 0x8000 upward are
     * negative in Java and match no case or range in create or nameOf.
     */
    public short id;
    /**
     * Raw payload read by parse. It must hold at least the sum of the element lengths, otherwise
     * ByteBuffer.get throws BufferUnderflowException; any bytes beyond that sum are ignored.
     */
    public byte[] data;

    /**
     * Stores the payload reference without decoding it. parse must run afterwards to fill the
     * fields.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Replaces the cached length. getLength then returns this value without summing the fields,
     * and toBytes uses it only to decide whether to write anything.
     */
    public void setLength(short length) {
        this.length = length;
    }

    /**
     * Cached total byte length. Null means it has not been computed yet, so the next getLength
     * call sums the elements and stores the result here.
     */
    public Short length = null;

    /**
     * Ordered payload fields. Their order in this list is the byte order used by both parse and
     * toBytes.
     */
    public List<BaseField> elements;

    /**
     * Builds a new subclass instance for an id, passing a per-id constructor argument. Explicit
     * cases are tried first, then the ranges in the default branch; any id that still yields null
     * becomes EldMessage(id, 4), so the result is never null. For example, 0x2012 matches no case,
     * falls into the 0x2010 to 0x2014 range and returns TachoRecord(0x2012, 4), while 0x0025
     * matches nothing and gets the fallback.
     */
    public static Parameter create(short id) {
        Parameter result = null;
        switch (id) {
            case 0x0000:
                result = new CounterParameter(3);
                break;
            case 0x0001:
                result = new RangeInfoParameter();
                break;
            case 0x0002:
                result = new GeneralParameter();
                break;
            case 0x0003:
                result = new EldMessage(22, null);
                break;
            case 0x0004:
                result = new TachoRecord(26);
                break;
            case 0x0005:
                result = new TachoRecord(24);
                break;
            case 0x0006:
                result = new TachoRecord(25);
                break;
            case 0x0007:
                result = new StatusReport(22, null);
                break;
            case 0x0008:
                result = new EldMessage(23, null);
                break;
            case 0x000C:
                result = new FlagParameter(2);
                break;
            case 0x000D:
                result = new TachoRecord(29);
                break;
            case 0x000E:
                result = new StatusReport(25, null);
                break;
            case 0x000F:
                result = new TachoRecord(28);
                break;
            case 0x0010:
                result = new EldMessage(26, null);
                break;
            case 0x0015:
                result = new TachoRecord(21);
                break;
            case 0x0016:
                result = new EldMessage(19, null);
                break;
            case 0x0017:
                result = new GeoParameter(0);
                break;
            case 0x0018:
                result = new StatusReport(27, null);
                break;
            case 0x0019:
                result = new EldMessage(21, null);
                break;
            case 0x001A:
                result = new StatusReport(20, null);
                break;
            case 0x001B:
                result = new EldMessage(18, null);
                break;
            case 0x001C:
                result = new StatusReport(18, null);
                break;
            case 0x001E:
                result = new EldMessage(20, null);
                break;
            case 0x001F:
                result = new StatusReport(19, null);
                break;
            case 0x0020:
                result = new StatusReport(26, null);
                break;
            case 0x0021:
                result = new FlagParameter(3);
                break;
            case 0x0022:
                result = new FlagParameter(0);
                break;
            case 0x0023:
                result = new TachoRecord(20);
                break;
            case 0x0024:
                result = new StatusReport(24, null);
                break;
            case 0x0029:
                result = new DeviceParameter();
                break;
            case 0x002A:
                result = new TimeParameter();
                break;
            case 0x002B:
                result = new LocationParameter();
                break;
            case 0x002C:
                result = new TachoRecord(23);
                break;
            case 0x002D:
                result = new EldMessage(28, null);
                break;
            case 0x002E:
                result = new StatusReport(28, null);
                break;
            case 0x002F:
                result = new EldMessage(29, null);
                break;
            case 0x0030:
                result = new TachoRecord(22);
                break;
            case 0x0031:
                result = new StatusReport(23, null);
                break;
            case 0x0032:
                result = new EldMessage(24, null);
                break;
            case 0x0033:
                // Unlike most cases, this passes the id itself as the first constructor argument,
                // together with 27.
                result = new TachoRecord(id, 27);
                break;
            case 0x0034:
                result = new FlagParameter(4);
                break;
            case 0x0035:
                result = new GeoParameter(1);
                break;
            case 0x0036:
                // 54 is 0x0036, so this passes the same value as id, just written as a literal.
                result = new TachoRecord((short) 54, 27);
                break;
            case 0x0037:
                result = new FlagParameter(5);
                break;
            // These three ids share one constructor call, and each keeps its own id as the first
            // argument, with 27 as the second.
            case 0x0038:
            case 0x0039:
            case 0x003A:
                result = new EldMessage(id, 27);
                break;
            case 0x003B:
                result = new FailureParameter();
                break;
            case 0x003C:
                result = new FlagParameter(1);
                break;
            case 0x003D:
                result = new StatusReport(21, null);
                break;
            case 0x003F:
                result = new StatusReport(17, null);
                break;
            case 0x0040:
                result = new TachoRecord(19);
                break;
            case 0x0042:
                result = new StatusParameter();
                break;
            case 0x1000:
                result = new CounterParameter(2);
                break;
            case 0x1001:
                result = new TachoRecord(8);
                break;
            case 0x1002:
                result = new EldMessage(15, null);
                break;
            case 0x1003:
                result = new StatusReport(16, null);
                break;
            case 0x1004:
                result = new EldMessage(13, null);
                break;
            case 0x1005:
                result = new StatusReport(15, null);
                break;
            case 0x1006:
                result = new EldMessage(9, null);
                break;
            case 0x1007:
                result = new TachoRecord(12);
                break;
            case 0x1008:
                result = new TachoRecord(13);
                break;
            case 0x1009:
                result = new EldMessage(10, null);
                break;
            case 0x100A:
                result = new StatusReport(10, null);
                break;
            case 0x100B:
                result = new StatusReport(8, null);
                break;
            case 0x100C:
                result = new StatusReport(9, null);
                break;
            case 0x100D:
                result = new StatusReport(11, null);
                break;
            case 0x100E:
                result = new TachoRecord(7);
                break;
            case 0x100F:
                result = new StatusReport(12, null);
                break;
            case 0x1010:
                result = new StatusReport(5, null);
                break;
            case 0x1011:
                result = new EldMessage(5, null);
                break;
            case 0x1012:
                result = new TachoRecord(15);
                break;
            case 0x1013:
                result = new TachoRecord(6);
                break;
            case 0x1014:
                result = new StatusReport(13, null);
                break;
            case 0x1015:
                result = new TachoRecord(9);
                break;
            case 0x1016:
                result = new TachoRecord(14);
                break;
            case 0x1017:
                result = new TachoRecord(17);
                break;
            case 0x1018:
                result = new EldMessage(11, null);
                break;
            case 0x1019:
                result = new StatusReport(6, null);
                break;
            case 0x101A:
                result = new EldMessage(14, null);
                break;
            case 0x101B:
                result = new EldMessage(16, null);
                break;
            case 0x101C:
                result = new EldMessage(8, null);
                break;
            case 0x101D:
                result = new TachoRecord(10);
                break;
            case 0x101E:
                result = new TachoRecord(18);
                break;
            case 0x101F:
                result = new StatusReport(14, null);
                break;
            case 0x1020:
                result = new TachoRecord(16);
                break;
            case 0x1021:
                result = new StatusReport(7, null);
                break;
            case 0x1022:
                result = new EldMessage(12, null);
                break;
            case 0x1023:
                result = new EldMessage(7, null);
                break;
            case 0x1024:
                result = new TachoRecord(11);
                break;
            case 0x1025:
                result = new EldMessage(6, null);
                break;
            case 0x2000:
                result = new CounterParameter(0);
                break;
            case 0x2015:
                result = new EldMessage(2, null);
                break;
            case 0x3000:
                result = new AltStatusReport(0);
                break;
            case 0x3001:
                result = new TachoRecord(2);
                break;
            case 0x3002:
                result = new EldMessage(1, null);
                break;
            case 0x3003:
                result = new TachoRecord(3);
                break;
            case 0x3004:
                result = new StatusReport(2, null);
                break;
            case 0x3025:
                result = new StatusReport(0, null);
                break;
            case 0x3026:
                result = new StatusReport(1, null);
                break;
            case 0x5000:
                result = new AltStatusReport(1);
                break;
            case 0x6000:
                result = new CounterParameter(1);
                break;
            case 0x7000:
                result = new EmergencyParameter();
                break;
            default:
                // This range holds only 0x2001 itself.
                if (id >= 0x2001 && id <= 0x2001) {
                    result = new StatusReport(id, 3);
                } else if (id >= 0x2010 && id <= 0x2014) {
                    // Covers 0x2010 through 0x2014, five ids, each passed through as the first
                    // argument with 4.
                    result = new TachoRecord(id, 4);
                } else if (id >= 0x3001 && id < 0x3027) {
                    // Catches ids from 0x3001 up to 0x3026 that have no explicit case above. For
                    // example, 0x3005 becomes EldMessage(0x3005, 3), while 0x3002 never gets here
                    // because its case matched first.
                    result = new EldMessage(id, 3);
                } else if (id >= 0x4001 && id < 0x5000) {
                    // Covers 0x4001 through 0x4FFF, so 0x4100 becomes EldMessage(0x4100, 17).
                    result = new EldMessage(id, 17);
                } else if (id >= 0x7001 && id <= 0x7016) {
                    // Covers 0x7001 through 0x7016, twenty-two ids. nameOf returns "Invalid" for
                    // all of them even though this method builds an object.
                    result = new TachoRecord(id, 5);
                } else if (id >= 0x11 && id <= 0x14) {
                    // 0x0011 through 0x0014 have no explicit case, so they land here with 25.
                    // nameOf gives these ids the GenericGeoControl names.
                    result = new EldMessage(id, 25);
                } else if (id >= 0x09 && id <= 0x0B) {
                    // 0x0009 through 0x000B get the same argument, 27, as the explicit 0x0033 and
                    // 0x0036 cases. nameOf gives them GenericOdometer names.
                    result = new TachoRecord(id, 27);
                } else if (id >= 0x3001 && id <= 0x3010) {
                    result = new TachoRecord(id, 0);
                } else if (id >= 0x3011 && id <= 0x3020) {
                    result = new TachoRecord(id, 1);
                }
                // If no range matched, result is still null here, and the return below substitutes
                // the default.
                break;
        }
        // The fallback keeps the caller's id, so an unknown parameter is still created and can be
        // parsed with whatever fields EldMessage(id, 4) sets up.
        return result != null ? result : new EldMessage(id, 4);
    }

    /**
     * Returns a display name for an id. Its id set differs from create: for example, 0x2015 and
     * 0x7001 to 0x7016 have constructors in create but come back as "Invalid" here. It never
     * returns null.
     */
    public static String nameOf(short id) {
        String result;
        switch (id) {
            case 0x0000:
                result = "GeneralRangeInfo";
                break;
            case 0x0001:
                result = "DeviceIdentificationNumber";
                break;
            case 0x0002:
                result = "GeneralInformation";
                break;
            case 0x0003:
                result = "DateAndTime";
                break;
            case 0x0004:
                result = "GPSInformation";
                break;
            case 0x0005:
                result = "DeviceBasicStatus";
                break;
            case 0x0006:
                result = "Device Interfaces Information";
                break;
            case 0x0007:
                result = "Device Digital Inputs Status";
                break;
            case 0x0008:
                result = "Device Digital Outputs Status";
                break;
            case 0x000C:
                result = "CurrentSpeed";
                break;
            case 0x000D:
                result = "MaxSpeedReachedInThisTrip";
                break;
            case 0x000E:
                result = "LatestSpeedLimitTriggered";
                break;
            case 0x000F:
                result = "LatestPositionGenerated";
                break;
            case 0x0010:
                result = "LatestEventGenerated";
                break;
            case 0x0015:
                result = "CellularModuleInformation";
                break;
            case 0x0016:
                result = "CellularModuleIdentity";
                break;
            case 0x0017:
                result = "SIMcardsDetectedICCIDlist";
                break;
            case 0x0018:
                result = "SIMcardsDetectedIMSIlist";
                break;
            case 0x0019:
                result = "CurrentSIMinformationICCID";
                break;
            case 0x001A:
                result = "CurrentSIMInformationIMSI";
                break;
            case 0x001B:
                result = "Apn";
                break;
            case 0x001C:
                result = "BasicCellNetworkInformation";
                break;
            case 0x001E:
                result = "CellularNetworkStatus";
                break;
            case 0x001F:
                result = "CellularNetworkPerformance";
                break;
            case 0x0020:
                result = "NumberOfMessagesInBuffer";
                break;
            case 0x0021:
                result = "DevicePowerSourceLevel";
                break;
            case 0x0022:
                result = "BackupBatteryLevel";
                break;
            case 0x0023:
                result = "BackupBatteryStatus";
                break;
            case 0x0024:
                result = "InternalTemperatureOfTheDevice";
                break;
            case 0x0029:
                result = "Drivers information";
                break;
            case 0x002A:
                result = "CurrentUserInformation";
                break;
            case 0x002B:
                result = "GeneralStatusOfDrivers";
                break;
            case 0x002C:
                result = "CurrentUserGeneralStatus";
                break;
            case 0x002D:
                result = "PowerUnitNumber";
                break;
            case 0x002E:
                result = "TrailerNumber";
                break;
            case 0x002F:
                result = "ShippingDocument";
                break;
            case 0x0030:
                result = "CommentAnnotation";
                break;
            case 0x0031:
                result = "Drivers Location Description";
                break;
            case 0x0032:
                result = "ELDeventIdentificator";
                break;
            case 0x0033:
                result = "DISTANCE SINCE LAST VALID COORDINATES";
                break;
            case 0x0034:
                result = "Time since last valid coordinates";
                break;
            case 0x0035:
                result = "StationaryTime";
                break;
            case 0x0036:
                result = "TRIP ODOMETER";
                break;
            case 0x0037:
                result = "Trip Engine Hours";
                break;
            case 0x0038:
                result = "POWER_MALFUNCTION_ACCUMULATED_TIME_";
                break;
            case 0x0039:
                result = "CAN_MALFUNCTION_ACCUMULATED_TIME";
                break;
            case 0x003A:
                result = "GPS_MALFUNCTION_ACCUMULATED_TIME";
                break;
            case 0x003B:
                result = "FailuresIndicator";
                break;
            case 0x003C:
                result = "CalculatedTotalEngineHours";
                break;
            case 0x003D:
                result = "DataTransferRequestContent";
                break;
            case 0x003F:
                result = "AccUDRDuntilRef";
                break;
            case 0x0040:
                result = "AccUDRDpastRef";
                break;
            case 0x1000:
                result = "CanRangeInfo";
                break;
            case 0x1001:
                result = "CANprotocol";
                break;
            case 0x1002:
                result = "TacSpeed";
                break;
            case 0x1003:
                result = "VehicleSpeed";
                break;
            case 0x1004:
                result = "RPM";
                break;
            case 0x1005:
                result = "TotalVhicleDistance";
                break;
            case 0x1006:
                result = "EngineHours";
                break;
            case 0x1007:
                result = "FuelLevel";
                break;
            case 0x1008:
                result = "InstantaneousFuelEconomy";
                break;
            case 0x1009:
                result = "EngineTotalFuelUsed";
                break;
            case 0x100A:
                result = "FuelRate";
                break;
            case 0x100B:
                result = "EngineCoolantTemperature";
                break;
            case 0x100C:
                result = "EngineOilTemperature";
                break;
            case 0x100D:
                result = "IntakeAirTemperature";
                break;
            case 0x100E:
                result = "AmbientAirTemperature";
                break;
            case 0x100F:
                result = "PercentTorqueDemanded";
                break;
            case 0x1010:
                result = "ActualEnginePercentTorque";
                break;
            case 0x1011:
                result = "ActualRetarderPercentTorque";
                break;
            case 0x1012:
                result = "RetarderTorqueMode";
                break;
            case 0x1013:
                result = "AcceleratorPedalPosition";
                break;
            case 0x1014:
                result = "ServiceBrakeAirPressureCircuit";
                break;
            case 0x1015:
                result = "DieselExhaustFluidTank";
                break;
            case 0x1016:
                result = "PTOstate";
                break;
            case 0x1017:
                result = "TelltaleStatus";
                break;
            case 0x1018:
                result = "GrossCombinationVehicleWeight";
                break;
            case 0x1019:
                result = "AxleWeight";
                break;
            case 0x101A:
                result = "ServiceDistance";
                break;
            case 0x101B:
                result = "VehicleIdentification";
                break;
            case 0x101C:
                result = "DriverIdentification";
                break;
            case 0x101D:
                result = "DriverStatus";
                break;
            case 0x101E:
                result = "VehicleOverspeed";
                break;
            case 0x101F:
                result = "SystemEvent";
                break;
            case 0x1020:
                result = "SoftwareVersion";
                break;
            case 0x1021:
                result = "DistanceTravelledWhileMIL";
                break;
            case 0x1022:
                result = "MinutesWhileWhithMIL";
                break;
            case 0x1023:
                result = "CurrentGear";
                break;
            case 0x1024:
                result = "EngineOilPressure";
                break;
            case 0x1025:
                result = "BoostPressure";
                break;
            case 0x2000:
                result = "ConfigurationRangeInfo";
                break;
            case 0x3000:
                result = "CommandRangeInfo";
                break;
            case 0x3001:
                result = "SetDeviceWatch";
                break;
            case 0x3002:
                result = "SetOdometerByGps";
                break;
            case 0x3003:
                result = "SetOdometerBySpeedSensor";
                break;
            case 0x3004:
                result = "SetOdometerByCan";
                break;
            case 0x3025:
                result = "ActivateEmergencyMode";
                break;
            case 0x3026:
                result = "DeactivateEmergencyMode";
                break;
            case 0x5000:
                result = "ControlPointsRangeInfo";
                break;
            case 0x6000:
                result = "FenceRangeInfo";
                break;
            case 0x7000:
                result = "EventsRangeInfo";
                break;
            default:
                if ((id >= 0x11) && (id <= 0x14)) {
                    // %04X pads to four uppercase hex digits, so id 0x12 gives
                    // "GenericGeoControl0012", with no separator.
                    result = "GenericGeoControl" + String.format("%04X", id);
                } else if ((id >= 0x09) && (id <= 0x0b)) {
                    // Id 0x0A gives "GenericOdometer(index) 000A"; unlike the geo names, there is
                    // a space before the digits.
                    result = "GenericOdometer(index) " + String.format("%04X", id);
                } else {
                    // Every other id lands here, including negative shorts.
                    result = "Invalid";
                }
                break;
        }
        return result;
    }

    /**
     * Starts with an empty field list and a null length. If getLength is called before any fields
     * are added, it caches 0, and later additions are not counted unless setLength replaces that
     * value.
     */
    public Parameter(short id) {
        this.id = id;
        elements = new ArrayList<BaseField>();
    }

    /**
     * Returns the cached value if present; otherwise it sums the field lengths. For example,
     * fields of 1, 2 and 4 bytes give 7, which is stored for every later call. The sum is an int
     * cast to short, so totals above 32767 wrap to negative, and toBytes then writes nothing
     * because it only proceeds when length is above zero.
     */
    public short getLength() {
        if (length != null)
            return length.shortValue();

        int result = 0;
        for (BaseField elem : elements)
            result += elem.getLength();

        // Storing the total here means later changes to elements, or to a list's count, do not
        // alter the returned value.
        length = (short) result;
        return length;
    }

    /**
     * Renders the parameter as text. The meaning of useTranslation is left to each implementation.
     */
    abstract public String format(boolean  useTranslation);

    /**
     * Decodes data into the fields in list order. Each field takes the next getLength bytes from a
     * single buffer whose position advances with every read. For example, fields of 1 and 3 bytes
     * over 6 bytes of data take byte 0 and bytes 1 to 3, and bytes 4 and 5 are never read. data
     * must be set first; wrapping a null array throws NullPointerException.
     */
    public void parse() {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        int i = 0;
        for (BaseField e : elements) {
            // a list record takes its item count from the field right before it
            if (e instanceof ListRecord && i > 0) {
                // The preceding element must be a SingleByteField, otherwise this cast throws
                // ClassCastException. A ListRecord at index 0 skips this block and keeps whatever
                // count it already had.
                ListRecord list = (ListRecord)e;
                SingleByteField count = (SingleByteField)elements.get(i - 1);
                list.count = count.value;
            }
            // The slice size is requested only after the count above is assigned, so a
            // ListRecord's length is read with its count already in place.
            byte[] bytes = new byte[e.getLength()];
            buffer.get(bytes);
            e.fromBytes(bytes);
            // Incrementing after the read keeps i equal to the current element's index, so
            // elements.get(i - 1) is always the field just decoded.
            i++;
        }
    }

    /**
     * Concatenates each field's toBytes output in list order. length must already be set by
     * getLength or setLength, since unboxing a null Short throws NullPointerException. The cached
     * length is only tested for being positive and is never compared with the number of bytes
     * actually written.
     */
    public byte[] toBytes()
    {
        if (length > 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            try {
                for (BaseField e : elements)
                {
                    dos.write(e.toBytes());
                }
                // Closing flushes the data stream into bos before toByteArray copies its contents.
                dos.close();
            } catch (IOException e1) {
                // On an IOException, only a message is printed, and the bytes written before the
                // failure are still returned.
                System.out.println("error on convert to byte array");
            }
            return bos.toByteArray();
        }
        // A zero or negative length returns an empty array without consulting any field.
        return new byte[0];
    }
}
