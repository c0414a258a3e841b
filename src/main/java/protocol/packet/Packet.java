/*
 * Holds the sequence, type and length header that all packet types share. encodeFramed takes a
 * subclass's encoded bytes and rewrites their first two bytes with the size of everything after
 * them. Each subclass's encode output must therefore start with a two-byte length slot.
 */
package protocol.packet;

import app.util.FileUtil;

public abstract class Packet {
    
     public short sequence=0;
     public byte type;
     public short length;
     
     public abstract byte[] encode();
     
     public Packet(byte type){
         this.type=type;
     }  
     
     public byte[] encodeFramed(){
         
         byte[] packetData=encode();
         // For example, the 7 bytes from StatusPacket.encode give a length of 5.
         length=(short)(packetData.length-2); // Exclude length itself
         
         byte[] len=FileUtil.shortToBytes(length);
         
         System.arraycopy(len, 0, packetData, 0, 2);
         return packetData;
     }         
}
