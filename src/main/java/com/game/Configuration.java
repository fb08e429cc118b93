/*
 * Keeps string settings in a device record store, each record encoded as "#key#value". Get scans
 * the records for the key marker, Set rewrites matching records or falls back to Add, and Add
 * appends a record. Each call opens the store by name, creating it if absent, and closes it before
 * a normal return.
 */
package com.game;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration{
    private Configuration(){

    }

    static String rsName="loveSMS_11";
    private static RecordStore rs;

    /**
     * Returns the text after the marker in the last matching record, e.g. record "#score#5" gives
     * "5" for "score"; returns an empty string when nothing matches and null on a store error.
     */
    public static String Get(String param){
	    String tmpParam=null, tmpVal=null;
	    byte[] dataRecord = null;
	    String valueRecord = "";
	    try{
	        rs = RecordStore.openRecordStore(rsName , true);
	        for(int i=1; i<=rs.getNumRecords(); i++){
	            tmpParam = "#"+param+"#";
	            dataRecord = rs.getRecord(i);
	            tmpVal = new String(dataRecord);
	            if(tmpVal.indexOf(tmpParam)>-1){
	                valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam)+tmpParam.length());
	            }
	        }
	        rs.closeRecordStore();
	        return valueRecord;
	    }catch(RecordStoreException ex){
	    	return null;
	    }
	}

	public static String Set(String param, String val){
	    String tmpParam=null, tmpVal=null;
	    byte[] dataRecord = null;
	    String valueRecord = "";
	    try{

	        rs = RecordStore.openRecordStore(rsName , true);
	        for(int i=1; i<=rs.getNumRecords(); i++){
	            tmpParam = "#"+param+"#";
	            dataRecord = rs.getRecord(i);
	            tmpVal = new String(dataRecord);
	            if(tmpVal.indexOf(tmpParam)>-1){
	                valueRecord = ""+param+"#"+val;
	                valueRecord ="#"+valueRecord;
	                rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
	            }
	        }
	
	        rs.closeRecordStore();
	        // No record matched the key, so the value is stored as a new record.
	        if(valueRecord == ""){
	            Add(param, val);
	        }
	        return "";
	    }catch(RecordStoreException ex){
	        return ex.getMessage();
	    }
	}

	public static String Add(String param, String val){
	    try{

	        rs = RecordStore.openRecordStore(rsName , true);
	        val ="#"+param+"#"+val;
	        rs.addRecord(val.getBytes(), 0, val.getBytes().length);
	        rs.closeRecordStore();
	
	        return "";
	    }catch(RecordStoreException ex){
	        return ex.getMessage();
	    }
	}
}
