/*
 * Extends the driver-id layout to ten bytes by appending five single status bytes: duty status,
 * special status, operating day, cycle and jurisdiction. fromBytes lets the parent decode bytes
 * 0–4 and then copies bytes 5–9 directly. toBytes writes the whole record itself in the same
 * order. format repeats the parent's driver label and unsigned id, then adds one " | "-separated
 * segment per status byte.
 */
package app.eld;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DriverStatusField extends DriverIdField {

    public byte dutyStatus;
    public byte specialStatus;
    public byte operatingDay;
    public byte cycleStatus;
    public byte jurisdiction;

    public DriverStatusField() {
        // This runs after the parent constructor has set length to 5, so instances report 10.
        length = 10;
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // The parent's five bytes are written here rather than through super.toBytes(), so any
            // layout change in DriverIdField has to be repeated here.
            dos.write(driverType);
            dos.writeInt(driverId);
            dos.write(dutyStatus);
            dos.write(specialStatus);
            dos.write(operatingDay);
            dos.write(cycleStatus);
            dos.write(jurisdiction);
            dos.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public void fromBytes(byte[] data) {
        // The parent decodes offsets 0–4. data needs at least 10 bytes, or the indexing below
        // throws ArrayIndexOutOfBoundsException.
        super.fromBytes(data);
        dutyStatus = data[5];
        specialStatus = data[6];
        operatingDay = data[7];
        cycleStatus = data[8];
        jurisdiction = data[9];
    }

    @Override
    public String format(boolean metric) {
        String outText = "";
        // This is the same label table as DriverIdField.format, repeated here instead of calling
        // super.
        switch (this.driverType) {

            case -1:
                outText = outText + "Unidentified Driver |";
                break;
            case 0:
                outText = outText + "Driver INVALID |";
                break;
            case 1:
                outText = outText + "Driver ELD |";
                break;
            case 2:
                outText = outText + "CoDriver ELD |";
                break;
            case 3:
                outText = outText + "Driver ELD exempt|";
                break;
            case 4:
                outText = outText + "CoDriver ELD exempt|";
                break;
            default:
                break;
        }
        outText = outText + " ID: " + (((long) driverId) & 0xFFFFFFFFL);
        outText = outText + " | DS:";
        // Code 0 and any out-of-range code both print "none", so the text cannot tell them apart.
        switch (dutyStatus) {
            case 0:
                outText = outText + " none";
                break;
            case 1:
                outText = outText + " Off-duty";
                break;
            case 2:
                outText = outText + " Sleeper berth";
                break;
            case 3:
                outText = outText + " Driving";
                break;
            case 4:
                outText = outText + " On-duty not driving";
                break;
            default:
                outText = outText + " none";
                break;
        }
        outText = outText + " | SI:";
        switch (specialStatus) {
            case 0:
                outText = outText + " none";
                break;
            case 1:
                outText = outText + " Default";
                break;
            case 2:
                outText = outText + " Authorized Personal Use of CMV";
                break;
            case 3:
                outText = outText + " Yard Moves";
                break;
            default:
                outText = outText + " none";
                break;
        }
        outText = outText + " | OD:";
        // The remaining switches follow the same rule: a known code gets its label and anything
        // else prints "none".
        switch (operatingDay) {
            case 0:
                outText = outText + " none";
                break;
            case 1:
                outText = outText + " Day 1";
                break;
            case 2:
                outText = outText + " Day 2";
                break;
            default:
                outText = outText + " none";
                break;

        }
        outText = outText + " | CY:";
        switch (cycleStatus) {
            case 0:
                outText = outText + " none";
                break;
            case 1:
                outText = outText + " Cycle 1";
                break;
            case 2:
                outText = outText + " Cycle 2";
                break;
            default:
                outText = outText + " none";
                break;

        }
        outText = outText + " | OJ:";
        switch (jurisdiction) {
            case 0:
                outText = outText + " none";
                break;
            case 1:
                outText = outText + " South of latitude 60°n in Canada";
                break;
            case 2:
                outText = outText + " North of latitude 60°n in Canada";
                break;
            default:
                outText = outText + " none";
                break;

        }

        // Example: type 1, id 42 and status bytes 3,1,1,1,1 give "Driver ELD | ID: 42 | DS:
        // Driving | SI: Default | OD: Day 1 | CY: Cycle 1 | OJ: South of latitude 60°n in Canada".
        return outText;
    }
}
