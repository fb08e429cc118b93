/*
 * Shows a start-up screen driven by a one-second Timer: each tick of LoadingAnimation calls
 * myPaint, which requests a repaint, and every paint advances count. The first two paints show the
 * banner on black and later paints show the full-screen splash. Once count passes limit and
 * waitForKey is set, a prompt bar appears. A key or touch after that point stops the timer and
 * asks WarMidlet to show the main canvas.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.WarMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas{

	private int HH,WW;
	private Timer t;
	private Image smBanner;
	private Image applicationName;
	private int nameX;
	private int nameY;
	private int nameAnchor;
	private WarMidlet md;
	private Image splash;
	private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private int count = 0;
	public boolean waitForKey = false;
	private int limit = 5;
		
	public LoadingCanvas(WarMidlet md,boolean waitForKey) {
		System.out.println("code is coming here");
		this.setFullScreenMode(true);
		this.waitForKey = waitForKey;
		this.md = md;
		HH = this.getHeight();
		WW = this.getWidth();
		nameX = WW/2;
		nameY = HH/2;		
		nameAnchor = Graphics.HCENTER|Graphics.TOP;
		try {

			// Screens exactly 240 pixels high get splash.jpg and all others get the 240x400 image;
			// either one is then scaled to the full screen size.
			if(HH == 240)
				splash = Image.createImage("/res/splash/splash.jpg");
			else
				splash = Image.createImage("/res/splash/splash-240x400.jpg");
			smBanner = Image.createImage("/res/splash/main.png");
			System.out.println("scale image");

			splash = CommanFunctions.scale(splash,WW,HH);
		} catch (Exception e) {
			// A load failure is only printed. If smBanner stays null, the banner branch in paint
			// is skipped and the first two paints show just the white fill.
			System.out.println(e);
		}
		startTimer();
	}
	
	public void setNameXYCord(int x,int y){
		this.nameX = x;
		this.nameY = y;
	}
	public void setNameAnchor(int anchr){
		this.nameAnchor = anchr;
	}
	
	
	private void startTimer() {

		if (t == null) {
			t = new Timer();
			t.schedule(new LoadingAnimation(this), 0, 1000);
		}
	}

	private void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			t.cancel();
			t = null;
		}
	}
	
	public void setNameXYCord(){
		
	}

	public void paint(Graphics g) 
	{

		g.setFont(font);
		// count also grows on repaints the system requests, so it counts paints, not seconds. With
		// timer ticks only, paints 1–2 show the banner, paints 3 onward show the splash, and
		// paints 6 onward (count > limit of 5) show the prompt.
		count++;
		g.setColor(0xffffff);
		g.fillRect(0, 0, WW, HH);
		if(count > 2)
		g.drawImage(splash, WW/2, 0,Graphics.HCENTER|Graphics.TOP);

		if(count <= 2 && smBanner !=null){
			
			g.setColor(0x000000);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(smBanner, WW/2, HH/2,Graphics.HCENTER|Graphics.VCENTER);
			
		}
		if(waitForKey && count > limit){
			if(WW > 128){
				g.setColor(0x00000);
				g.fillRect(0, HH-(font.getHeight() + 20), WW, font.getHeight() + 20);
				g.setColor(0xffffff);
				g.drawString("Press Any Key/Touch Screen",WW/2, HH-(font.getHeight()+10), Graphics.TOP|Graphics.HCENTER);
			}
			else{
				g.setColor(0x00000);
				g.fillRect(0, HH-(font.getHeight() + 5), WW, font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key",WW/2, HH-(font.getHeight()+ 8), Graphics.TOP|Graphics.HCENTER);
			}
		}
	}
	protected void pointerPressed(int x, int y) {
		if(count > limit && waitForKey){
			endTimer();
			md.callMainCanvas();
		
		}
	}
	
	protected void keyPressed(int keyCode) {
		if(count > limit && waitForKey){
			endTimer();
			md.callMainCanvas();
			
		}
	} 
	
	public void myPaint(){
		this.repaint();
	}
}
