/*
 * Checks that Configuration keeps one value per key: a second Set replaces the first, the store
 * keeps a single record, and a key never set reads back as empty.
 */
package com.game;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ConfigurationTest{

	@Test
	public void setReplacesTheValueThatGetReturns() throws Exception{
		Phone.start();
		Configuration.Set("Score", "10");
		assertEquals("10", Configuration.Get("Score"));
		Configuration.Set("Score", "25");
		assertEquals("25", Configuration.Get("Score"));
		assertEquals(1, RecordStore.openRecordStore("loveSMS_11", false).getNumRecords());
		assertEquals("", Configuration.Get("level"));
	}
}
