/*
 * Encodes and decodes a big-endian packet with type byte 5, holding a count byte and a list of
 * Parameter entries, each as id, length and value bytes. Unlike EntryListPacket, encode writes
 * length and count exactly as they are set. The caller therefore keeps count in step with entries,
 * and uses encodeFramed to fill in the real length.
 */
package protocol.packet;

import app.protocol.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class EntryPacket extends Packet {        
    
    public byte count;    
    public List<Parameter> entries;

    public EntryPacket() {
        super((byte) 5);
        entries = new ArrayList<Parameter>();
    }

    @Override
    public byte[] encode() {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(stream);

        try {

            // Written as it stands; encodeFramed later overwrites these two bytes with the actual
            // size.
            dos.writeShort(length);
            dos.writeShort(sequence);
            dos.write(this.type);
           
            
            // Not taken from entries.size(). decode reads exactly this many entries, so a count
            // that differs from the list breaks the round trip.
            dos.write(this.count);

            for (Parameter r : entries) {
                dos.writeShort(r.id);
                dos.writeShort(r.getLength());
                // An entry whose toBytes is null contributes only its id and length shorts.
                if(r.toBytes()!=null)
                    dos.write(r.toBytes()); 
            }
            dos.close();
        } catch (IOException ex) {
             System.out.println("error on convert to byte array");
        }

        return stream.toByteArray();
    }

    public void decode(byte[] data) throws Exception {

        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        length = bb.getShort();
        sequence = bb.getShort();        
        byte t = bb.get();
        if (t != type) {
            throw new Exception("Wrong MTP:" + t + ", expected:" + type);
        }
        count = bb.get();
        // Entries are appended without clearing the list. If the data is shorter than the count
        // and lengths claim, the ByteBuffer reads throw BufferUnderflowException.
        for (int i = 0; i < count; i++) {
            
            Parameter p = Parameter.create(bb.getShort());
            short valueLength = bb.getShort();
            p.setLength(valueLength);
            byte[] valueData=new byte[valueLength];
            bb.get(valueData);
            p.setData(valueData);
            if(valueLength>0)
                p.parse();
            entries.add(p);                   
        }        
    }
}
