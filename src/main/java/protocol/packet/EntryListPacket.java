/*
 * Encodes and decodes a big-endian packet with type byte 2. The packet carries a session id, a
 * flags short and a list of Parameter entries, each written as an id, a length and the value
 * bytes. encode computes the length field from the entries before writing anything. decode reads
 * the same layout back and hands each value to its Parameter to parse.
 */
package protocol.packet;

import app.eld.TimestampField;
import app.protocol.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class EntryListPacket extends Packet {        
    
    public TimestampField sessionId;    
    public short flags;
    /**
     * Set by decode from the data; encode writes entries.size() instead of this field.
     */
    public byte entryCount;    
    public List<Parameter> entries;

    public EntryListPacket() {
        super((byte) 2);
        entries = new ArrayList<Parameter>();
    }

    @Override
    public byte[] encode() {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(stream);

        try {

            // The 10 counts what follows the length field itself: sequence 2, type 1, session id 4
            // as decode reads it, flags 2 and count 1. For example, two entries with 3 and 0 value
            // bytes give 10 + 8 + 3 = 21.
            int len = 0;
            for (Parameter r : entries) {
                len += r.getLength();
            }
            // 10 header bytes plus an id and a length short per entry
            this.length = (short) (10 + (entries.size() * 4) + len);

            dos.writeShort(length);
            dos.writeShort(sequence);
            dos.write(this.type);
            dos.write(sessionId.toBytes());
            dos.writeShort(flags);
           
            
            // Only the low 8 bits of the list size are written.
            dos.write((byte)entries.size());

            for (Parameter r : entries) {
                dos.writeShort(r.id);
                dos.writeShort(r.getLength());
                // A zero-length entry is written as its id and length only, with no value bytes.
                if(r.getLength()>0)
                   dos.write(r.toBytes()); 
            }
            dos.close();
        } catch (IOException ex) {
             System.out.println("error on convert to byte array");
        }

        return stream.toByteArray();
    }

    public void decode(byte[] data) throws Exception {

        // Big-endian is the byte order DataOutputStream uses in encode, so both directions agree.
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        length = bb.getShort();
        sequence = bb.getShort();        
        byte t = bb.get();
        if (t != type) {
            throw new Exception("Wrong MTP:" + t + ", expected:" + type);
        }
        sessionId=new TimestampField(bb.getInt());
        flags = bb.getShort();
        entryCount = bb.get();        
        // entries is not cleared first, so decoding into an object that already holds entries
        // appends to them.
        for (int i = 0; i < entryCount; i++) {
            
            Parameter p = Parameter.create(bb.getShort());
            short valueLength = bb.getShort();
            p.setLength(valueLength);
            byte[] valueData=new byte[valueLength];
            bb.get(valueData);
            p.setData(valueData);
            // Empty values keep their empty array and are not parsed.
            if(valueLength>0)
                p.parse();
            entries.add(p);                   
        }        
    }

  
    
}
