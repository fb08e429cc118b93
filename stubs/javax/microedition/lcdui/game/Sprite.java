/*
 * Stand-in for the phone's Sprite, ahead of MicroEmulator 2.0.4's on the class
 * path (never in the MIDlet jar): that one reads frame f of a one-row strip at
 * row f, so a pixel-level collision with any frame above 0 throws
 * IllegalArgumentException. Only the members that the game calls; frames are
 * laid out left to right, then top to bottom, as MIDP 2.0 says.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer{
	private Image image;
	private int frame;

	public Sprite(Image image){
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight){
		super(0, 0, frameWidth, frameHeight, true);
		if(frameWidth < 1 || frameHeight < 1 || image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0){
			throw new IllegalArgumentException();
		}
		this.image = image;
	}

	public void setFrame(int sequenceIndex){
		frame = sequenceIndex;
	}

	/** The reference pixel is the top left corner. */
	public void setRefPixelPosition(int x, int y){
		setPosition(x, y);
	}

	public final void paint(Graphics g){
		if(isVisible()){
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Two visible sprites collide where both current frames are opaque at the same place. */
	public final boolean collidesWith(Sprite s, boolean pixelLevel){
		if(!isVisible() || !s.isVisible()){
			return false;
		}
		int left = Math.max(getX(), s.getX());
		int top = Math.max(getY(), s.getY());
		int width = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
		if(width <= 0 || height <= 0){
			return false;
		}
		if(!pixelLevel){
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] other = s.pixels(left, top, width, height);
		for(int i = 0; i < mine.length; i++){
			if((mine[i] >>> 24) != 0 && (other[i] >>> 24) != 0){
				return true;
			}
		}
		return false;
	}

	private int frameX(){
		return frame % (image.getWidth() / getWidth()) * getWidth();
	}

	private int frameY(){
		return frame / (image.getWidth() / getWidth()) * getHeight();
	}

	/** The current frame's pixels under the given screen area. */
	private int[] pixels(int left, int top, int width, int height){
		int[] argb = new int[width * height];
		image.getRGB(argb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
		return argb;
	}
}
