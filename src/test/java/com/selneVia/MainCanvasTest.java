/*
 * Works the menu canvas through Phone as a player would, by keys and by touch: it moves the
 * selection, opens the high-score and about screens and the more-apps link, toggles sound, starts
 * the game and exits. The menu order the tests rely on is 0 play, 1 more apps, 2 high score, 3
 * about, 4 exit. Screens are confirmed by polling a pixel until it shows the expected art's
 * colour, because they change only after the event has been handled. A request to open a link is
 * caught as a message from the emulator.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.game.Configuration;
import com.game.Constants;
import com.game.Phone;
import com.game.WarMidlet;

public class MainCanvasTest{
	/**
	 * Art sampled to tell screens apart: the play button marks the menu, the other two the
	 * high-score and about screens.
	 */
	static final String PLAY = "/res/game/button/b_play.png";
	static final String HIGH_SCORE = "/res/menu/highScore.png";
	static final String ABOUT = "/res/menu/help.jpg";
	WarMidlet md;
	MainCanvas menu;
	/**
	 * Filled by the listener added in showMenu; Vector's methods are synchronized.
	 */
	final Vector requests = new Vector();

	@Before
	public void showMenu() throws Exception{
		md = Phone.start();
		menu = md.mainCanvas;
		// callMainCanvas shows the menu, and sync waits until it is current.
		md.callMainCanvas();
		Phone.sync();
		Message.addListener(new MessageListener(){
			public void showMessage(int level, String title, String text, Throwable throwable){
				requests.addElement(text);
			}
		});
	}

	/** The URL that the phone was last asked to open, once it has been. */
	String requested() throws InterruptedException{
		// Polls for about two seconds (40 × 50 ms) and returns empty if no message came.
		for(int i = 0; i < 40 && requests.isEmpty(); i++){
			Thread.sleep(50);
		}
		// Callers check with endsWith, so only the end of the message text has to be the link.
		return requests.isEmpty() ? "" : (String) requests.lastElement();
	}

	@Test
	public void keysMoveSelectionAndOpenEachItem() throws Exception{
		// UP at the top stays at 0, and six DOWN presses stop at 4, the last item: the selection
		// does not wrap.
		Phone.key(Constants.UP_KEY);
		assertEquals(0, menu.selectedIndex);
		for(int i = 0; i < 6; i++){
			Phone.key(Constants.DOWN_KEY);
		}
		assertEquals(4, menu.selectedIndex);

		// Each '#' flips sound.
		Phone.key('#');
		assertTrue(menu.soundPlay);
		Phone.key('#');
		assertFalse(menu.soundPlay);

		// From 4, UP reaches about. Back keeps the selection, so each later UP moves one item:
		// high score, the more-apps link, then play.
		Phone.key(Constants.UP_KEY);
		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.shows(10, 10, ABOUT));
		Phone.key(Constants.RIGHT_SOFT_KEY);
		Phone.key(Constants.UP_KEY);
		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.shows(40, 90, HIGH_SCORE));
		Phone.key(Constants.RIGHT_SOFT_KEY);
		Phone.key(Constants.UP_KEY);
		Phone.key(Constants.OK_KEY);
		assertTrue(requested().endsWith("http://moreapps.example/moreApp/smfa.html"));
		Phone.key(Constants.UP_KEY);
		Phone.key(Constants.OK_KEY);
		// Play opens the game canvas at level selection, not straight into play.
		assertSame(md.canvas, Phone.current());
		assertEquals(md.canvas.levelSelectionScreen, md.canvas.screen);

		// Four DOWN presses from the top reach exit.
		md.callMainCanvas();
		for(int i = 0; i < 4; i++){
			Phone.key(Constants.DOWN_KEY);
		}
		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.exited());
	}

	@Test
	public void touchOpensMenuAndSettingsButtons() throws Exception{
		// A touch acts at once, with no OK needed.
		Phone.touch(30, 55);
		assertTrue(requested().endsWith("http://moreapps.example/moreApp/smfa.html"));

		// (150, 55) opens the settings panel. Inside it, (30, 110) toggles sound and shows the
		// sound button, (88, 110) opens high score, (140, 110) opens about, and (170, 210) goes
		// back.
		Phone.touch(150, 55);
		assertTrue(Phone.shows(60, 138, "/res/game/settingBg.png"));
		Phone.touch(30, 110);
		assertTrue(menu.soundPlay);
		assertTrue(Phone.shows(30, 110, "/res/game/button/b_sound.png"));
		Phone.touch(30, 110);
		assertFalse(menu.soundPlay);
		Phone.touch(88, 110);
		assertTrue(Phone.shows(40, 90, HIGH_SCORE));
		Phone.touch(170, 210);
		Phone.touch(150, 55);
		Phone.touch(140, 110);
		assertTrue(Phone.shows(10, 10, ABOUT));
		Phone.touch(170, 210);
		Phone.touch(150, 55);
		// (120, 65) brings the menu back, with its play button.
		Phone.touch(120, 65);
		assertTrue(Phone.shows(88, 110, PLAY));

		// (88, 110) starts the game from the menu, and (150, 165) exits.
		Phone.touch(88, 110);
		assertSame(md.canvas, Phone.current());
		md.callMainCanvas();
		Phone.touch(150, 165);
		assertTrue(Phone.exited());
	}

	@Test
	public void scoreScreenShowsBestSavedAndBackReturns() throws Exception{
		// Saved after the menu is up, so opening high score must read the store at that moment.
		Configuration.Set("Score", "42");
		Phone.key(Constants.DOWN_KEY);
		Phone.key(Constants.DOWN_KEY);
		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.shows(40, 90, HIGH_SCORE));
		assertEquals(42, menu.YhighScore);
		Phone.key(Constants.RIGHT_SOFT_KEY);
		assertTrue(Phone.shows(88, 110, PLAY));
		Phone.key(Constants.DOWN_KEY);
		Phone.key(Constants.OK_KEY);
		assertTrue(Phone.shows(10, 10, ABOUT));
		// The about screen's back button at (170, 210) also returns to the menu.
		Phone.touch(170, 210);
		assertTrue(Phone.shows(88, 110, PLAY));
	}

	@Test
	public void ashaUsesBackCommandInsteadOfBackButton() throws Exception{
		System.setProperty("microedition.platform", "Nokia Asha 501");
		try{
			// showMenu runs again so that a fresh MIDlet starts with the platform property set.
			showMenu();
			Phone.key(Constants.DOWN_KEY);
			Phone.key(Constants.DOWN_KEY);
			Phone.key(Constants.OK_KEY);
			assertTrue(Phone.shows(40, 90, HIGH_SCORE));
			// Where other platforms draw a back button, the game background shows.
			assertEquals(Phone.colourOf("/res/game/gameBg.jpg"), Phone.seen(170, 210));
			Phone.command();
			assertTrue(Phone.shows(88, 110, PLAY));
			Phone.key(Constants.DOWN_KEY);
			Phone.key(Constants.OK_KEY);
			assertTrue(Phone.shows(10, 10, ABOUT));
			Phone.command();
			assertTrue(Phone.shows(88, 110, PLAY));

			// In play the command goes back to the menu, and on the menu it exits.
			Phone.touch(88, 110);
			Phone.key(Constants.OK_KEY);
			assertEquals(md.canvas.gameScreen, md.canvas.screen);
			Phone.command();
			assertSame(menu, Phone.current());
			Phone.command();
			assertTrue(Phone.exited());
		}finally{
			// Cleared even when an assertion fails, so later tests start without the property.
			System.clearProperty("microedition.platform");
		}
	}
}
