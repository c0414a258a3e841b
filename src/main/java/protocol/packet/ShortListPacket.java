/*
 * Encodes and decodes a big-endian packet with type byte 3: a count byte followed by that many
 * shorts. encode derives both length and count from the list each time. decode reads them back and
 * appends each value.
 */
package protocol.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ShortListPacket extends Packet {    
    
    public byte count;
    public List<Short> values;            
    
    public ShortListPacket() {
        super((byte) 3);
        values=new ArrayList<Short>();
    }         

    @Override
    public byte[] encode() {
        
        // The 4 covers sequence 2, type 1 and count 1 after the length field. For example, three
        // values give 4 + 6 = 10, and the array is 12 bytes.
        length=(short)(4+(values.size()*2));
        
        ByteArrayOutputStream stream= new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(stream);

        try {
            dos.writeShort(length);
            dos.writeShort(sequence);
            dos.write(this.type);
            
            // count is refreshed from the list on every encode, so setting the field beforehand
            // has no effect.
            count=(byte)values.size();
            dos.write(count);
            // Each Short is unboxed to an int, and writeShort writes its low 16 bits, which
            // restores the original value.
            for(int v:values){
                dos.writeShort(v);
            }            
            dos.close();
        } catch (IOException ex) {
             System.out.println("error on convert to byte array");
        }
        return stream.toByteArray();
    }

    public void decode(byte[] data) throws Exception {
       ByteBuffer bb=ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        length=bb.getShort();        
        sequence=bb.getShort();        
        byte t = bb.get();  
        if(t!=type){                        
            throw new Exception("Wrong MTP:"+t+", expected:"+type);      
        }        
        count=bb.get();
        // Values are appended, so the list must be empty before decode if it is to hold only this
        // packet's values.
        for(int i=0;i<count;i++){
            short v=bb.getShort();
            values.add(v);
        }               
    }

    public void addValue(short val) {
        values.add(val);
    }
    
}
