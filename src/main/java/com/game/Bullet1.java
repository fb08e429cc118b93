package com.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bullet sprite that moves horizontally each time it is painted.
 */

public class Bullet1{
    private Image img;

    private int cordY;

    private int cordX;

    private Sprite sprite;

    private int bulletSpeed = 0;

    private int bulletHeight;
    
    /**
     * Creates a bullet centred horizontally on the given x position.
     * @param can 
     * @param x 
     * @param y         
     * @param bs        
     * @param w 
     * @param h 
     */

    public Bullet1(GameCanvas can, int x, int y, int bs, int w, int h) {
        cordY = y;
        bulletSpeed = bs;
        loadImage(w, h);
        // loadImage must run first because the width comes from the image. If loading failed, img
        // is still null and this throws. Example: x = 100 with a 10-pixel-wide image gives cordX =
        // 95.
        cordX = x - img.getWidth() / 2;
    }
    
	   /**
     * load bullet image
     * @param w
     * @param h
     */
    
    private void loadImage(int w,int h){
        try {
            img = Image.createImage("/res/game/player/bulet0.png");
            bulletHeight = img.getHeight();
            sprite = new Sprite(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
     * show bullet 
     * @param g
     */
    
    public void doPaint(Graphics g) {
        // The sprite is drawn at the current position and moved only after painting. So getXcor
        // already returns the position for the next frame.
        sprite.setRefPixelPosition(cordX, cordY);
        sprite.setFrame(0);
        sprite.paint(g);
        // The speed is added once per paint, and a negative bs moves the bullet left.
        cordX = cordX + bulletSpeed;
    }

	/**
     * return cordX
     * @return  cordX
     */
    
    public int getXcor() {
        return cordX;
    }
    
	/**
     * return height of bullet 
     * @return  bulletHeight    
     */
    
    public int getHeight() {
        return bulletHeight;
    }
    
	/**
     * delete bullet  
     */
    
    public void deleteSprite() {
        // After this, getSprite returns null and doPaint throws.
        sprite = null;
    }
    
	/**
     * return bullet sprite
     *@return  sprite    
     */
    
    public Sprite getSprite(){
    
        return sprite;  
    
    }
}
