/*
 * Holds one status parameter whose element layout, code and text form all depend on an integer
 * kind. Each constructor fixes the kind and fills the inherited element list, mostly through the
 * ListItemInsert helpers. format and setLength later switch on that same kind, and they cast
 * elements by position to the types the constructor placed there, so the constructor layouts and
 * the format cases must stay in step. format turns the element values into readable text in metric
 * or imperial units.
 */
package app.tacho;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.eld.HexField;
import app.eld.ListRecord;
import app.eld.OdometerField;
import app.eld.RawBytesField;
import app.eld.RevisionNumber;
import app.eld.SingleByteField;
import app.eld.SpeedReading;
import app.eld.TemperatureReading;
import app.eld.TotalDistance;
import app.protocol.Parameter;
import codec.ByteFactory;

public class StatusReport extends Parameter {
	/**
	 * Selects the element layout at construction and the branch taken later by format and
	 * setLength; kinds 4, 6, 21, 23 and 28 use a raw-bytes first element.
	 */
	public final int kind;
	
	/**
	 * Builds a kind-2 report from a 32-bit value. It stores the value in a TotalDistance element
	 * and also as four big-endian bytes in data, so 1000 becomes 00 00 03 E8. format returns null
	 * for kind 2.
	 */
	public StatusReport(int id) {
		super((short) 12292);
		kind = 2;
		TotalDistance data = new TotalDistance();
		data.value = id;
		elements.add(0, data);
		this.data = ByteBuffer.allocate(4).putInt(id).array();
		this.setLength((short) 4);
	}
	/**
	 * The code comes from codeFor, and the switch below builds the matching element list. Kinds
	 * without a case get two RevisionNumber elements and code 12325.
	 */
	public StatusReport(int kind, ByteFactory eld){
		super( codeFor(kind));
		this.kind = kind;
		switch (kind) {
		case 1:
			ListItemInsertRevisionNumber.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
			break;
		case 2:
			ListItemInsertTotalDistance.insert(elements, 0);
			break;
		case 5:
			ListItemInsertSingleByte.insert(elements, 0);
			break;
		case 6:
			ListItemInsertRawBytes.insert(elements, 0);
			break;
		case 7:
			ListItemInsertRevisionNumber.insert(elements, 0);
			break;
		case 8:
			elements.add(0, new TemperatureReading());
			break;
		case 9:
			elements.add(0, new TemperatureReading());
			break;
		case 10:
			ListItemInsertRevisionNumber.insert(elements, 0);
			break;
		case 11:
			elements.add(0, new TemperatureReading());
			break;
		case 12:
			ListItemInsertSingleByte.insert(elements, 0);
			break;
		case 13:
			ListItemInsertRevisionNumber.insert(elements, 0);
			break;
		case 14:
			ListItemInsertSingleByte.insert(elements, 0);
			break;
		case 15:
			elements.add(0, new OdometerField());
			break;
		case 16:
			elements.add(0, new SpeedReading());
			break;
		case 17:
			ListItemInsertSingleByte.insert(elements, 0);
			ListItemInsertSingleByte.insert(elements, 1);
			// A list record sized 5 is placed after the two single-byte fields; format appends its
			// text directly after the NR value.
			elements.add(2, new ListRecord(5));
			break;
		case 18:
			ListItemInsertSingleByte.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
			ListItemInsertRevisionNumber.insert(elements, 2);
			ListItemInsertRevisionNumber.insert(elements, 3);
			// After insertion, elements 1 to 3 have their kind set to 3. This only works because
			// those positions hold RevisionNumber objects, as the casts below assume.
			ListItemInsertTotalDistance.insert(elements, 4);
			
			((RevisionNumber)(elements.get(1))).kind=3;
			((RevisionNumber)(elements.get(2))).kind=3;
			((RevisionNumber)(elements.get(3))).kind=3;
			break;
		case 19:
			ListItemInsertRevisionNumber.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
			break;
		case 20:
			elements.add(0, new HexField(8));
			break;
		
		case 21:
			ListItemInsertRawBytes.insert(elements, 0);
			break;
		case 22:
			ListItemInsertRevisionNumber.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
			break;
		case 23:
			ListItemInsertRawBytes.insert(elements, 0);
			break;
		case 24:
			ListItemInsertSingleByte.insert(elements, 0);
			break;
		case 25:
			elements.add(0, new SpeedReading());
			break;
		case 26:
			ListItemInsertRevisionNumber.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
			break;
		case 27:
			elements.add(0, new SingleByteField());
			// Two-entry list with 8-byte elements; format walks its items as HexField values and
			// numbers them from 1.
			ListRecord simIDs = new ListRecord(2);
			simIDs.elementSize = 8;
			elements.add(1, simIDs);
			break;
		case 28:
			ListItemInsertRawBytes.insert(elements, 0);
			break;
		default:
			ListItemInsertRevisionNumber.insert(elements, 0);
			ListItemInsertRevisionNumber.insert(elements, 1);
		}
	}
	/**
	 * @param kind Signal type and formatter to use
	 * @return Parameter code
	 */
	private static short codeFor (int kind) {
		// Maps each kind to its parameter code. Kind 2 shares 12292 with the single-argument
		// constructor, and any unlisted kind falls back to 12325.
		switch (kind) {
		case 1:
			return (short) 12326;
		case 2:
			return (short) 12292;
		case 5:
			return (short) 4112;
		case 6:
			return (short) 4121;
		case 7:
			return (short) 4129;
		case 8:
			return (short) 4107;
		case 9:
			return (short) 4108;
		case 10:
			return (short) 4106;
		case 11:
			return (short) 4109;
		case 12:
			return (short) 4111;
		case 13:
			return (short) 4116;
		case 14:
			return (short) 4127;
		case 15:
			return (short) 4101;
		case 16:
			return (short) 4099;
		case 17:
			return (short) 63;
		case 18:
			return (short) 28;
		case 19:
			return (short) 31;
		case 20:
			return (short) 26;
		case 21:
			return (short) 61;
		case 22:
			return (short) 7;
		case 23:
			return (short) 49;
		case 24:
			return (short) 36;
		case 25:
			return (short) 14;
		case 26:
			return (short) 32;
		case 27:
			return (short) 24;
		case 28:
			return (short) 46;
		default:
			return (short) 12325;
		}
	}
	/**
	 * Takes the code directly. Kind 4 gets one raw-bytes element and no range check.
	 */
	public StatusReport(short pid, int kind) {
		super(pid);
		this.kind = kind;
		if (kind != 4 ) {			
			// Any other kind needs a code from 8193 to 8207 inclusive: 8200 passes, while 8208
			// throws before any element is added. The five-element layout built here is the one
			// format reads for kind 3.
			if (pid < 8193 || pid > 8207) {
				throw new IllegalArgumentException("Invalid index: "+pid);
			}			
			ListItemInsertSingleByte.insert(elements, 0);
			ListItemInsertSingleByte.insert(elements, 1);
			ListItemInsertRevisionNumber.insert(elements, 2);
			ListItemInsertSingleByte.insert(elements, 3);
			ListRecord data = new ListRecord(1);
			elements.add(4, data);
		}			
		else {
			ListItemInsertRawBytes.insert(elements, 0);
		}
	}
		
	@Override
	public String format(boolean metric) {
		// Only kind 27 uses this, to number the IMSI entries starting at 1.
		int index = 1;
		switch (kind) {
		case 0:
			return null;
		case 1:
			return null;
		case 2:
			return null;
		case 3:
			byte tcc = ((SingleByteField)elements.get(0)).value;
			byte trc = ((SingleByteField)elements.get(1)).value;
			RevisionNumber typeData = (RevisionNumber)elements.get(2);
			short rate = typeData.value;
			// The count byte is masked to 0–255, so a raw byte of 0xFF counts as 255 entries
			// rather than -1.
			short nvr = (short) (((SingleByteField)elements.get(3)).value & 0x0FF);
			List<?> vridata = ((ListRecord)elements.get(4)).items;
			
			String str = 
					tcc == 0 ? "TCC: Disabled" :
					tcc == 1 ? "TCC: Ignition On" :
					tcc == 2 ? "TCC: Ignition Off\n     Power Connected" :
					tcc == 3 ? "TCC: Ignition Off\n     Power Disconnected" :					
					tcc == 4 ? "TCC: Movement Detect" :								
					tcc == 5 ? "TCC: Emergency Mode" :
					"TCC: Invalid";
			str = str + "\nTRC: "+ 
					(trc == 0 ? "Not used" :
					trc == 1 ? "Minutes" :
					trc == 2 ? "Seconds" :
					"Invalid");
			// The 0x0FFFF mask prints the short as unsigned, so a stored -1 shows as 65535.
			str = str + "\nRATE: " + (0x0FFFF & rate);
			str = str + "\nNVR: "+ (0x0FF & nvr);
			if (nvr > 0) {
				str = str+"\nVRI:";
				// The VRI entries are listed only when the declared count equals the list size;
				// otherwise the text ends with " Invalid". Each item must be a Short, which is
				// passed to nameOf.
				if (nvr == vridata.size()) {
					str = str+"\n";
					for (int i = 0; i < nvr; i++) {
						short vri = ((Short) vridata.get(i)).shortValue();
						str = str + "    "+nameOf(vri);
					}
				}
				else {
					str = str+" Invalid";
				}
			}
			return str;
		case 4:
			return elements.get(0).format(false);
		case 5:
			// Reads the byte as unsigned and subtracts 125, so 0xC8 (200) gives 75.00 %.
			float val = (0x00FF & ((SingleByteField)elements.get(0)).value) - 125;
			return String.format(Locale.US, "%.02f", val)+" %";
		case 6:
			// three bytes per input: pin number and a 16-bit value
			byte[] data = this.toBytes();
			// Counts whole three-byte groups; leftover bytes are ignored, so 7 bytes give 2
			// inputs.
			byte analogDins= (byte) (((byte) data.length)/3);
			String result = "";
			// Each raw unit is 0.5 kg, or 1.1023113 lb when imperial, so a value of 200 gives
			// 100.00 kg or 220.46 lb.
			float koeff = 0.5f;
			String r = " kg";
			if (!metric) {
				koeff = 1.1023113f;
				r = " lb";
			}
			ByteBuffer buffer = ByteBuffer.wrap(this.toBytes()).order(ByteOrder.BIG_ENDIAN);
			// The first input is written without a leading newline, and each later one is preceded
			// by one.
			if (analogDins > 0) {
				byte ADpin = buffer.get();
				int value = 0x00FFFF & buffer.getShort();
				result = "A"+ADpin+": "+String.format(Locale.US, "%.02f", (float)(value)*koeff)+" "+r;
			}
			for (byte i=1; i < analogDins; i++) {
				result = result+"\n";
				byte ADpin = buffer.get();
				int value = 0x00FFFF & buffer.getShort();
				result = result+"A"+ADpin+": "+String.format(Locale.US, "%.02f", (float)(value)*koeff)+" "+r;
			}
			return result;
		case 7:
			// Metric prints the raw kilometres as an integer. Imperial multiplies by 0.6213712 and
			// prints the float unrounded, so 100 gives about 62.137 mi.
			koeff = 0.6213712f;
			r = " km";
			if (!metric) {
				r = " mi";
			}
			int val0 = 0x00FFFF & ((RevisionNumber)elements.get(0)).value;
			return (metric ? (""+val0) : ""+((float)(val0)*koeff))+r;
		case 8:
			return ((TemperatureReading)elements.get(0)).format(metric);
		case 9:
			return ((TemperatureReading)elements.get(0)).format(metric);

		case 10:
			// Each raw unit is 0.25 l/h, and imperial converts by 0.26417205: 400 gives 100.00 l/h
			// or 26.42 gal/h.
			float rpm_rate = (0x0FFFF&((RevisionNumber)elements.get(0)).value)*0.25f;
			koeff = 0.26417205f;
			r = " gal/h";
			if (metric) {
				koeff = 1;
				r = " l/h";
			}
			return String.format(Locale.US, "%.02f", rpm_rate*koeff)+r;
		case 11:
			return ((TemperatureReading)elements.get(0)).format(metric);
		

		case 12:
			// Same percent format as kind 5, but with no 125 offset.
			val = (0x00FF & ((SingleByteField)elements.get(0)).value);
			return String.format(Locale.US, "%.02f", val)+" %";
		case 13:
			// 0xFF marks a channel without reading
			data = elements.get(0).toBytes();
			r = " kPa";
			koeff = 8.f;
			if (!metric) {
				koeff = 1.1603019f;
				r = " psi";
			}
			return "C1: "+ (data[0] == (byte)0xFF ? "-" : (data[0]*koeff))+r
					+" | C2: "+ (data[1] == (byte)0xFF ? "-" : (data[1]*koeff))+r;
		case 14:
			SingleByteField counter = (SingleByteField)elements.get(0);
			// Only the lowest bit of the counter decides whether an event is reported.
			return (0x00000001 & counter.value) == 0 ? "No event" : "Event occurred";
		case 15:
			return elements.get(0).format(metric);
		case 16:
			return elements.get(0).format(metric);
			
		case 17:
			// Byte 0x07 maps to USA and 0x0E to CANADA; the NR byte is printed as a signed int.
			return "UDTR: | ND:"+ 
				(((SingleByteField)elements.get(0)).value == 0x07 ? "USA" :
				((SingleByteField)elements.get(0)).value == 0x0E ? "CANADA" : 
				"unknow") + " | NR: "+
				(int)(((SingleByteField)elements.get(1)).value)+
				elements.get(2).format(true);
		case 18:
			// The first byte of element 0 selects the technology name, and values above 3 are
			// UNDEFINED.
			data = elements.get(0).toBytes();
			String str2 = "TEC: "+
					(data[0] == 0 ? "NO SERVICE" :
					data[0] == 1 ? "GSM" : 
					data[0] == 2 ? "CAT-M1" : 
					data[0] == 3 ? "CAT-NB1" : "UNDEFINED");
			str2 = str2 +
			"\nMCC: "+ elements.get(1).format(false)+
			"\nMNC: "+ elements.get(2).format(false)+
			"\nLAC: "+ elements.get(3).format(false)+
			"\nCID: "+ elements.get(4).format(false);
			return str2 ;		
		case 19:
			return "LPS: "+ (0x0FFFF & ((RevisionNumber)elements.get(0)).value)+" s"+
			"\nLPR: "+(0x0FFFF & ((RevisionNumber)elements.get(1)).value)+" s";
		case 20:
			return ((HexField)elements.get(0)).format(true);
		case 21:
			return new String(((RawBytesField)elements.get(0)).data);

		case 22:
			val0 = ((RevisionNumber)elements.get(0)).value;
			int val1 = ((RevisionNumber)elements.get(1)).value;
			String s1 = "Digital inputs enabled: ";
			String s2 = "Digital inputs activated: ";
			int j = 1;
			// Bit i-1 of each 16-bit mask marks input i, so an enabled mask of 5 lists "1 3 ".
			for (int i = 1; i <= 16; i++) {
				if ((val0 & j) != 0) {
					s1 = s1+i+" ";
				}
				if ((val1 & j) != 0) {
					s2 = s2+i+" ";
				}
				j = j<<1;
			}
			return s1+"\n"+s2;
		case 23:
			return new String(((RawBytesField)elements.get(0)).data);
			
		case 24:
			byte temp = ((SingleByteField)elements.get(0)).value;
			r = " \u00baC";
			koeff = 1.8f;
			if (!metric) {
				r = " \u00baF";
			}
			// The byte holds Celsius, and Fahrenheit is C*1.8+32: 25 gives 77.00 ºF.
			return (metric ? (""+temp) : String.format(Locale.US, "%.02f", (float)temp*koeff+32.f))+r;
		case 25:
			return elements.get(0).format(metric);
		case 26:
			return "MSGN: "+ (0x0FFFF & ((RevisionNumber)elements.get(0)).value)+"\n"+
					"BSIZE: "+(0x0FFFF & ((RevisionNumber)elements.get(1)).value);
		case 27:
			byte simCount = (byte) ((SingleByteField)elements.get(0)).value;
			String simData = "NSIM: "+(int)simCount;
			// The list items are read as HexField objects, which relies on the element types set
			// up for kind 27.
			for (HexField sim: (ArrayList<HexField>) (ArrayList) ((ListRecord)elements.get(1)).items) {
				simData += " | IMSI"+index+sim.format(true);
				index++;
			}
					
			return simData;
		case 28:
			return new String(((RawBytesField)elements.get(0)).data);
			
			default:
				// Unlisted kinds decode the raw bytes with the platform default charset, like
				// kinds 21, 23 and 28.
				return new String(((RawBytesField)elements.get(0)).data);
		}	
	}
			
	@Override
	public void setLength (short len) {
		// For the raw-bytes kinds, the first element's length is kept equal to the parameter
		// length; the grouped cases fall through to one assignment. kind must already be set when
		// this runs, as the single-argument constructor does before calling it.
		switch (kind) {
			case 4:
			case 6:
			case 21:
			case 23:
			case 28:
				((RawBytesField)elements.get(0)).length = len;
			break;
		default:
		}
		this.length = len;		
	}

}
