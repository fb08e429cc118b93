/*
 * Stand-in for the smapps ad SDK, which can't be had: it draws no ads and
 * fetches nothing, so drawFullScreenAdd says nothing was drawn and the canvas
 * takes its own skip path with skipAddCode.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements{
	public static int skipAddCode;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas, AdvertisementsListner listner, String isRFWP){
		return new Advertisements();
	}

	public void setAdvertisementsListner(AdvertisementsListner listner){
	}

	public void drawAdds(Graphics g, int x, int y){
	}

	public void setShowFullScreenAdd(boolean show){
	}

	public void setAddSelectedColor(int color){
	}

	public boolean drawFullScreenAdd(Graphics g){
		return false;
	}

	public void pointerPressed(int x, int y){
	}

	public void keyPressed(int keyCode){
	}

	public void selectAdds(boolean top, boolean bottom){
	}
}
