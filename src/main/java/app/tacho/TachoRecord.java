/*
 * Represents one protocol parameter as a list of typed field elements, with both the layout and
 * the text rendering chosen by an integer variant. One constructor derives the Parameter id from
 * the variant through idOf. The other takes the id from the caller and checks it against a range
 * for its variant. format casts elements by position according to the same variant, so it depends
 * on the layout the constructor built; some branches read the record's bytes or length through the
 * inherited toBytes and getLength instead. setLength keeps a lone RawBytesField's length equal to
 * the record's for three variants.
 */
package app.tacho;

import java.util.List;
import java.util.Locale;

import app.eld.DriverStatusField;
import app.eld.GpsCoordinate;
import app.eld.ListRecord;
import app.eld.OdometerField;
import app.eld.OdometerKmField;
import app.eld.RawBytesField;
import app.eld.RevisionNumber;
import app.eld.ShortDistanceField;
import app.eld.SingleByteField;
import app.eld.SpeedReading;
import app.eld.StatusFlags;
import app.eld.TemperatureReading;
import app.eld.TimestampField;
import app.eld.TirePressure;
import app.eld.TotalDistance;
import app.protocol.Parameter;

/**
 * Fills the inherited elements list in its constructors and reads it back by position in format,
 * so each variant's layout and its format branch form one contract.
 */
public class TachoRecord extends Parameter {
    /**
     * Set once in each constructor and never reassigned. It drives the layout switch in both
     * constructors, the branch taken in format and the handling in setLength. A value with no case
     * of its own falls to each switch's default branch.
     */
    public final int variant;

    public TachoRecord(int parameterId) {
        // The caller does not supply the Parameter id here: idOf maps the variant to it, and a
        // variant without its own case gets the default id.
        super(idOf(parameterId));
        variant = parameterId;
        // Each case adds elements at indexes 0, 1, 2 and so on in order, so every add appends to
        // the end of the list. format later casts the element at each index to the type added
        // here, so a change to any layout must be made in the matching format case as well.
        switch (parameterId) {
            case 10:
                ListItemInsertRevisionNumber.insert(elements, 0);
                ListItemInsertRevisionNumber.insert(elements, 1);
                return;
            case 13:
            case 14:
                ListItemInsertRevisionNumber.insert(elements, 0);
                return;
            // Variants 21, 17 and 22 each hold a single RawBytesField at index 0, and setLength
            // relies on that position.
            case 21:
                ListItemInsertRawBytes.insert(elements, 0);
                return;
            case 17:
                ListItemInsertRawBytes.insert(elements, 0);
                return;
            // Variant 19 holds a byte that format maps to a country label, followed by two
            // TotalDistance values that format prints as plain integers.
            case 19:
                ListItemInsertSingleByte.insert(elements, 0);
                ListItemInsertTotalDistance.insert(elements, 1);
                ListItemInsertTotalDistance.insert(elements, 2);
                return;
            case 24:
                elements.add(0, new StatusFlags());
                return;
            // Variant 26 has nine elements. format changes settings on elements 4, 6 and 7 and
            // reads the info code from element 8, so none of these positions may shift.
            case 26:
                elements.add(0, new TimestampField());
                elements.add(1, new GpsCoordinate());
                elements.add(2, new GpsCoordinate());
                elements.add(3, new SpeedReading());
                ListItemInsertRevisionNumber.insert(elements, 4);
                elements.add(5, new ShortDistanceField());
                ListItemInsertSingleByte.insert(elements, 6);
                ListItemInsertSingleByte.insert(elements, 7);
                ListItemInsertSingleByte.insert(elements, 8);
                return;
            case 25:
                ListItemInsertSingleByte.insert(elements, 0);
                ListItemInsertSingleByte.insert(elements, 1);
                ListItemInsertSingleByte.insert(elements, 2);
                return;
            // These six variants share a layout of one SingleByteField, but format decodes that
            // byte differently for each: a bit test, a percentage scale, a charge level, raw
            // output or kPa.
            case 18:
            case 9:
            case 20:
            case 6:
            case 15:
            case 11:
                ListItemInsertSingleByte.insert(elements, 0);
                return;
            case 23:
                elements.add(0, new DriverStatusField());
                return;
            case 12:
                elements.add(0, new TirePressure());
                return;
            case 7:
                elements.add(0, new TemperatureReading());
                return;
            case 8:
                ListItemInsertSingleByte.insert(elements, 0);
                return;
            // Variant 29 puts the speed first and the GPS info byte at index 4. The default branch
            // of format reads exactly this layout.
            case 29:
                elements.add(0, new SpeedReading());
                elements.add(1, new TimestampField());
                elements.add(2, new GpsCoordinate());
                elements.add(3, new GpsCoordinate());
                ListItemInsertSingleByte.insert(elements, 4);
                return;
            case 16:
                ListItemInsertTotalDistance.insert(elements, 0);
                return;
            case 22:
                ListItemInsertRawBytes.insert(elements, 0);
                return;
            case 3:
                ListItemInsertTotalDistance.insert(elements, 0);
                return;
            case 28:
                ListItemInsertSingleByte.insert(elements, 0);
                elements.add(1, new TimestampField());
                return;
            // Variants without a case here, namely 0, 1, 2, 4, 5 and 27, get a lone
            // TimestampField. Variants 4, 5 and 27 get their own layouts only in the two-argument
            // constructor.
            default:
                elements.add(0, new TimestampField());
                return;
        }
    }

    // Parameter id used for each variant of the single-argument constructor.
    private static short idOf(int parameterId) {
        // Variants without a case, such as 0, 1, 2, 4, 5 and 27, all map to the default id. Every
        // value listed fits in a short, so none of the casts wrap.
        switch (parameterId) {
            case 3:
                return (short) 12291;
            case 6:
                return (short) 4115;
            case 7:
                return (short) 4110;
            case 8:
                return (short) 4097;
            case 9:
                return (short) 4117;
            case 10:
                return (short) 4125;
            case 11:
                return (short) 4132;
            case 12:
                return (short) 4103;
            case 13:
                return (short) 4104;
            case 14:
                return (short) 4118;
            case 15:
                return (short) 4114;
            case 16:
                return (short) 4128;
            case 17:
                return (short) 4119;
            case 18:
                return (short) 4126;
            case 19:
                return (short) 64;
            case 20:
                return (short) 35;
            case 21:
                return (short) 21;
            case 22:
                return (short) 48;
            case 23:
                return (short) 44;
            case 24:
                return (short) 5;
            case 25:
                return (short) 6;
            case 26:
                return (short) 4;
            case 28:
                return (short) 15;
            case 29:
                return (short) 13;
            default:
                return (short) 12289;
        }
    }

    /**
     * Returns the text for this record and picks units by isMetric where a branch uses that flag.
     * The result may be null, an empty string or multi-line text, depending on the variant and the
     * data.
     */
    @Override
    public String format(boolean isMetric) {
        // res stays empty except in variant 17, which appends to it. Every other branch that
        // returns res therefore returns an empty string.
        String res = "";
        // Used as scratch text: the label and state line being built in variant 17, and the GPS
        // info name in variant 26 and the default branch.
        String orientation;
        switch (variant) {
            // These variants have no text form, so the caller receives null rather than a string.
            // Variant 3 still holds the TotalDistance built by the single-argument constructor.
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                return null;
            // Reads the six elements that the two-argument constructor builds for variant 4: a
            // mode byte, three RevisionNumber values, a count byte and a ListRecord of items.
            case 4:
                byte tccMode = ((SingleByteField) elements.get(0)).value;
                short revisionWindow = ((RevisionNumber) elements.get(1)).value;
                short rate1 = ((RevisionNumber) elements.get(2)).value;
                short rate2 = ((RevisionNumber) elements.get(3)).value;
                // Masking with 255 makes the count unsigned, from 0 to 255. A stored byte of -1
                // becomes 255, which the nvr > 0 test below treats as positive.
                short nvr = (short) (((SingleByteField) elements.get(4)).value & 255);
                List<?> vriItems = ((ListRecord) elements.get(5)).items;
                String str;
                // Mode values 0 to 5 each have a label. Any other value, negative ones included,
                // yields TCC: Invalid.
                if (tccMode == 0) {
                    str = "TCC: Disabled";
                } else if (tccMode == 1) {
                    str = "TCC: Ignition On";
                } else if (tccMode == 2) {
                    str = "TCC: Ignition Off\n     Power Connected";
                } else if (tccMode == 3) {
                    str = "TCC: Ignition Off\n     Power Disconnected";
                } else if (tccMode == 4) {
                    str = "TCC: Movement Detect";
                } else if (tccMode != 5) {
                    str = "TCC: Invalid";
                } else {
                    str = "TCC: Emergency Mode";
                }
                // The window and both rates are masked with 65535 so they print unsigned; for
                // example, a stored -1 prints as 65535.
                String timeWindow = new StringBuilder(str).append("\nWINDOW: ").append(65535 & revisionWindow).toString();
                String rate1Str = new StringBuilder(String.valueOf(timeWindow)).append("\nRATE1: ").append(65535 & rate1).toString();
                String rate2Str = new StringBuilder(String.valueOf(rate1Str)).append("\nRATE2: ").append(65535 & rate2).toString();
                String indTimeCheck = new StringBuilder(String.valueOf(rate2Str)).append("\nNVR: ").append((int) nvr).toString();
                // When the count is 0, no VRI line is added at all. When it is positive, the items
                // are listed only if the count equals the number of items in the ListRecord;
                // otherwise the text ends with VRI: Invalid.
                if (nvr > 0) {
                    String indTimeCheck2 = new StringBuilder(String.valueOf(indTimeCheck)).append("\nVRI:").toString();
                    if (nvr == vriItems.size()) {
                        indTimeCheck = new StringBuilder(String.valueOf(indTimeCheck2)).append("\n").toString();
                        // Each item is cast to Short, passed to nameOf and appended after four
                        // spaces. An item that is not a Short throws ClassCastException.
                        for (int i = 0; i < nvr; i++) {
                            indTimeCheck = new StringBuilder(String.valueOf(indTimeCheck)).append("    ").append(nameOf(((Short) vriItems.get(i)).shortValue())).toString();
                        }
                        return indTimeCheck;
                    }
                    indTimeCheck = new StringBuilder(String.valueOf(indTimeCheck2)).append(" Invalid").toString();
                }
                return indTimeCheck;
            // Scales the unsigned byte by 20/51, so 255 gives 100.00 % and 51 gives 20.00 %.
            // Locale.US keeps a dot as the decimal separator whatever the default locale is.
            case 6:
                return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(((float) (((SingleByteField) elements.get(0)).value & 255)) * 20.0f / 51.0f)}))).append(" %").toString();
            case 7:
                return ((TemperatureReading) elements.get(0)).format(isMetric);
            case 8:
                // The signed byte selects a CAN description. Values outside 0 to 8, negative ones
                // included, show -.
                switch (((SingleByteField) elements.get(0)).value) {
                    case 0:
                        return "No CAN";
                    case 1:
                        return "Unknown";
                    case 2:
                        return "FMS/J1939 (29 bits - 250 kbps)";
                    case 3:
                        return "OBD/ISO15765 (11 bits - 250 kbps)";
                    case 4:
                        return "J1587/J1708;";
                    case 5:
                        return "FMS/J1939";
                    case 6:
                        return "OBD/ISO15765 (29 bits - 250 kbps)";
                    case 7:
                        return "OBD/ISO15765 (11 bits - 500 kbps)";
                    case 8:
                        return "OBD/ISO15765 (29 bits - 500 kbps)";
                    default:
                        return "-";
                }
            case 9:
                // Each step of the unsigned byte is 0.4 %, so 250 gives 100.00 % and 255 gives
                // 102.00 %.
                return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(((float) (((SingleByteField) elements.get(0)).value & 255)) * 0.4f)}))).append(" %").toString();
            case 10:
                short rev1 = ((RevisionNumber) elements.get(0)).value;
                short rev2 = ((RevisionNumber) elements.get(1)).value;
                // A value of -1, with all sixteen bits set, prints as - for that driver. Any other
                // value is decoded field by field in describeTachoState, whose text already begins
                // with a newline.
                String part1 = rev1 == -1 ? "Driver 1: -" : "Driver 1: " + describeTachoState(rev1);
                String result2 = new StringBuilder(String.valueOf(part1)).append("\nDriver 2: ").toString();
                return rev2 == -1 ? new StringBuilder(String.valueOf(result2)).append("-").toString() : new StringBuilder(String.valueOf(result2)).append(describeTachoState(rev2)).toString();
            case 11:
                // The unsigned byte times 4 gives kPa, so 25 becomes 100.00 kPa. When isMetric is
                // false, that value is multiplied by 0.14503774 and prints as 14.50 psi.
                float f = ((float) (((SingleByteField) elements.get(0)).value & 255)) * 4.0f;
                if (isMetric) {
                    return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(f)}))).append(" kPa").toString();
                }
                return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(f * 0.14503774f)}))).append(" psi").toString();
            case 12:
                return elements.get(0).format(isMetric);
            case 13:
                // The 16-bit value is read unsigned and multiplied by 0.001953125, which is
                // dividing by 512. For example, 5120 gives 10.00 km/l, and multiplying by 2.352146
                // gives 23.52 mpg for non-metric output.
                float f2 = ((float) (((RevisionNumber) elements.get(0)).value & 65535)) * 1.0f * 0.001953125f;
                if (isMetric) {
                    return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(f2)}))).append(" km/l").toString();
                }
                return new StringBuilder(String.valueOf(String.format(Locale.US, "%.02f", new Object[]{Float.valueOf(f2 * 2.352146f)}))).append(" mpg").toString();
            case 14:
                // Bits 0-1 give cruise control, bits 4-5 the brake switch, bits 6-7 the clutch
                // switch and bits 8-12 the PTO state, and bit patterns with no case print -. For
                // example, 0x0511 gives On, Trigged, Not trigged and Activated.
                short switches = ((RevisionNumber) elements.get(0)).value;
                String state = "Cruise control: -\n";
                switch (switches & 3) {
                    case 0:
                        state = "Cruise control: Off\n";
                        break;
                    case 1:
                        state = "Cruise control: On\n";
                        break;
                }
                String state2 = new StringBuilder(String.valueOf(state)).append("Brake switch: ").toString();
                switch (switches & 48) {
                    case 0:
                        state2 = new StringBuilder(String.valueOf(state2)).append("Not trigged\n").toString();
                        break;
                    case 16:
                        state2 = new StringBuilder(String.valueOf(state2)).append("Trigged\n").toString();
                        break;
                    default:
                        state2 = new StringBuilder(String.valueOf(state2)).append("-\n").toString();
                        break;
                }
                String state3 = new StringBuilder(String.valueOf(state2)).append("Clutch switch: ").toString();
                switch (switches & 192) {
                    case 0:
                        state3 = new StringBuilder(String.valueOf(state3)).append("Not trigged\n").toString();
                        break;
                    case 64:
                        state3 = new StringBuilder(String.valueOf(state3)).append("Trigged\n").toString();
                        break;
                    default:
                        state3 = new StringBuilder(String.valueOf(state3)).append("-\n").toString();
                        break;
                }
                String ptoState = "-";
                switch (switches & 7936) {
                    case 0:
                        ptoState = "Deactivated";
                        break;
                    case 1280:
                        ptoState = "Activated";
                        break;
                    case 7936:
                        ptoState = "Unavailable";
                        break;
                }
                return new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(state3)).append("PTO: ").toString())).append(ptoState).toString();
            case 15:
                return "" + ((int) ((SingleByteField) elements.get(0)).value);
            case 16:
                // The four bytes, most significant first, are each printed as a character, with a
                // dot after the second. For example, 0x31323334 prints as 12.34.
                int distance = ((TotalDistance) elements.get(0)).value;
                byte b1 = (byte) ((distance >> 24) & 255);
                byte b2 = (byte) ((distance >> 16) & 255);
                return String.format(Locale.US, "%c%c.%c%c", new Object[]{Byte.valueOf(b1), Byte.valueOf(b2), Byte.valueOf((byte) ((distance >> 8) & 255)), Byte.valueOf((byte) (distance & 255))});
            case 17:
                // Labels each byte of the record's raw data by its position: byte i takes the name
                // from case i, and its value from 0 to 7 picks the condition. For example, the
                // bytes {1, 0} give two lines: Cooling air conditioning: Red condition. and then
                // High beam: Off (ok condition.).
                byte[] data = toBytes();
                for (int i = 0; i < data.length; i++) {
                    byte valid = data[i];
                    switch (i) {
                        case 0:
                            orientation = new StringBuilder(String.valueOf(res)).append("Cooling air conditioning").toString();
                            break;
                        case 1:
                            orientation = new StringBuilder(String.valueOf(res)).append("High beam").toString();
                            break;
                        case 2:
                            orientation = new StringBuilder(String.valueOf(res)).append("Low beam").toString();
                            break;
                        case 3:
                            orientation = new StringBuilder(String.valueOf(res)).append("Turn signals").toString();
                            break;
                        case 4:
                            orientation = new StringBuilder(String.valueOf(res)).append("Hazard warning").toString();
                            break;
                        case 5:
                            orientation = new StringBuilder(String.valueOf(res)).append("Provision for the disabled persons").toString();
                            break;
                        case 6:
                            orientation = new StringBuilder(String.valueOf(res)).append("Parking Brake").toString();
                            break;
                        case 7:
                            orientation = new StringBuilder(String.valueOf(res)).append("Brake failure").toString();
                            break;
                        case 8:
                            orientation = new StringBuilder(String.valueOf(res)).append("Hatch open").toString();
                            break;
                        case 9:
                            orientation = new StringBuilder(String.valueOf(res)).append("Fuel level").toString();
                            break;
                        case 10:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine coolant temperature").toString();
                            break;
                        case 11:
                            orientation = new StringBuilder(String.valueOf(res)).append("Battery charging condition").toString();
                            break;
                        case 12:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine oil").toString();
                            break;
                        case 13:
                            orientation = new StringBuilder(String.valueOf(res)).append("Position lights").toString();
                            break;
                        case 14:
                            orientation = new StringBuilder(String.valueOf(res)).append("Front fog light").toString();
                            break;
                        case 15:
                            orientation = new StringBuilder(String.valueOf(res)).append("Rear fog light").toString();
                            break;
                        case 16:
                            orientation = new StringBuilder(String.valueOf(res)).append("Park Heating").toString();
                            break;
                        case 17:
                            orientation = new StringBuilder(String.valueOf(res)).append("MIL").toString();
                            break;
                        case 18:
                            orientation = new StringBuilder(String.valueOf(res)).append("Call for maintenance").toString();
                            break;
                        case 19:
                            orientation = new StringBuilder(String.valueOf(res)).append("Transmission fluid temp.").toString();
                            break;
                        case 20:
                            orientation = new StringBuilder(String.valueOf(res)).append("Transmission failure").toString();
                            break;
                        case 21:
                            orientation = new StringBuilder(String.valueOf(res)).append("ABS failure").toString();
                            break;
                        case 22:
                            orientation = new StringBuilder(String.valueOf(res)).append("Worn brake linings").toString();
                            break;
                        case 23:
                            orientation = new StringBuilder(String.valueOf(res)).append("Windshield washer fluid").toString();
                            break;
                        case 24:
                            orientation = new StringBuilder(String.valueOf(res)).append("Malfunction").toString();
                            break;
                        case 25:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine oil temperature").toString();
                            break;
                        case 26:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine oil level").toString();
                            break;
                        case 27:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine coolant level").toString();
                            break;
                        case 28:
                            orientation = new StringBuilder(String.valueOf(res)).append("Steering fluid level").toString();
                            break;
                        case 29:
                            orientation = new StringBuilder(String.valueOf(res)).append("Steering failure").toString();
                            break;
                        case 30:
                            orientation = new StringBuilder(String.valueOf(res)).append("Height Control").toString();
                            break;
                        case 31:
                            orientation = new StringBuilder(String.valueOf(res)).append("Controle de altura").toString();
                            break;
                        case 32:
                            orientation = new StringBuilder(String.valueOf(res)).append("Retarder").toString();
                            break;
                        case 33:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine Emission system failure").toString();
                            break;
                        case 34:
                            orientation = new StringBuilder(String.valueOf(res)).append("ESC indication").toString();
                            break;
                        case 35:
                            orientation = new StringBuilder(String.valueOf(res)).append("Brake lights").toString();
                            break;
                        case 36:
                            orientation = new StringBuilder(String.valueOf(res)).append("Articulation").toString();
                            break;
                        case 37:
                            orientation = new StringBuilder(String.valueOf(res)).append("Stop Request").toString();
                            break;
                        case 38:
                            orientation = new StringBuilder(String.valueOf(res)).append("Pram request").toString();
                            break;
                        case 39:
                            orientation = new StringBuilder(String.valueOf(res)).append("Bus stop brake").toString();
                            break;
                        case 40:
                            orientation = new StringBuilder(String.valueOf(res)).append("AdBlue level").toString();
                            break;
                        case 41:
                            orientation = new StringBuilder(String.valueOf(res)).append("Raising").toString();
                            break;
                        case 42:
                            orientation = new StringBuilder(String.valueOf(res)).append("Lowering").toString();
                            break;
                        case 43:
                            orientation = new StringBuilder(String.valueOf(res)).append("Kneeling").toString();
                            break;
                        case 44:
                            orientation = new StringBuilder(String.valueOf(res)).append("Engine compartment temperature").toString();
                            break;
                        case 45:
                            orientation = new StringBuilder(String.valueOf(res)).append("Auxiliary air pressure").toString();
                            break;
                        case 46:
                            orientation = new StringBuilder(String.valueOf(res)).append("Air filter clogged").toString();
                            break;
                        case 47:
                            orientation = new StringBuilder(String.valueOf(res)).append("Fuel filter differential pressure").toString();
                            break;
                        case 48:
                            orientation = new StringBuilder(String.valueOf(res)).append("Seat belt").toString();
                            break;
                        case 49:
                            orientation = new StringBuilder(String.valueOf(res)).append("EBS").toString();
                            break;
                        case 50:
                            orientation = new StringBuilder(String.valueOf(res)).append("Lane departure indication").toString();
                            break;
                        case 51:
                            orientation = new StringBuilder(String.valueOf(res)).append("Advanced emergency braking system").toString();
                            break;
                        case 52:
                            orientation = new StringBuilder(String.valueOf(res)).append("ACC").toString();
                            break;
                        case 53:
                            orientation = new StringBuilder(String.valueOf(res)).append("Trailer connected").toString();
                            break;
                        case 54:
                            orientation = new StringBuilder(String.valueOf(res)).append("ABS Trailer 1,2").toString();
                            break;
                        case 55:
                            orientation = new StringBuilder(String.valueOf(res)).append("Airbag").toString();
                            break;
                        case 56:
                            orientation = new StringBuilder(String.valueOf(res)).append("EBS Trailer 1,2").toString();
                            break;
                        case 57:
                            orientation = new StringBuilder(String.valueOf(res)).append("Tachograph indication").toString();
                            break;
                        case 58:
                            orientation = new StringBuilder(String.valueOf(res)).append("ESC switched off").toString();
                            break;
                        case 59:
                            orientation = new StringBuilder(String.valueOf(res)).append("Lane departure warning switched off").toString();
                            break;
                        default:
                            // No label for further indicators: stop with what has been built so far.
                            return res;
                    }
                    // Values 4 to 6, and any value outside 0 to 7, all get the NU. text.
                    switch (valid) {
                        case 0:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": Off (ok condition.).\n").toString();
                            break;
                        case 1:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": Red condition.\n").toString();
                            break;
                        case 2:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": Yellow condition.\n").toString();
                            break;
                        case 3:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": Info condition.\n").toString();
                            break;
                        case 4:
                        case 5:
                        case 6:
                        default:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": NU.\n").toString();
                            break;
                        case 7:
                            orientation = new StringBuilder(String.valueOf(orientation)).append(": Info unavailable.\n").toString();
                            break;
                    }
                    // res only grows once both the label and the state have been appended. As a
                    // result, the early return at index 60 and above yields complete lines only.
                    res = orientation;
                }
                return res;
            case 18:
                // Only bit 0 is tested, so 0x02 gives Not exceeded and 0x03 gives Exceeded.
                return (((SingleByteField) elements.get(0)).value & 1) == 0 ? "Not exceeded" : "Exceeded";
            case 19:
                byte distrib = ((SingleByteField) elements.get(0)).value;
                String huh = "unknow";
                // A byte of 7 maps to USA and 14 maps to CANADA; any other value keeps the unknow
                // text.
                switch (distrib) {
                    case 7:
                        huh = "USA";
                        break;
                    case 14:
                        huh = "CANADA";
                        break;
                }
                return "ND: " + huh + " | UDATB:" + ((TotalDistance) elements.get(1)).value + " || UDATB:" + ((TotalDistance) elements.get(2)).value;
            case 20:
                byte b = ((SingleByteField) elements.get(0)).value;
                // Values 0 to 20 are steps of 5 %, so 10 prints 50%. The values -3, -2 and -1 each
                // have fixed text, and every other value, from 21 to 127 or below -3, returns an
                // empty string.
                if (b >= 0 && b <= 20) {
                    return new StringBuilder(String.valueOf(b * 5)).append("%").toString();
                }
                if (b == -3) {
                    return "Charging ongoing";
                }
                if (b == -2) {
                    return "Charging completed";
                }
                if (b == -1) {
                    return "Invalid status";
                }
                return res;
            case 21:
                // A record of zero length returns the empty string. Otherwise new String decodes
                // the raw bytes with the platform default charset.
                if (getLength() != 0) {
                    return new String(toBytes());
                }
                return res;
            case 22:
                // Decodes the RawBytesField's data array with the platform default charset,
                // whatever getLength returns.
                return new String(((RawBytesField) elements.get(0)).data);
            case 23:
                // Always formats with true as the flag, whatever isMetric holds.
                return ((DriverStatusField) elements.get(0)).format(true);
            case 24:
                return ((StatusFlags) elements.get(0)).format(isMetric);
            case 25:
                int dig = ((SingleByteField) elements.get(0)).value;
                int _do = ((SingleByteField) elements.get(1)).value;
                return "Number of digital inputs available: " + dig + "\nNumber of digital outputs available: " + _do + "\nNumber of analog inputs available: " + ((int) ((SingleByteField) elements.get(2)).value);
            // Sets kind on element 4 and style on elements 6 and 7 before those elements are
            // formatted below. The new settings stay on the elements after format returns.
            case 26:
                ((RevisionNumber) elements.get(4)).kind = 1;
                ((SingleByteField) elements.get(6)).style = 1;
                ((SingleByteField) elements.get(7)).style = 1;
                // Element 8 holds the GPS info code: 0 to 4 have names, and any other value leaves
                // INFO empty.
                switch (((SingleByteField) elements.get(8)).value) {
                    case 0:
                        orientation = "No GPS";
                        break;
                    case 1:
                        orientation = "Internal invalid";
                        break;
                    case 2:
                        orientation = "Internal valid";
                        break;
                    case 3:
                        orientation = "External invalid";
                        break;
                    case 4:
                        orientation = "External valid";
                        break;
                    default:
                        orientation = "";
                        break;
                }
                // Builds nine lines in layout order: element 0, latitude, longitude, speed,
                // direction, altitude, HDOP, satellite count and the info text, with no trailing
                // newline.
                return new StringBuilder(String.valueOf(elements.get(0).format(isMetric))).append("\n").append("LAT: ").append(elements.get(1).format(isMetric)).append("\n").append("LNG: ").append(elements.get(2).format(isMetric)).append("\n").append("Speed: ").append(elements.get(3).format(isMetric)).append("\n").append("Direction: ").append(elements.get(4).format(isMetric)).append(" º\n").append("ALT: ").append(elements.get(5).format(isMetric)).append("\n").append("HDOP: ").append(elements.get(6).format(isMetric)).append("\n").append("Nº SAT: ").append(elements.get(7).format(isMetric)).append("\n").append("INFO: ").append(orientation).toString();
            case 27:
                return elements.get(0).format(isMetric);
            case 28:
                // Unlike most branches, this one ends with a newline after the timestamp line.
                return "TKI: " + elements.get(0).format(isMetric) + "\n" + elements.get(1).format(isMetric) + "\n";
            default:
                // Reached by variant 29 and by any variant without a case above. It assumes the
                // variant 29 layout, with the GPS info byte at index 4, and maps that byte with
                // the same codes as variant 26.
                switch (((SingleByteField) elements.get(4)).value) {
                    case 0:
                        orientation = "No GPS";
                        break;
                    case 1:
                        orientation = "Internal invalid";
                        break;
                    case 2:
                        orientation = "Internal valid";
                        break;
                    case 3:
                        orientation = "External invalid";
                        break;
                    case 4:
                        orientation = "External valid";
                        break;
                    default:
                        orientation = "";
                        break;
                }
                String str2 = "Speed: " + elements.get(0).format(isMetric) + "\n" + elements.get(1).format(isMetric) + "\nLAT: " + elements.get(2).format(isMetric) + "\nLNG: " + elements.get(3).format(isMetric) + "\nINFO: " + orientation;
                // The text is built first but returned only when getLength() is nonzero, so a
                // record of zero length gives an empty string.
                if (getLength() != 0) {
                    return str2;
                }
                return res;
        }
    }

    @Override
    public void setLength(short length) {
        // For 17, 21 and 22 the only element is a RawBytesField, and its length is kept equal to
        // the record's.
        switch (variant) {
            case 17:
            case 21:
                this.length = length;
                ((RawBytesField) elements.get(0)).length = length;
                return;
            case 22:
                ((RawBytesField) elements.get(0)).length = length;
                this.length = length;
                return;
            // Other variants store only the record's length and leave the lengths of their
            // elements unchanged.
            default:
                this.length = length;
                return;
        }
    }

    /**
     * Takes the Parameter id from the caller as index and checks it against a range for the
     * variant before building the layout; an id out of range throws IllegalArgumentException.
     * Variants 1, 4, 5 and 27 have their own cases here, and any other variant gets one
     * RawBytesField.
     */
    public TachoRecord(short index, int parameterId) {
        // Java requires the super call to come first, so the range checks below run after
        // Parameter has already been built with the unchecked id.
        super(index);
        variant = parameterId;
        switch (parameterId) {
            case 1:
                // Accepts 12305 to 12320 inclusive, sixteen ids in all, so 12304 and 12321 both
                // throw.
                if (index < 12305 || index > 12320) {
                    throw new IllegalArgumentException("Invalid index:" + ((int) index));
                }
                ListItemInsertRawBytes.insert(elements, 0);
                return;
            case 4:
                // Accepts 8208 to 8212 inclusive. The six elements built here are the layout that
                // format reads for variant 4, with the ListRecord holding the VRI items.
                if (index < 8208 || index > 8212) {
                    throw new IllegalArgumentException("Invalid index: " + ((int) index));
                }
                ListItemInsertSingleByte.insert(elements, 0);
                ListItemInsertRevisionNumber.insert(elements, 1);
                ListItemInsertRevisionNumber.insert(elements, 2);
                ListItemInsertRevisionNumber.insert(elements, 3);
                ListItemInsertSingleByte.insert(elements, 4);
                elements.add(5, new ListRecord(1));
                return;
            case 5:
                // Accepts 28673 to 28694 inclusive, twenty-two ids in all. Like variant 4, this
                // layout has six elements, but format returns null for variant 5.
                if (index < 28673 || index > 28694) {
                    throw new IllegalArgumentException("Invalid index: " + ((int) id));
                }
                ListItemInsertSingleByte.insert(elements, 0);
                ListItemInsertRevisionNumber.insert(elements, 1);
                ListItemInsertSingleByte.insert(elements, 2);
                ListItemInsertSingleByte.insert(elements, 3);
                ListItemInsertSingleByte.insert(elements, 4);
                elements.add(5, new ListRecord(1));
                return;
            case 27:
                // Ids 51 and 54 get an OdometerKmField, and ids 6 to 11 get an OdometerField.
                // format for variant 27 simply delegates to that element.
                if (index == 51 || index == 54 || (index >= 6 && index <= 11)) {
                    elements.add(0, (index == 51 || index == 54) ? new OdometerKmField() : new OdometerField());
                    return;
                }
                throw new IllegalArgumentException("Invalid index:" + ((int) index));
            default:
                // Any other variant accepts 12289 to 12304, the sixteen ids just below the variant
                // 1 range, and holds one RawBytesField.
                if (index < 12289 || index > 12304) {
                    throw new IllegalArgumentException("Invalid index:" + ((int) index));
                }
                ListItemInsertRawBytes.insert(elements, 0);
                return;
        }
    }

    /**
     * Decodes a status word into three lines, each starting with a newline: bits 0-3 give the time
     * state, bits 4-5 the card and bits 6-8 the driver status. Bits above 8 are ignored. For
     * example, 209 (0xD1) gives time state 4h15, card Present and status Driving.
     */
    public String describeTachoState(short state) {
        String res = "";
        // Codes 7 to 13 have no name and print NU.
        switch (state & 15) {
            case 0:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: Normal").toString();
                break;
            case 1:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 4h15").toString();
                break;
            case 2:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 4h30").toString();
                break;
            case 3:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 8h45").toString();
                break;
            case 4:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 9h").toString();
                break;
            case 5:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 15h45").toString();
                break;
            case 6:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: 16h").toString();
                break;
            case 15:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: Unavailable").toString();
                break;
            case 14:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: Error").toString();
                break;
            default:
                res = new StringBuilder(String.valueOf(res)).append("\n Time state: NU.").toString();
                break;
        }
        String res2 = new StringBuilder(String.valueOf(res)).append("\n Card: ").toString();
        // Only 0 and 16 are named; 32 and 48 print NU.
        switch (state & 48) {
            case 0:
                res2 = new StringBuilder(String.valueOf(res2)).append("Absent").toString();
                break;
            case 16:
                res2 = new StringBuilder(String.valueOf(res2)).append("Present").toString();
                break;
            default:
                res2 = new StringBuilder(String.valueOf(res2)).append("NU.").toString();
                break;
        }
        String res3 = new StringBuilder(String.valueOf(res2)).append("\n Driver Status: ").toString();
        // The masked value steps by 64. Both 256 and 320 give NU., through the explicit case and
        // the default respectively.
        switch (state & 448) {
            case 0:
                return new StringBuilder(String.valueOf(res3)).append("Resting").toString();
            case 64:
                return new StringBuilder(String.valueOf(res3)).append("Available").toString();
            case 128:
                return new StringBuilder(String.valueOf(res3)).append("Working").toString();
            case 192:
                return new StringBuilder(String.valueOf(res3)).append("Driving").toString();
            case 256:
            default:
                return new StringBuilder(String.valueOf(res3)).append("NU.").toString();
            case 384:
                return new StringBuilder(String.valueOf(res3)).append("Error").toString();
            case 448:
                return new StringBuilder(String.valueOf(res3)).append("Unavailable").toString();
        }
    }
}
