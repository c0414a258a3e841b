/*
 * Encodes and decodes a fixed 7-byte big-endian packet with type byte 0: length, sequence, type,
 * then one code byte and one value byte.
 */
package protocol.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StatusPacket extends Packet {    
    public byte code;
    public byte value;
    
    public StatusPacket() {
        super((byte) 0);
        // 5 is the byte count after the length field: sequence 2, type 1, code 1 and value 1.
        length=5;
    }

    @Override
    public byte[] encode() {
       
         ByteArrayOutputStream stream= new ByteArrayOutputStream();
            DataOutputStream dos=new DataOutputStream(stream);
            
            try {    
                
                dos.writeShort(length);
                dos.writeShort(sequence);
                dos.write(this.type);
                dos.write(code);          
                dos.write(value);              
                
                dos.close();
            } catch (IOException ex) {
                 System.out.println("error on convert to byte array");
            }
            return stream.toByteArray();
    }

    /**
     * The type byte is checked after length and sequence have already been overwritten. On a
     * mismatch, code and value keep their earlier values and an exception is thrown.
     */
    public void decode(byte[] data) throws Exception {
        
        ByteBuffer bb=ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        length=bb.getShort();        
        sequence=bb.getShort();        
        byte t = bb.get();  
        if(t!=type){                        
            throw new Exception("Wrong MTP:"+t+", expected:"+type);      
        }        
        code=bb.get();
        value=bb.get();          
    }
    
}
