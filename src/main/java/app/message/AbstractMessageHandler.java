/*
 * Turns packets from the device into drive records and replies, running on an Android Handler.
 * Only messages whose what is 1 are handled, and each carries a Packet whose type selects the
 * work. A DATA packet (type 2) is folded entry by entry into one DriveRecord. Its mode is then
 * adjusted by distance and fault state, and its status fields come from the packet's flags. The
 * record goes to each listener in the manager's speedListeners, or a cancel request is sent when
 * the flags are not recognised. ERROR packets (type 7) get a cancel request, and GET packets (type
 * 3) under protocol version 2 get an EntryPacket built from the manager's driverInfo.
 */
package app.message;

import android.os.Handler;
import android.os.Message;

import app.bluetooth.BluetoothUsbManager;
import bluetooth.DriveCallback;
import bluetooth.DriveListener;
import bluetooth.DriveRecord;
import app.eld.DriverIdField;
import app.eld.DriverStatusField;
import app.eld.GpsCoordinate;
import app.eld.ListRecord;
import eld.NumberField;
import app.eld.OdometerField;
import app.eld.OdometerKmField;
import app.eld.SingleByteField;
import app.eld.TotalDistance;
import app.protocol.Parameter;
import protocol.packet.EntryListPacket;
import protocol.packet.EntryPacket;
import protocol.packet.Packet;
import protocol.packet.ShortListPacket;

import app.parameter.DeviceParameter;
import app.parameter.FailureParameter;
import app.parameter.GeneralParameter;
import app.parameter.LocationParameter;
import app.parameter.RangeInfoParameter;
import app.parameter.StatusParameter;
import app.parameter.TimeParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

//读取eld的数据
public abstract class AbstractMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored; for what 1 the obj must be a Packet or
        // the cast throws ClassCastException.
        if (msg.what == 1){
            Packet packet = (Packet) msg.obj;
            // The concrete handler must itself be a BluetoothUsbManager, or this cast throws; the
            // manager supplies the speedListeners and driverInfo used below.
            BluetoothUsbManager manager = (BluetoothUsbManager) this;
            //2、DATA
            if(packet.type == //DATA
                    2){
                //解析到响应
                EntryListPacket entryList = (EntryListPacket) packet;
                // One record is built per DATA packet, and fields that no entry sets keep the
                // defaults DriveRecord gives them.
                DriveRecord record = new DriveRecord();
                    // unboxing fails if no session id has been set
                    PtpTransport.instance.lastSessionId.intValue();
                    // Mode starts as "V"; a later entry can change it to "M" (manual data), "E"
                    // (fault flag 1024) or "X" (distance), and entries later in the packet can
                    // overwrite earlier choices.
                    record.mode = "V";
                    record.sessionId = entryList.sessionId.timestamp;
                // Kept outside the loop so the flags switch after it can read dutyStatus and
                // specialStatus; entries 44 and 43 set it, and the last one processed wins.
                DriverStatusField driverStatusField = null;
                for(Parameter item: entryList.entries) {
                    // Zero-length entries are skipped, so their elements are never cast or read.
                    if(item.getLength() > 0) {
                        // Each case casts the entry or its elements to the class its id implies;
                        // if the device sends a different layout, the ClassCastException ends
                        // handling of this message and no record is delivered.
                        switch (item.id) {
                            case
                                    //经纬度
                                       4:
                                           record.latitude = (GpsCoordinate) item.elements.get(1);
                                           // Element 0 of the position entry is not read; elements
                                           // 1 and 2 hold latitude and longitude.
                                           record.longitude = (GpsCoordinate) item.elements.get(2);
                                break;case //时间
                                    42:
                                        TimeParameter eventParam = (TimeParameter)item;
                                           // The same value is stored as the timestamp and in the
                                           // driver slot picked by driverType of element 0; a
                                           // driverType other than 1 or 2 leaves both driver IDs
                                           // as they were.
                                           record.timestamp = (eventParam.getValue());
                                           //获取驾驶ID
                                           if (((DriverIdField)eventParam.elements.get(0)).driverType==1){
                                               record.driver1Id = (eventParam.getValue());
                                           }else if (((DriverIdField)eventParam.elements.get(0)).driverType==2){
                                               record.driver2Id = (eventParam.getValue());
                                           }
                                           break;
                                 //驾驶状态
                                   case  44:
                                       // Only the first element is read, and this status field is
                                       // kept for the flags switch whatever its driverType is.
                                       driverStatusField = (DriverStatusField) item.elements.get(0);
                                       record.timestamp = driverStatusField.driverId;
                                       if (driverStatusField.driverType==1){//获取驾驶ID
                                           record.driver1Id =  driverStatusField.driverId;
                                       }else if (driverStatusField.driverType==2){
                                           record.driver2Id=driverStatusField.driverId;
                                       }
                                       break;
                                 //驾驶状态
                                 case  43:
                                       LocationParameter loginParam = (LocationParameter)item;
                                   // Element 1 is a ListRecord whose items are treated as
                                   // DriverStatusField; only a type-1 status replaces the held
                                   // status field, so a list holding only type-2 statuses leaves
                                   // it as before.
                                   for (DriverStatusField status : ((List<DriverStatusField>) ((ListRecord) loginParam.elements.get(1)).items)) {
                                       if (status.driverType==1){                //获取驾驶ID
                                           record.driver1Id = status.driverId;
                                           driverStatusField = status;
                                       }else if (status.driverType==2){
                                           record.driver2Id=status.driverId;
                                       }
                                   }
                                   break;
                                    case 46://手动登录
                                    case 47://手动退出登录
                                        // For entries 46 and 47, format is called but its result
                                        // is not stored on the record.
                                        item.format(true);
                                        break;
                            //驾驶ID
                                case 41:
                                    // Element 1 of the DeviceParameter holds the driver ID list;
                                    // the same slot rule applies, and a later ID of the same type
                                    // overwrites an earlier one.
                                    for (DriverIdField id : ((List<DriverIdField>) ((ListRecord) ((DeviceParameter) item).elements.get(1)).items)) {
                                        if (id.driverType==1){                //获取驾驶ID
                                            record.driver1Id = id.driverId;
                                        }else if (id.driverType==2){
                                            record.driver2Id=id.driverId;
                                        }
                                    }
                                    break;
                                case 45:
                                    // The three code entries are stored as the text that
                                    // format(true) returns.
                                    record.codeA =(item.format(true));
                                    break;
                                case 48:
                                    record.codeB = (item.format(true));
                                    break;
                                case 4123:
                                    record.codeC = (item.format(true));
                                    break;
                                case 60:
                                    //速度
                                    record.speed = ((TotalDistance) item.elements.get(0)).value / 20.0f;
                                    break;
                                    //里程
                                case 11:
                                    // The odometer uses getScaledValue, while the distance entries
                                    // 55 and 50 store their raw value.
                                    record.odometer = ((OdometerField) item.elements.get(0)).getScaledValue();
                                    break;
                            //累计里程
                                case 55:
                                    record.totalDistance = ((TotalDistance) item.elements.get(0)).value;
                                    break;
                                case 49:
                                    // A manual-data entry switches the mode to "M" only when it
                                    // has data; a later fault entry with flag 1024 can still
                                    // switch it to "E".
                                    if(item.getLength() > 0) {
                                        record.dataValue = item.format(true);
                                        record.mode = "M";
                                    }
                                    break;
                            //故障状态
                                case 59:
                                    FailureParameter fault = (FailureParameter)item;
                                    //记录最后一次故障状态
                                    DriveRecord.lastFailure = fault;
                                    record.failureStart = fault.getStartTime();
                                    record.failureEnd = fault.getEndTime();
                                    // MOA fault flag
                                    if (fault.hasFlag((short) 1024)) {
                                        record.mode = "E";
                                    }
                                    break;
                                //行驶距离
                                case 50:
                                    record.tripDistance = ((TotalDistance) item.elements.get(0)).value;
                                    // Element 1 of the trip entry is a single byte stored as
                                    // ruleSet.
                                    record.ruleSet = ((SingleByteField) item.elements.get(1)).value;
                                    break;
                                case 51:
                                    // The value is narrowed to int. Above the 8046.7197 limit the
                                    // mode becomes "X" unless an earlier entry set "E" or "M"; for
                                    // example, 9000 with mode "V" gives "X".
                                    record.distance = (int)(long)((OdometerKmField) item.elements.get(0)).value;
                                    if (record.distance > 8046.7197F && !record.mode.equals("E") && !record.mode.equals("M")) {
                                        record.mode = "X";
                                    }
                                    break;
                            case 54:
                                // Narrowed to int the same way as entry 51.
                                record.odometerKm=(int)(long)((OdometerKmField) item.elements.get(0)).value;
                                break;
                        }
                    }
                }
                if(driverStatusField != null) {
                    // specialStatus comes from the held status field, which is the last one the
                    // loop kept.
                    record.specialStatus = driverStatusField.specialStatus;
                }
                String modeDef;

                // After the loop, a distance above the same limit together with non-empty manual
                // data gives "M", unless the last recorded fault carries flag 1024.
                if (record.distance > 8046.7197F) {
                    if (!DriveRecord.lastFailure.hasFlag((short) 1024)) {
                        if((modeDef = record.dataValue) != null && !modeDef.isEmpty())
                            record.mode = "M";
                    }
                }
                    // The packet flags set statusCode and statusSubcode, and for some cases
                    // statusCategory; cases that set no category leave the record's default.
                    switch(entryList.flags) {

                        case 0x7021:
                            record.statusCode = 5;
                            record.statusSubcode = 1;
                            break;
                        case 0x7022:
                            record.statusCode = 5;
                            record.statusSubcode = 2;
                            break;
                        case 0x7025:
                            // The subcode is copied from the held status field's dutyStatus, and
                            // it keeps its default when no status entry was seen.
                            record.statusCode = 1;
                            if (driverStatusField != null)
                                record.statusSubcode = driverStatusField.dutyStatus;
                            break;
                        case 0x7026:
                            record.statusCode = 3;
                            // specialStatus 2 gives subcode 1 and 3 gives subcode 2; any other
                            // value, or no status field, gives 0.
                            if (driverStatusField != null && driverStatusField.specialStatus==2)
                                record.statusSubcode = 1;
                            else if (driverStatusField != null && driverStatusField.specialStatus==3)
                                record.statusSubcode = 2;
                            else
                                record.statusSubcode = 0;
                            break;
                        case 0x702A:
                            record.statusCode = 2;
                            record.statusSubcode = 1;
                            // The subcode starts at 1 and becomes 2 when the held status field has
                            // specialStatus 2; cases 0x7031 and 0x7032 below follow the same
                            // pattern.
                            if (driverStatusField != null && driverStatusField.specialStatus==2)
                                record.statusSubcode = 2;
                            break;
                        case 0x702B:
                            record.statusCategory = "3";
                            record.statusCode = 7;
                            record.statusSubcode = 3;
                            break;
                        case 0x702C:
                            record.statusCategory = "3";
                            record.statusCode = 7;
                            record.statusSubcode = 4;
                            break;
                        case 0x7031:
                            record.statusCode = 6;
                            record.statusSubcode = 1;
                            if (driverStatusField != null && driverStatusField.specialStatus==2)
                                record.statusSubcode = 2;
                            break;
                        case 0x7032:
                            record.statusCode = 6;
                            record.statusSubcode = 3;
                            if (driverStatusField != null && driverStatusField.specialStatus==2)
                                record.statusSubcode = 4;
                            break;
                        case 0x7033:
                            record.statusCategory = "1";
                            record.statusCode = 7;
                            record.statusSubcode = 3;
                            break;
                        case 0x7034:
                            record.statusCategory = "1";
                            record.statusCode = 7;
                            record.statusSubcode = 4;
                            break;
                        case 0x7035:
                            record.statusCategory = "P";
                            record.statusCode = 7;
                            record.statusSubcode = 1;
                            break;
                        case 0x7036:
                            record.statusCategory = "P";
                            record.statusCode = 7;
                            record.statusSubcode = 2;
                            break;
                        case 0x7039:
                            record.statusCategory = "2";
                            record.statusCode = 7;
                            record.statusSubcode = 3;
                            break;
                        case 0x703A:
                            record.statusCategory = "2";
                            record.statusCode = 7;
                            record.statusSubcode = 4;
                            break;
                        case 0x703B:
                            record.statusCategory = "E";
                            record.statusCode = 7;
                            record.statusSubcode = 1;
                            break;
                        case 0x703C:
                            record.statusCategory = "E";
                            record.statusCode = 7;
                            record.statusSubcode = 2;
                            break;
                        case 0x703F:
                            record.statusCategory = "L";
                            record.statusCode = 7;
                            record.statusSubcode = 1;
                            break;
                        case 0x7040:
                            record.statusCategory = "L";
                            record.statusCode = 7;
                            record.statusSubcode = 2;
                            break;
                        default:
                            record.statusCode = 8;
                            // Clearing the record sends control to the cancel branch below, and
                            // the statusCode set just before stays on the dropped object.
                            record = null;
                    }
                if (record != null) {
                    // The callback holds the manager and the original packet, so a listener can
                    // act on the packet this record came from.
                    record.callback = new DriveCallback(manager, packet);
                    // Every listener gets the same record instance in iteration order, and an
                    // exception from one listener stops the rest.
                    Iterator listenerIterator = manager.speedListeners.iterator();
                    while(listenerIterator.hasNext()) {
                        DriveListener listener = (DriveListener)listenerIterator.next();
                        listener.onDriveRecord(record);
                    }
                }else{
                    // Flags not recognised are answered with a cancel request carrying this
                    // packet's sequence and type, with 0 as the last byte.
                    PtpTransport.instance.sendCancelRequest(packet.sequence, packet.type, (byte) 0);
                }
            }
            //7、ERROR
            if(packet.type == //ERROR
                    7){
                // Since ERROR is checked in a separate if, the same packet still reaches the GET
                // check below, but its type cannot match there.
                PtpTransport.instance.sendCancelRequest(packet.sequence, packet.type, (byte) 0);
            }
            // Throws NullPointerException when no BluetoothUsbManager instance exists, and this
            // runs for every what-1 message, including DATA and ERROR, after their replies are
            // sent.
            Objects.requireNonNull(BluetoothUsbManager.instance);
            ShortListPacket query;
            // GET requests get a reply only under protocol version 2; under any other version
            // nothing is sent.
            if (PtpTransport.instance.protocolVersion ==
                    2
                    && packet.type == //GET
                    3) {
                query = (ShortListPacket) packet;
                EntryPacket response = new EntryPacket();
                // The response reuses the request's sequence so the device can match the reply to
                // its request.
                response.sequence = packet.sequence;
                Iterator valueIterator = query.values.iterator();

                while(valueIterator.hasNext()) {
                    // Each requested id adds at most one parameter, and ids other than 1, 2 and 66
                    // are skipped, so a request with only unknown ids still gets an empty
                    // response.
                    short item = ((Short)valueIterator.next()).shortValue();
                    Parameter param = null;
                    switch(item) {
                        case 1:
                            // The range parameter reports the manager's totalDistance in its first
                            // element.
                            param = new RangeInfoParameter();
                            ((TotalDistance)param.elements.get(0)).value = manager.driverInfo.totalDistance;
                            break;
                        case 2:
                            // Element 0 also gets totalDistance, and elements 1 to 3 get the
                            // revision number, serial number and checksum from driverInfo.
                            param = new GeneralParameter();
                            ((NumberField)param.elements.get(0)).value = manager.driverInfo.totalDistance;
                            ((NumberField)param.elements.get(1)).value = manager.driverInfo.revisionNumber;
                            ((NumberField)param.elements.get(2)).value = manager.driverInfo.serialNumber;
                            ((NumberField)param.elements.get(3)).value = manager.driverInfo.checksum;
                            break;
                        case 66:
                            // The status parameter always reports the byte value 1.
                            param = new StatusParameter();
                            ((SingleByteField)param.elements.get(0)).setValue((byte)1);
                    }

                    if (param != null) {
                        response.entries.add(param);
                    }
                }

                // The response is sent once, after all requested ids are processed, with null as
                // the second argument.
                PtpTransport.instance.sendCommand(response, null);
            }
        }

    }
}
