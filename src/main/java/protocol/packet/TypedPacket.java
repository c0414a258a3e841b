/*
 * Builds a packet whose type byte is 6 when constructed with 1, and 7 for any other value. After
 * the type come a subtype byte and a run of Parameter entries, with no count in front. encode
 * writes length as it is stored, so encodeFramed is the way to get a correct length field.
 */
package protocol.packet;

import app.protocol.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TypedPacket extends Packet {

    public byte subtype;
    /**
     * Fixed at construction. It picks the type byte here and the branch taken in encode and
     * getSubtype.
     */
    public final int type2;
    public List<Parameter> entries = new ArrayList<Parameter>();

    public TypedPacket(int type2) {

        // super must run first, so the type byte is settled in this argument: 1 gives 6, and 0, 2
        // or any other value gives 7.
        super(type2 == 1 ? (byte) 6 : (byte) 7);

        this.type2 = type2;
        // For any value but 1, this swaps in a fresh empty list for the one the field initializer
        // made; either way, entries starts empty.
        switch (type2) {
            case 1:
                break;
            default:
                entries = new ArrayList<Parameter>();
        }
    }

    @Override
    public byte[] encode() {

        // Both branches write the same layout: length, sequence, type, subtype, then each entry as
        // its id, its length and any value bytes.
        switch (type2) {
            case 0:

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(stream);

                try {

                    dos.writeShort(length);
                    dos.writeShort(sequence);
                    dos.write(this.type);
                    dos.write(getSubtype());

                    for (Parameter r : entries) {
                        dos.writeShort(r.id);
                        dos.writeShort(r.getLength());
                        // A null from toBytes leaves just the id and length shorts for that entry.
                        byte[] bytes = r.toBytes();
                        if (bytes != null) {
                            dos.write(bytes);
                        }
                    }
                    dos.close();
                } catch (IOException ex) {
                     System.out.println("error on convert to byte array");
                }
                return stream.toByteArray();

            default:
                stream = new ByteArrayOutputStream();
                dos = new DataOutputStream(stream);

                try {

                    dos.writeShort(length);
                    dos.writeShort(sequence);
                    dos.write(this.type);
                    dos.write(getSubtype());

                    for (Parameter r : entries) {
                        dos.writeShort(r.id);
                        dos.writeShort(r.getLength());
                        byte[] bytes = r.toBytes();
                        if (bytes != null) {
                            dos.write(bytes);
                        }
                    }
                    dos.close();
                } catch (IOException ex) {
                     System.out.println("error on convert to byte array");
                }
                return stream.toByteArray();
        }
    }

    /**
     * Returns the subtype field whatever type2 holds.
     */
    public byte getSubtype() {
        switch (type2) {
            case 0:
                return subtype;
            default:
                return subtype;
        }
    }
      
}
