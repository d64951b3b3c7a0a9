/*
 * Keeps three string settings in a record store: record 1 is the source language name, 2 the
 * target language name and 3 the column count. Class initialisation creates the store if needed
 * and appends only the records it lacks, so the ids line up. getRecord and setRecord then open the
 * store without creating it, do one read or write and close it. Store errors are shown through
 * Main_2.main, so that field must be set before this class is used.
 */
package Main;

import java.io.UnsupportedEncodingException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RMSUtil {
	private static RecordStore rs = null;
	
	// fills in missing default records: from-language, to-language, column count
	static{
		try{
		rs = RecordStore.openRecordStore("GTT_set",true);
		// Record ids start at 1 and grow with each add: an empty store gets ids 1 to 3, a store
		// with one record gets ids 2 and 3, and three or more are left alone.
		switch(rs.getNumRecords()){
			// Strings are stored as UTF-8, or in the platform default encoding if UTF-8 is
			// unsupported.
			case 0:try{rs.addRecord("auto".getBytes("UTF-8"),0,"auto".getBytes("UTF-8").length);}
				catch(UnsupportedEncodingException uee){
					rs.addRecord("auto".getBytes(),0,"auto".getBytes().length);
				} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			try{rs.addRecord("Russian".getBytes("UTF-8"),0,"Russian".getBytes("UTF-8").length);}
				catch(UnsupportedEncodingException uee){
					rs.addRecord("Russian".getBytes(),0,"Russian".getBytes().length);
				} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			try{rs.addRecord("2".getBytes(),0,"2".getBytes().length);}
				catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			break;
			case 1:try{rs.addRecord("Russian".getBytes("UTF-8"),0,"Russian".getBytes("UTF-8").length);}
				catch(UnsupportedEncodingException uee){
					rs.addRecord("Russian".getBytes(),0,"Russian".getBytes().length);
				} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			try{rs.addRecord("2".getBytes(),0,"2".getBytes().length);}
				catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			break;
			case 2:try{rs.addRecord("2".getBytes(),0,"2".getBytes().length);}
				catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store", rse.getMessage());}
			break;
		}
		rs.closeRecordStore();
		if(rs!=null)rs=null;
		} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store","Exception\n" + rse.toString()); 
			if(rs!=null)rs=null; 
		}
	}
	
	public static String getRecord(int i){
		// Stays "Error" when i is outside 1 to the record count or the store cannot be opened.
		String ret = "Error";
		
		try{
		rs = RecordStore.openRecordStore("GTT_set",false);
		if(i>0&&i<=rs.getNumRecords()){
			try{
				ret = new String(rs.getRecord(i),"UTF-8");
			}catch(UnsupportedEncodingException uee){
				ret = new String(rs.getRecord(i));
			}
		}
		rs.closeRecordStore();
		} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store","Exception\n" + rse.toString()); 
			if(rs!=null)rs=null; 
		}
		return ret;
	}
		
	public static void setRecord(int i, String what){
		
		try{
		rs = RecordStore.openRecordStore("GTT_set",false);
		// Out-of-range indexes are ignored, so only the three records made at class initialisation
		// can be written.
		if(i>0&&i<=rs.getNumRecords()){
			try{
				rs.setRecord(i,what.getBytes("UTF-8"),0,what.getBytes("UTF-8").length);
			}catch(UnsupportedEncodingException uee){
				rs.setRecord(i,what.getBytes(),0,what.getBytes().length);
			}
		}
		rs.closeRecordStore();
		} catch(RecordStoreException rse) {Main_2.main.showMessage("Record Store","Exception\n" + rse.toString()); 
			if(rs!=null)try{rs.closeRecordStore();}catch(RecordStoreException cre){}
			if(rs!=null)rs=null; 
		}
	}
	
}
