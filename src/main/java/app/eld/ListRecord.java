/*
 * Holds a list of same-kind, fixed-size elements chosen by a type code and converts it to and from
 * one contiguous byte run. The constructor picks the list for codes 0 to 5 and rejects any other
 * code: bytes, shorts, HexField of elementSize bytes, 5-byte DriverIdField, 10-byte
 * DriverStatusField and 9-byte TripRecordField. fromBytes slices input by that size and toBytes
 * joins elements in list order. getLength predicts the byte count from count, which callers set
 * separately from items.
 */
package app.eld;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ListRecord extends BaseField {

    /**
     * Selects element kind and size; items is created to match it in the constructor, so changing
     * type afterwards breaks the casts below.
     */
    public int type;
    public List<?> items;
    /**
     * Expected element count, used only by getLength; fromBytes does not update it, so callers set
     * it to size the input.
     */
    public int count;

    /**
     * Byte width of each HexField when type is 2; must be set before fromBytes or getLength for
     * that type.
     */
    public int elementSize;

    @Override
    public void fromBytes(byte[] data) {
        // Reads big-endian, matching DataOutputStream in toBytes. Elements are appended to the
        // existing list, so parsing twice without clearing items doubles its content. The input
        // length must be a whole multiple of the element size, because a trailing partial element
        // makes get throw BufferUnderflowException.
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        while (bb.hasRemaining()) {
            if (type == 0) {
                ((ArrayList<Byte>) items).add(bb.get());
                continue;
            }

            if (type == 1) {
                ((ArrayList<Short>) items).add(bb.getShort());
                continue;
            }

            if (type == 2) {
                byte[] idData = new byte[elementSize];
                bb.get(idData);
                // The HexField takes the raw slice as is instead of parsing it.
                HexField idField = new HexField(elementSize);
                idField.data = idData;
                idField.length = elementSize;
                ((ArrayList<HexField>) items).add(idField);
                continue;
            }

            if (type == 3) {
                byte[] idData = new byte[5];
                bb.get(idData);
                DriverIdField idField = new DriverIdField();
                idField.fromBytes(idData);
                ((ArrayList<DriverIdField>) items).add(idField);
                continue;
            }

            if (type == 4) {
                byte[] xmlData = new byte[10];
                bb.get(xmlData);
                DriverStatusField xmlField = new DriverStatusField();
                xmlField.fromBytes(xmlData);
                ((ArrayList<DriverStatusField>) items).add(xmlField);
                continue;
            }

            if (type == 5) {
                byte[] xmlData = new byte[9];
                bb.get(xmlData);
                TripRecordField xmlField = new TripRecordField();
                xmlField.fromBytes(xmlData);
                ((ArrayList<TripRecordField>) items).add(xmlField);
            }
        }
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            if (type == 0) {
                for (byte aByte : ((ArrayList<Byte>) items)) {
                    // write(int) emits only the low 8 bits, so each Byte round-trips exactly.
                    dos.write(aByte);
                }
            } else if (type == 1) {
                for (short aShort : ((ArrayList<Short>) items)) {
                    dos.writeShort(aShort);
                }
            } else if (type == 2) {
                for (HexField hexField : ((ArrayList<HexField>) items)) {
                    dos.write(hexField.data);
                }
            } else if (type == 3) {
                for (DriverIdField idField : ((ArrayList<DriverIdField>) items)) {
                    dos.write(idField.toBytes());
                }
            } else if (type == 4) {
                for (DriverStatusField xmlField : ((ArrayList<DriverStatusField>) items)) {
                    dos.write(xmlField.toBytes());
                }
            } else if (type == 5) {
                for (TripRecordField xmlField : ((ArrayList<TripRecordField>) items)) {
                    dos.write(xmlField.toBytes());
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return baos.toByteArray();
    }

    @Override
    public int getLength() {
        // Size per element mirrors what fromBytes consumes; for type 2 with elementSize 6 and
        // count 3 this returns 18.
        if(type == 0){
            return count;
        }

        if(type == 1)
            return count * 2;
        if(type == 2)
            return count * elementSize;

        if(type == 3)
            return count * 5;
        if(type == 4)
            return count * 10;
        if(type == 5) {
            return count * 9;
        }
        // Reached only if type is changed after construction to a code outside 0 to 5.
        return 0;
    }

    public ListRecord(int type) {
        this.type = type;
        if (type == 0) {
            this.items = new ArrayList<Byte>();
        } else if (type == 1) {
            this.items = new ArrayList<Short>();
        } else if (type == 2) {
            this.items = new ArrayList<HexField>();
        } else if (type == 3) {
            this.items = new ArrayList<DriverIdField>();
        } else if (type == 4) {
            this.items = new ArrayList<DriverStatusField>();
        } else if (type == 5) {
            this.items = new ArrayList<TripRecordField>();
        }
        else{
            throw new IllegalArgumentException("Invalid type:" + type);
        }
    }

    @Override
    public String format(boolean metric) {
        String result = "";
        for (Object item : this.items) {
            // Nested fields render through their own format with the same metric flag, while raw
            // Byte and Short values print as signed decimals. Each item ends with a newline, and
            // an empty list yields "".
            result += (item instanceof BaseField ? ((BaseField) item).format(metric) : String.valueOf(item)) + "\n";
        }
        return result;
    }
}
