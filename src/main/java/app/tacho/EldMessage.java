/*
 * Wraps one typed ELD parameter: each constructor picks the code passed to the Parameter base
 * class, fills the inherited elements list with the field objects that type's payload is read
 * into, and records the type number in the final field type. setLength, setData and toBytes add
 * rules per type on top of the base class. Raw-byte types keep their RawBytesField length equal to
 * the message length, and type 17 carries its data array as it is. format reads the fields back by
 * position and builds a display string, scaling values, converting units or mapping codes to
 * labels, so it depends on the element order the constructors set up.
 */
package app.tacho;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Locale;

import codec.ByteFactory;
import app.eld.HexField;
import app.eld.HourMeter;
import app.eld.RawBytesField;
import app.eld.RevisionNumber;
import app.eld.SingleByteField;
import app.eld.SpeedReading;
import app.eld.TimestampField;
import app.eld.TotalDistance;
import app.protocol.Parameter;
import app.util.FileUtil;

public class EldMessage extends Parameter {
    // parameter code sent to the base class for each message type
    private final static short getCode(int paramId) {
        // Maps the message type to the code for the Parameter constructor; ids with no case here,
        // such as 3 or 4, fall through to the shared value returned below.
        switch(paramId){
            case 2: return 8213;
            case 5: return 4113;
            case 6: return 4133;
            case 7: return 4131;
            case 8: return 4124;
            case 9: return 4102;
            case 10: return 4105;
            case 11: return 4120;
            case 12: return 4130;
            case 13: return 4100;
            case 14: return 4122;
            case 15: return 4098;
            case 16: return 4123;
            case 18: return 27;
            case 19: return 22;
            case 20: return 30;
            case 21: return 25;
            case 22: return 3;
            case 23: return 8;
            case 24: return 50;
            case 26: return 16;
            case 28: return 45;
            case 29: return 47;
        }
        return 12290;
    }
    /**
     * Builds a type-0 message whose only field is a TotalDistance holding paramId, with the same
     * number stored as four data bytes, most significant first, so 258 gives 00 00 01 02; format
     * returns null for this type.
     */
    public EldMessage(int paramId){
        super((short) 12293);
        type=0;
        TotalDistance td=new TotalDistance();
        td.value=paramId;
        elements.add(0,td);
        setData(ByteBuffer.allocate(4).putInt(paramId).array());
        // Runs after type is set to 0, so setLength takes its default branch and only records the
        // length.
        setLength((short)4);
    }
    /**
     * Message type fixed at construction; setLength, setData, toBytes and format all switch on it.
     */
    public final int type;
    /**
     * Gets the code through getCode and lays out the fields each type expects; format later casts
     * elements by index, so a layout change here must be matched there. Types with no case,
     * including 0, 1, 3, 4, 17, 25 and 27, get a single TotalDistance at index 0.
     */
    public EldMessage(int paramId, ByteFactory factory){
        super(getCode(paramId));
        type=paramId;
        switch (paramId){
            case 2:
                ListItemInsertSingleByte.insert(elements,0);
                break;
            case 18:
                ListItemInsertRawBytes.insert(elements,0);
                break;
            case 19:
                elements.add(0,new HexField(8));
                break;
            case 20:
                //network state
                ListItemInsertSingleByte.insert(elements,0);
                break;
            case 21:
                elements.add(0,new HexField(10));
                break;
            case 22:
                elements.add(0,new TimestampField());
                break;
            case 23:
                // format reads index 0 as the first 16-bit mask and index 1 as the second, so this
                // insertion order fixes which mask is which.
                ListItemInsertRevisionNumber.insert(elements,0); //enabled
                ListItemInsertRevisionNumber.insert(elements,1);  //activated
                break;
            case 24:
                // Index 0 holds the sequence number and index 1 the single byte that format maps
                // to an origin label.
                ListItemInsertTotalDistance.insert(elements,0);
                ListItemInsertSingleByte.insert(elements,1);
                break;
            case 28:
                ListItemInsertRawBytes.insert(elements,0);
                break;
            case 29:
                ListItemInsertRawBytes.insert(elements,0);
                break;
            case 5:
                ListItemInsertSingleByte.insert(elements,0);

                break;
            case 6:
                ListItemInsertSingleByte.insert(elements,0);
                break;
            case 7:
                ListItemInsertSingleByte.insert(elements,0);
                break;
            case 8:
                ListItemInsertRawBytes.insert(elements,0);
                break;
            case 9:
                elements.add(0,new HourMeter());
                break;
            case 10:
                ListItemInsertTotalDistance.insert(elements,0);
                break;
            case 11:
                ListItemInsertRevisionNumber.insert(elements,0);
                break;
            case 12:
                ListItemInsertRevisionNumber.insert(elements,0);
                break;
            case 13:
                ListItemInsertRevisionNumber.insert(elements,0);
                break;
            case 14:
                ListItemInsertRevisionNumber.insert(elements,0);
                break;
            case 15:
                elements.add(0,new SpeedReading());
                break;
            case 16:
              ListItemInsertRawBytes.insert(elements,0);
              break;
            case 26:
                ListItemInsertRevisionNumber.insert(elements,0);
                // Added after index 0 is filled so the timestamp sits at index 1, behind the event
                // index that format prints first.
                elements.add(1,new TimestampField());
                break;
            default:
                ListItemInsertTotalDistance.insert(elements,0);
                break;
        }
    }
    /**
     * For types whose code is supplied by the caller; checkIndex validates it before the base
     * class receives it. Type 4 gets no field, and any type without a case gets two RevisionNumber
     * fields.
     */
    public EldMessage(short code,int paramId){
        super(checkIndex(code,paramId));
        type=paramId;
        switch (paramId){
            case 4:
                break;
            case 25:
                ListItemInsertRevisionNumber.insert(elements,0);
                break;
            case 17:
                ListItemInsertRawBytes.insert(elements,0);
                break;
            case 27:
                ListItemInsertTotalDistance.insert(elements,0);
                break;
            default:
                ListItemInsertRevisionNumber.insert(elements,0);
                ListItemInsertRevisionNumber.insert(elements,1);
        }
    }
    /**
     * Types 4, 17 and 27 accept any code; type 25 needs 0x11 to 0x14; every other type needs
     * 0x3001 to 0x3027, so 0x3000 or 0x3028 throws IllegalArgumentException.
     */
    private static short checkIndex(short code,int type){
        if(type==4||type==17||type==27){
            return code;
        }else if(type==25){
            if(code>=0x11&&code<=0x14)
                return code;
            throw new IllegalArgumentException("Invalid index:"+code);
        }
        if(code<0x3001||code>0x3027)
            throw new IllegalArgumentException("Invalid index: "+code);
        return code;
    }
    /**
     * For types 8, 16, 18, 28 and 29 the RawBytesField at element 0 gets the same length as the message.
     * These types therefore need that field at element 0, which the constructors put in place.
     */
    @Override
    public void setLength(short l) {
        // The casts throw ClassCastException if element 0 is not a RawBytesField; every other
        // type, including 17 when setData calls here, only stores the length.
        switch (type) {
            case 8:
            case 16:
            case 29:
            case 28:
              ((RawBytesField)elements.get(0)).length=l;
              length=l;
              break;
            case 18:
                length=l;
                ((RawBytesField)elements.get(0)).length=l;
                break;
            default:
                length=l;
        }
    }

    @Override
    public void setData(byte[] d) {
        // For type 17 the length follows the array, so a 6-byte array sets length 6; a null array
        // throws a NullPointerException at d.length after data is assigned.
        switch (type){
            case 17:
                data=d;
                setLength((short)d.length);
                break;
            default:
                data=d;
        }
    }

    @Override
    public byte[] toBytes() {
        // Type 17 returns its stored array itself in place of the base-class encoding.
        switch (type){
            case 17:
                return data;
        }
        return super.toBytes();
    }
    @Override
    public String format(boolean metricUnit) {
        // Types 0, 1, 3 and 17 yield null; every other case appends to rst, which starts empty.
        String rst="";
        float dt;
        switch(type){
            case 0:
            case 1:
                return null;
            case 8:
            case 16:
                try {
                    // Decodes the whole encoded message as UTF-8; if the charset lookup fails the
                    // trace is printed and rst stays empty.
                    rst=new String(toBytes(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                if(getLength()!=0){
                    // Uses the platform default charset, and the result stays empty when the
                    // length is zero.
                    rst=new String(toBytes());
                }
                break;
            case 2:
                // Only a value of exactly 1 counts as enabled; 0 or any other value prints
                // disable.
                boolean status=((SingleByteField)elements.get(0)).value==1;
                rst+="ELD status: "+(status?"enable":"disable");
                break;
            case 3:
                return null;
            case 4:
                rst+="UnknowVariable: data size:"+(int)getLength()+" data:"+FileUtil.bytesToString(toBytes());
                break;
            case 5:
                // The byte is read as 0 to 255 and offset by 125, so 200 prints 75.00 % and 0
                // prints -125.00 %.
                rst+=String.format(Locale.US,"%.02f",(((SingleByteField)elements.get(0)).value&0xff)-125f);
                rst+=" %";
                break;
            case 6:
                // Each step of the 0 to 255 byte is worth 2, so 50 gives 100.00; the non-metric
                // branch multiplies that by 0.14503774, giving 14.50.
                dt=(((SingleByteField)elements.get(0)).value&0xff)*2.0f;
                if(metricUnit){
                    rst+=String.format(Locale.US,"%.02f",dt);
                }else{
                    dt*= 0.14503774f;
                    rst+=String.format(Locale.US,"%.02f",dt);
                }
                break;
            case 7:
                // Same 125 offset as type 5 but printed as an integer with no unit, so 130 prints
                // 5.
                rst+=""+((((SingleByteField)elements.get(0)).value&0xff) - 125);
                break;
            case 14:
                // The 16-bit value is read unsigned, times 5 minus 160635, so a raw 40000 gives
                // 39365.00 km; the other branch then multiplies by 0.6213712 before adding the mil
                // label.
                dt=((RevisionNumber)elements.get(0)).value&0xFFFF;
                if(metricUnit){
                    dt= 5f * dt -160635;
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+=" km";
                }else{
                    dt= 5f * dt -160635;
                    dt *= 0.6213712f;
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+=" mil";
                }
                break;
            case 13:
                // Unsigned value in quarter steps, so 100 prints 25.00 with no unit.
                rst+=String.format(Locale.US,"%.02f",(((RevisionNumber)elements.get(0)).value&0xFFFF) *0.25);
                break;
            case 12:
                rst+=""+(((RevisionNumber)elements.get(0)).value&0xFFFF);
                rst+=" min";
                break;
            case 11:
                // Unsigned value times 10, so 12 prints 120.00 kg, or 264.55 lb after the
                // 2.2046225 factor.
                dt = ((RevisionNumber)elements.get(0)).value&0xFFFF;
                if(metricUnit){
                    dt *= 10;
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+=" kg";
                }else{
                    dt *= 10;
                    dt *= 2.2046225f;
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+=" lb";
                }
                break;
            case 10:
                // Stored in half units: 7 prints 3.50 l, or 0.92 gal after the 0.26417205 factor.
                dt = ((TotalDistance)elements.get(0)).value* 0.5f ;
                if(metricUnit){
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+=" l";
                }else{
                    dt*=0.26417205f;
                    rst+=String.format(Locale.US,"%.02f",dt);
                    rst+= " gal";
                }
                break;
            case 9:
                rst+=elements.get(0).format(metricUnit);
                break;
            case 15:
                // A zero length shows N/A instead of formatting the SpeedReading.
                rst+=getLength()==0?"N/A":elements.get(0).format(metricUnit);
                break;
            case 17:
                return null;
            case 20: //Network state
                // Values above 8 match no case and leave the string empty.
                switch (((SingleByteField)elements.get(0)).value&0xff){
                    case 0:
                        rst+= "DEVICE OFF";
                        break;
                    case 1:
                        rst+= "DEVICE ON: INITIALIZATION";
                        break;
                    case 2:
                        rst+= "DEVICE ON: SIM ERROR";
                        break;
                    case 3:
                        rst+= "DEVICE ON: APN SETTINGS REQUIRED";
                        break;
                    case 4:
                        rst+= "DEVICE ON: SEARCHING NETWORK";
                        break;
                    case 5:
                        rst+= "DEVICE ON: NETWORK FOUND, WAITING REGISTRATION";
                        break;
                    case 6:
                        rst+= "DEVICE ON: REGISTERED ON NETWORK, WAITING CONNECTION";
                        break;
                    case 7:
                        rst+= "DEVICE ON: CONNECTION ESTABLISHED, WAITING ANSWER FROM SERVER";
                        break;
                    case 8:
                        rst+= "DEVICE ON: COMMUNICATION ON PROGRESS";
                        break;
                }
                break;
            case 19:
                // Both hex fields are formatted with true whatever metricUnit is.
                rst+=((HexField)elements.get(0)).format(true);
                break;
            case 21:
                rst+=((HexField)elements.get(0)).format(true);
                break;
            case 22:
                rst+=((TimestampField)elements.get(0)).format(metricUnit);
                break;
            case 23:
                //one bit per output, 16 outputs
                short enabledContent = ((RevisionNumber)elements.get(0)).value;
                String line="Digital output enabled: ";
                short x = 0x0001;
                for(int i=1;i<=16;i++){
                    if((x&enabledContent)!=0)
                        line+= i+" ";
                    x =(short) (x<<1);
                }
                short activeContent = ((RevisionNumber)elements.get(1)).value;
                line+="\nDigital output activated: ";
                x = 0x0001;
                for(int i=1;i<=16;i++){
                    if((x&activeContent)!=0)
                        line+= i+" ";
                    x =(short) (x<<1);
                }
                rst+=line;
                break;
            case 25:
                rst+=""+(((RevisionNumber)elements.get(0)).value&0xFFFF);
                break;
            case 24:
                rst+="Sequence Number:"+elements.get(0).format(metricUnit);
                // Compared on the stored value without masking; anything outside 1 to 4 prints
                // Unknown.
                switch (((SingleByteField)elements.get(1)).value){
                    case 1:
                        rst+=" | Automatically recorded by ELD";
                        break;
                    case 2:
                        rst+=" | Edited or entered by the Driver";
                        break;
                    case 3:
                        rst+=" | Edit requested by an Authenticated User other than the Driver";
                        break;
                    case 4:
                        rst+=" | Assumed from Unidentified Driver profile";
                        break;
                    default:
                        rst+=" | Unknown";
                        break;
                }
                break;
            case 26:
                rst+="Event index: "+elements.get(0).format(metricUnit)+"\n";
                rst+=elements.get(1).format(metricUnit);
                break;
            case 27:
                // The mask keeps the low 32 bits as a non-negative long, so a stored -1 prints
                // 4294967295s.
                rst+=(((TotalDistance)elements.get(0)).value & 0xffffffffL)+"s";
                break;
            case 28:
                rst+=new String(((RawBytesField)elements.get(0)).data);
                break;
            default:
                // Any other type, such as 29, is read as a RawBytesField at index 0 and decoded
                // with the platform default charset.
                rst+= new String(((RawBytesField)elements.get(0)).data);
                break;
        }
        return rst;
    }
}
