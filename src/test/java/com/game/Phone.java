package com.game;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The tests' phone: runs the real MIDlet in MicroEmulator's Headless mode and
 * hands it keys, touches and commands through the phone's display, as a
 * player would, each handled before the next.
 */
public class Phone{

	/**
	 * Starts a fresh MIDlet, with an empty record store and, as in a new
	 * virtual machine, the saved level not yet read.
	 */
	public static WarMidlet start() throws Exception{
		// Statics outlive a MIDlet within one JVM, so they are reset before each start.
		WarMidlet.md = null;
		LevelSelection.level = 0;
		// The system class loader makes WarMidlet here the same class the MIDlet runs as, so
		// WarMidlet.md is visible to the test.
		Headless.main(new String[]{"--usesystemclassloader", "--propertiesjad", "src/main/jad/WarGame.jad", "com.game.WarMidlet"});
		sync();
		return WarMidlet.md;
	}

	static DisplayAccess display(){
		return MIDletBridge.getMIDletAccess(WarMidlet.md).getDisplayAccess();
	}

	public static Displayable current(){
		return Display.getDisplay(WarMidlet.md).getCurrent();
	}

	public static boolean exited(){
		return MIDletBridge.getCurrentMIDlet() != WarMidlet.md;
	}

	public static void key(int keyCode) throws InterruptedException{
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		sync();
	}

	public static void touch(int x, int y) throws InterruptedException{
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/** Chooses the current screen's only command, as the phone's command bar does. */
	public static void command() throws Exception{
		Displayable shown = current();
		// getCommands is not public, so it is reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		display().commandAction((Command) ((Vector) commands.invoke(shown)).elementAt(0), shown);
		sync();
	}

	/**
	 * Waits until the phone has handled everything sent to it before, and
	 * what that sent in turn, such as showing another screen.
	 */
	public static void sync() throws InterruptedException{
		// The first empty task runs after earlier events; the second runs after anything those
		// events queued.
		for(int i = 0; i < 2; i++){
			onPhone(new Runnable(){
				public void run(){
				}
			});
		}
	}

	static void onPhone(final Runnable task) throws InterruptedException{
		// Once the MIDlet has exited there is no display to queue on.
		if(exited()){
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(WarMidlet.md).callSerially(new Runnable(){
			public void run(){
				task.run();
				done.countDown();
			}
		});
		// Waits at most 100 × 50 ms = 5 s and returns early when the task has run or the MIDlet
		// has exited; a timeout does not fail.
		for(int i = 0; i < 100 && !exited() && !done.await(50, TimeUnit.MILLISECONDS); i++){
		}
	}

	/** The colour the player sees at (x, y) when the phone paints the screen now. */
	public static int seen(final int x, final int y) throws InterruptedException{
		final int[] rgb = new int[1];
		onPhone(new Runnable(){
			public void run(){
				// Painting on the phone's thread keeps it from racing the game's own painting.
				Image screen = Image.createImage(current().getWidth(), current().getHeight());
				display().paint(screen.getGraphics());
				screen.getRGB(rgb, 0, 1, x, y, 1, 1);
			}
		});
		return rgb[0] & 0xffffff;
	}

	/** Whether the screen comes to show the given art at (x, y) within two seconds. */
	public static boolean shows(int x, int y, String art) throws Exception{
		int colour = colourOf(art);
		// 40 × 50 ms, about two seconds.
		for(int i = 0; i < 40 && seen(x, y) != colour; i++){
			Thread.sleep(50);
		}
		return seen(x, y) == colour;
	}

	/** The colour of a one-colour placeholder. */
	public static int colourOf(String art) throws Exception{
		int[] rgb = new int[1];
		// Only the top-left pixel is read, so the art must be one colour.
		Image.createImage(art).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
