/*
 * Starts the MIDlet and checks that the descriptor's values reach ConfigValue, with the numeric id
 * parsed into SmIdint. It then checks that the loading canvas ignores an early OK. After the wait
 * it shows splash art over a black strip near the bottom, and from there OK leads to the menu.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.game.ConfigValue;
import com.game.Constants;
import com.game.Phone;
import com.game.WarMidlet;

public class StartTest{

	@Test
	public void readsDescriptorShowsSplashAndWaitsForPromptBeforeMenu() throws Exception{
		WarMidlet md = Phone.start();
		assertEquals("Version1.0.0", ConfigValue.AppVer);
		assertEquals("SelneVia", ConfigValue.VenderName);
		assertEquals("War", ConfigValue.AppNAme);
		assertEquals(12, ConfigValue.SmIdint);
		assertEquals("http://localhost/stats", ConfigValue.OnOffPath);
		assertEquals("No", ConfigValue.isOFi);
		assertEquals("http://localhost/", ConfigValue.WwwPath);
		assertTrue(Phone.current() instanceof LoadingCanvas);

		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.current() instanceof LoadingCanvas);

		// Six seconds is the time the test allows for the splash to be fully up.
		Thread.sleep(6000);
		assertEquals(Phone.colourOf("/res/splash/splash.jpg"), Phone.seen(2, 2));
		assertEquals(0x000000, Phone.seen(2, 215));
		Phone.key(Constants.OK_KEY);
		assertSame(md.mainCanvas, Phone.current());
	}
}
