/*
 * Runs the main menu and its side screens, tracking the current one in the screen field: menu,
 * settings, score, about, or a full-screen ad. Touch devices get a button layout drawn by
 * drawTouchMenu; other devices get a five-row list moved by keys through selectedIndex. The score
 * and about screens are reached through fullAdScreen: skipAction records the destination, and
 * advertisementsCallBack moves there once the ad is skipped or cannot be drawn. Play hands control
 * to md.canvas on its level-selection screen, and every key and tap is also forwarded to the
 * shared Advertisements object.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.Constants;
import com.game.LevelSelection;
import com.game.WarMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener,AdvertisementsListner{

	int SW;
	int SH;
	Image help;
	Image playBtn;
	Image moreAppBtn;
	Image settingBtn;
	Image aboutBtn;
	Image soundOn;
	Image soundOff;
	Image helpBtn;
	Image menuBg;
	Image select;
	Image highScore;
	public static Image exit;
	public static Image back;
	public static Image gameBg,settingBg;
	/**
	 * screen always holds one of the ids below, and paint and the input handlers branch on it.
	 */
	private int screen = 0;
	private int menuScreen = 0; 
	private int scoreScreen = 1;
	private int aboutScreen = 2;
	private int settingScreen = 3;
	private int fullAdScreen = 5;
	WarMidlet md;
	public boolean isTouch;
	public Font f1;
	Image[] menu;
	/**
	 * Row of the key-driven menu, kept in 0..4: 0 play, 1 more apps, 2 score, 3 about, 4 exit.
	 */
	int selectedIndex;
	int menuY;
	int moreX;
	private Advertisements advertisements;
	/**
	 * Destination after the full-screen ad: 1 score screen, 2 about screen, -1 none. It is set
	 * before entering fullAdScreen and cleared by advertisementsCallBack.
	 */
	private int skipAction=-1;
	private Command backCommand;
	public boolean soundPlay;
	int YhighScore;
	/**
	 * Sound toggle counter shared by the settings tap and the '#' key: the first press sets
	 * soundPlay true, and the second sets it false and resets count to 0.
	 */
	int count;
	public MainCanvas(WarMidlet md) {
		this.setFullScreenMode(true);
		this.md = md;
		SW = getWidth();
		SH = getHeight();
		menu = new Image[5];
		// Row spacing is 15% of the height and the more-apps x is 12% of the width, e.g. SH=320
		// gives menuY=48 and SW=240 gives moreX=28.
		menuY = SH*15/100;
		moreX = SW*12/100;
		advertisements = Advertisements.getInstanse(md,SW,SH,this,this,WarMidlet.isRFWP);
		// All images load in one try block, so an IOException leaves the failing image and every
		// later one null. The list images are scaled to 94% of the width and 13% of the height, so
		// they stack exactly on menuBg and select.
		try{
			gameBg = Image.createImage("/res/game/gameBg.jpg");
			playBtn = Image.createImage("/res/game/button/b_play.png");
			settingBtn = Image.createImage("/res/game/button/b_settings.png");
			aboutBtn = Image.createImage("/res/game/button/b_info.png");
			helpBtn = Image.createImage("/res/game/button/b_help.png");
			soundOn = Image.createImage("/res/game/button/b_sound.png");
			soundOff = Image.createImage("/res/game/button/b_sound_off.png");
			moreAppBtn = Image.createImage("/res/game/button/moreApp1.png");
			menuBg = Image.createImage("/res/menu/menuBg.png");
			back = Image.createImage("/res/game/button/b_back.png");
			exit = Image.createImage("/res/game/button/b_exit.png");
			// back is scaled to 10% by 17% of the screen, and the back hit test in pointerPressed
			// uses this scaled size.
			back = CommanFunctions.scale(back, SW*10/100, SH*17/100);
			menuBg = CommanFunctions.scale(menuBg, SW*94/100, SH*13/100);
			select = Image.createImage("/res/menu/select.png");
			select = CommanFunctions.scale(select, SW*94/100, SH*13/100);
			settingBg = Image.createImage("/res/game/settingBg.png");
			settingBg = CommanFunctions.scale(settingBg, SW*43/100, SH*30/100);
			gameBg = CommanFunctions.scale(gameBg, SW,SH);
			for (int i = 0; i < 5; i++) {
				menu[i] = Image.createImage("/res/menu/"+(i+1)+".png");
				menu[i] = CommanFunctions.scale(menu[i], SW*94/100, SH*13/100);
			}
			highScore = Image.createImage("/res/menu/highScore.png");
			help = Image.createImage("/res/menu/help.jpg");
			help = CommanFunctions.scale(help, SW, SH);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// On devices that pass this check, a BACK command replaces the drawn back and exit images,
		// which paint and drawTouchMenu then omit.
		if (WarMidlet.isNokiaAsha501()) 
		{
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		// Read once here; paint uses it to choose between the touch layout and the key list.
		isTouch = hasPointerEvents();
		f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		
	}
	private void scaleData(){
		
	}

	protected void paint(Graphics g)
	{
		// The listener is set again on every paint, so ad callbacks reach this canvas.
		advertisements.setAdvertisementsListner(this);
		if (screen == menuScreen)
		{
			g.drawImage(gameBg, 0, 0, 0);
			if(isTouch)
			{
				drawTouchMenu(g);
			}
			else 
			{
				for (int i = 0; i < 5; i++) {
					g.setColor(0xffffff);
					// Row i sits at SH/4 - menuBg height + menuY*i. For SH=320, menuBg is 41 high
					// and menuY is 48, giving rows at y = 39, 87, 135, 183, 231. The label and the
					// select overlay are drawn on the same spot.
					g.drawImage(menuBg,SW/2 -menuBg.getWidth()/2, SH/4 -menuBg.getHeight()+(menuY*i), 0);
					g.drawImage(menu[i], SW/2-menuBg.getWidth()/2, SH/4 -menuBg.getHeight()+(menuY*i), 0);
					
					if (i == selectedIndex) {
						g.drawImage(select, SW/2-menuBg.getWidth()/2, SH/4 -menuBg.getHeight()+(menuY*i), 0);
					}
				}
				
			}
			advertisements.drawAdds(g,0,0);
			// Only the inline ads are drawn on these screens; the full-screen flag is turned on
			// just in fullAdScreen.
			advertisements.setShowFullScreenAdd(false);
		} 
		else if (screen == settingScreen)
		{
			g.drawImage(gameBg, 0, 0, 0);
			advertisements.drawAdds(g,0,0);
			advertisements.setShowFullScreenAdd(false);
			g.drawImage(settingBg, SW/2-settingBg.getWidth()/2, SH/2-settingBg.getHeight()/2, 0);
			// The close image sits 20 px up and left of the panel's top-right corner.
			// pointerPressed accepts taps from 20 px left to 40 px right of that corner and 20 px
			// above or below its top.
			g.drawImage(exit, SW/2+settingBg.getWidth()/2-20, SH/2-settingBg.getHeight()/2-20, 0);
			// Within the panel, the sound icon sits 30 px left of its own width from the centre,
			// help is centred, and about sits right of centre.
			if(soundPlay)
				g.drawImage(soundOn, SW/2-soundOn.getWidth()-30, SH/2-soundOn.getHeight()/2, 0);
			else 
				g.drawImage(soundOff, SW/2-soundOn.getWidth()-30, SH/2-soundOn.getHeight()/2, 0);
			g.drawImage(aboutBtn, SW/2+aboutBtn.getWidth()/2+15, SH/2-aboutBtn.getHeight()/2, 0);
			g.drawImage(helpBtn, SW/2-helpBtn.getWidth()/2, SH/2-helpBtn.getHeight()/2, 0);
			
		}  
		else if (screen == scoreScreen)
		{
			g.drawImage(gameBg, 0, 0, 0); 
			g.drawImage(highScore, SW/2, SH/2, Graphics.HCENTER|Graphics.VCENTER);
			g.setFont(f1);
			g.setColor(0);
			advertisements.drawAdds(g,0,0);
			advertisements.setShowFullScreenAdd(false);
			// The score text is drawn with its baseline on the screen centre, over the centred
			// highScore image.
			g.drawString(YhighScore+"", SW/2, SH/2,Graphics.BASELINE|Graphics.HCENTER);
			if (!WarMidlet.isNokiaAsha501())
				g.drawImage(back, SW - back.getWidth(), SH-back.getHeight(), 0);
		}
		
		else if (screen == aboutScreen)
		{
			g.drawImage(help, 0, 0,0);
			advertisements.drawAdds(g,0,0);
			advertisements.setShowFullScreenAdd(false);
			if (!WarMidlet.isNokiaAsha501())
				g.drawImage(back, SW - back.getWidth(), SH-back.getHeight(), 0);
		}
		
		
		// This is a separate if, not part of the chain above. When drawFullScreenAdd reports
		// nothing drawn, the callback runs at once with the skip code, so the screen switches to
		// the skipAction destination, which is drawn on the next paint.
		if(screen == fullAdScreen)
		{
			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			boolean filled = advertisements.drawFullScreenAdd(g);
			if(!filled)
				advertisementsCallBack(Advertisements.skipAddCode);
		}
		// Asking for another repaint at the end of every paint keeps the canvas redrawing without
		// input.
		repaint();
		
	}

	/**
	 * Play is centred, settings and exit share the column at three quarters of the width (upper
	 * and lower quarter), and more apps sits at moreX. pointerPressed tests these same rectangles.
	 */
	public void drawTouchMenu(Graphics g) {
		
		g.drawImage(playBtn, SW/2-playBtn.getWidth()/2, SH/2-playBtn.getHeight()/2, 0);
		g.drawImage(settingBtn, SW-SW/4, SH/4-settingBtn.getHeight()/2, 0);
		g.drawImage(moreAppBtn, moreX, SH/4-moreAppBtn.getHeight()/2, 0);
		if (!WarMidlet.isNokiaAsha501())
			g.drawImage(exit, SW-SW/4, SH-SH/4-settingBtn.getHeight()/2, 0);
	}
	
	protected void pointerPressed(int x, int y) 
	{
	if (screen == menuScreen)
		{
			// The column tests form an else-if chain, so a tap inside play's x range never reaches
			// the other buttons even if its y misses play. All bounds are strict, so edge pixels
			// do not count.
			if (x >SW/2-playBtn.getWidth()/2 && x <SW/2+playBtn.getWidth()/2)
			{
				if(y > SH/2-playBtn.getHeight()/2 && y < SH/2+playBtn.getHeight()/2)
				{
					callGameCanvas();
				}
			}
			else if(x >moreX && x < moreX+moreAppBtn.getWidth())
			{
				if(y > SH/4-moreAppBtn.getHeight()/2 && y < SH/4+(moreAppBtn.getHeight()/2))
				{
					WarMidlet.md.iOpenUrl("http://moreapps.example/moreApp/smfa.html");
				} 				
			}
				else if(x > SW-SW/4 && x < SW-SW/4+settingBtn.getWidth())
				{
					// Settings and exit share one x range and are told apart only by y: the upper
					// quarter opens settings and the lower quarter stops the midlet.
					if(y > SH/4-settingBtn.getHeight()/2 && y < SH/4+settingBtn.getHeight()/2)
					{
						screen = settingScreen;
					}
					else if(y > SH-SH/4-settingBtn.getHeight()/2 && y < SH-SH/4+settingBtn.getHeight()/2)
						WarMidlet.md.midStop();
				}
		}
		else if (screen == settingScreen)
		{
			if(x > SW/2+settingBg.getWidth()/2-20 && x < SW/2+settingBg.getWidth()/2+40
					&& y > SH/2-settingBg.getHeight()/2-20 && y < SH/2-settingBg.getHeight()/2+20){
					screen = menuScreen;
					
			}
			else if (y > SH/2-soundOn.getHeight()/2 && y < SH/2+soundOn.getHeight()/2)
			{
				if (x > SW/2-soundOn.getWidth()-30 && x < SW/2-soundOn.getWidth())
				{
					count++;
					if(count==1)
					soundPlay = true;
					else if(count==2){
					soundPlay = false;
					count=0;}
					
				}
				else if(x > SW/2-helpBtn.getWidth()/2 && x < SW/2+helpBtn.getWidth()/2)
				{
					// This button shows the score: it reads the score from md.canvas, then goes
					// through the full-screen ad with skipAction 1.
					selectedIndex = 2; 
					YhighScore = md.canvas.getScore();
					skipAction = 1;
					screen = fullAdScreen;
				}
				else if(x > SW/2+aboutBtn.getWidth()/2+15 && x < SW/2+aboutBtn.getWidth() +30){
					skipAction = 2;
					screen = fullAdScreen;
					screen = aboutScreen;
				}
			}
			
		}
		else if (screen == scoreScreen || (screen == aboutScreen && !WarMidlet.isNokiaAsha501()) )
		{
			// back button in the bottom-right corner
			if (x > SW- back.getWidth() && x < SW && y >SH- back.getHeight() && y <SH)
			{
					// The back tap reuses the soft-key path, so it returns to the menu and the key
					// is also passed to the ads.
					keyPressed(Constants.RIGHT_SOFT_KEY);
			}
		}
		// Every tap reaches the ads after the canvas handling, whatever the screen.
		advertisements.pointerPressed(x, y);
		repaint();
	}

	protected void keyPressed(int keyCode) 
	{ 
		
		if(screen == menuScreen)
		{
			if (keyCode == Constants.UP_KEY) 
			{
				
				// At the ends of the list, UP or DOWN does not wrap. It moves the selection into
				// the ads: UP at row 0 passes (true,false), DOWN at row 4 passes (false,true).
				if (selectedIndex > 0)
				{
					selectedIndex--;
					advertisements.selectAdds(false, false);
				}
				else
					advertisements.selectAdds(true, false);
			} 
			else if (keyCode == Constants.DOWN_KEY) 
			{
				if (selectedIndex < 4)
				{
					selectedIndex++;
					advertisements.selectAdds(false, false);
				}
				else 
					advertisements.selectAdds(false, true);
			} 
			else if(keyCode == Constants.OK_KEY)
			{
				if(selectedIndex == 0)
				{
					// The level chosen in md.canvas's level selection is copied into
					// LevelSelection.level before the game canvas opens.
					LevelSelection.level = md.canvas.levelSelection.getLevel();
					callGameCanvas();
				}
				else if(selectedIndex == 1)
					WarMidlet.md.iOpenUrl("http://moreapps.example/moreApp/smfa.html");
				else if(selectedIndex == 2)
				{
					skipAction = 1;
					screen = fullAdScreen;
					YhighScore = md.canvas.getScore();
				}
				else if(selectedIndex == 3)
				{
					skipAction = 2;
					screen = fullAdScreen;
				}
				else if(selectedIndex ==4 )
					WarMidlet.md.midStop();
			}
			else if(keyCode == '#'){
				count++;
				if(count==1)
					soundPlay = true;
					else if(count==2){
					soundPlay = false;
					count=0;}
			}
				
		}
		else if(screen == aboutScreen || screen == scoreScreen)
		{
			if (keyCode == Constants.UP_KEY)
				advertisements.selectAdds(true, false);
			else if (keyCode == Constants.DOWN_KEY)
				advertisements.selectAdds(false, true);
			
			// On these screens, UP and DOWN only move the ad selection, and the right soft key
			// returns to the menu.
			if (keyCode == Constants.RIGHT_SOFT_KEY)
				screen = menuScreen; 
		}
			
			// Keys reach the ads on every screen, including fullAdScreen, where no other key
			// handling runs.
			advertisements.keyPressed(keyCode);
			repaint();
	}
	

	/**
	 * The code argument is ignored; skipAction alone decides the target. For example, OK on row 3
	 * sets skipAction 2, and this callback then switches to aboutScreen. Resetting skipAction to
	 * -1 makes a repeated callback a no-op.
	 */
	public void advertisementsCallBack(int code)
	{
		if(skipAction == 1)
			screen = scoreScreen;
		else if(skipAction == 2)
			screen = aboutScreen;
		
		skipAction = -1;
	}
	
	public void doRepaint() {
		repaint();
		
	}
	
	/**
	 * BACK on any screen but the menu acts like the right soft key; on the menu it stops the
	 * midlet.
	 */
	public void commandAction(Command command, Displayable displayable) 
	{
		if (command == backCommand)
		{
			if (screen != menuScreen)
				keyPressed(Constants.RIGHT_SOFT_KEY);
			else 
				md.midStop();
		}
	}

		
	private void callGameCanvas()
	{
		// The game canvas's screen is set first, so it opens on level selection when WarMidlet
		// switches to it.
		md.canvas.screen = md.canvas.levelSelectionScreen;
		md.callGameCanvas();
		
	}


}
