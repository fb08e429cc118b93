/*
 * Shows three level tiles in a row, lets the player move a highlight across them with keys or
 * touch, and starts the game on the shared canvas with the chosen tile's setup. The highest
 * unlocked index is kept in the static level. The constructor first saves that value through
 * setLevel and then reloads it through getLevel. Tiles above that index are drawn with a lock and
 * the target score the canvas holds for them.
 */
package com.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

	int WW;
	int HH;
	WarMidlet md;
	Image plane[];
	Image selection;
	Image lock;
	/**
	 * Static, so a value raised elsewhere survives between screens; setLevel stores it only when
	 * it is higher than the stored one.
	 */
	public static int level =0;
	int levelConst;

	public LevelSelection(int width,int height,WarMidlet md){
		this.WW=width;
		this.HH=height;
		this.md=md;

		plane=new Image[3];

		try {

			for(int i=0;i<3;i++){
				plane[i]=Image.createImage("/res/levelSelecton/plane"+i+".png");
				// Each tile is scaled to 24% of the screen width and 28% of the height, e.g. 57x67
				// on a 240x240 screen.
				plane[i]=CommanFunctions.scale(plane[i], (WW*24)/100,(HH*28)/100);
			}
			selection=Image.createImage("/res/levelSelecton/select.png");
			lock=Image.createImage("/res/levelSelecton/lock.png");
			selection=CommanFunctions.scale(selection, (WW*24)/100,(HH*28)/100);
			lock=CommanFunctions.scale(lock, (WW*24)/100,(HH*28)/100);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		setLevel();
		level=getLevel();
		// Horizontal gap between tiles, 7% of the width (16 pixels at width 240).
		levelConst=(WW*7)/100;



	}

	void doPaint(Graphics g){
		for(int i=0;i<3;i++){
			// Tile i starts at levelConst*(i+1)+i*tileWidth; at width 240 that gives x = 16, 89
			// and 162, each tile centred vertically.
			g.drawImage(plane[i],levelConst*(i+1)+(i*plane[i].getWidth()),HH/2-plane[i].getHeight()/2,0);
			if(i==selectedIndex)
				g.drawImage(selection,levelConst*(i+1)+(i*plane[i].getWidth()),HH/2-plane[i].getHeight()/2,0);
			// A tile is locked when its index is above level; with level 0, tiles 1 and 2 get the
			// lock and their target.
			if(i>level){
				g.drawImage(lock,levelConst*(i+1)+(i*plane[i].getWidth()),HH/2-plane[i].getHeight()/2,0);
				g.setColor(255, 255, 255);
				g.setFont(md.canvas.f1);
				if(i==1){
					// The caption is left out on 128-pixel-wide screens, where only the number is
					// drawn.
					if(WW!=128)	
						g.drawString("To Unlocked ",levelConst*(i+1)+(i*plane[i].getWidth()),HH/2-plane[i].getHeight()/2,0);
					g.drawString(""+md.canvas.target1,levelConst*(i+1)+(i*plane[i].getWidth())+lock.getWidth()/4,HH/2-plane[i].getHeight()/2+levelConst,0);
				}
				else if(i==2){
					if(WW!=128)	
						g.drawString("To Unlocked ",levelConst*(i+1)+(i*plane[i].getWidth()),HH/2-plane[i].getHeight()/2,0);
					g.drawString(""+md.canvas.target2,levelConst*(i+1)+(i*plane[i].getWidth())+lock.getWidth()/4,HH/2-plane[i].getHeight()/2+levelConst,0);
				}
			}
		}
	}
	int selectedIndex;
	protected void keyPressed(int keyCode) {

		if(keyCode==Constants.LEFT_KEY){ // left
			if(selectedIndex>0)
				selectedIndex--;
		}
		else if(keyCode==Constants.RIGHT_KEY){// right
			// The highlight cannot move past the highest unlocked tile.
			if(selectedIndex<level)
				selectedIndex++;
		}
		else if(keyCode==Constants.OK_KEY){// press
			if(selectedIndex==0){
				md.canvas.screen=md.canvas.gameScreen;
				md.canvas.playerChanger=0;
				md.canvas.handledSound(2);
			}
			else if(selectedIndex==1 && selectedIndex<=level){
				md.canvas.screen=md.canvas.gameScreen;
				md.canvas.playerChanger=1;
				md.canvas.otherPlanet.planetChanger = 1;
				md.canvas.handledSound(2);
			}
			else if(selectedIndex==2 && selectedIndex<=level){
				md.canvas.otherPlanet.planetChanger = 0;
				md.canvas.screen=md.canvas.gameScreen;
				md.canvas.playerChanger=2;
				md.canvas.handledSound(2);
			}
		}
	}
	void pointerPressed(int x,int y){
		for(int i=0;i<3;i++){

			// Strict bounds mean a touch exactly on a tile's edge selects nothing; touching a
			// locked tile moves the highlight, but keyPressed does not start it.
			if(y>HH/2-plane[i].getHeight()/2 && y<HH/2+plane[i].getHeight()/2 &&
					x>levelConst*(i+1)+(i*plane[i].getWidth()) &&
					x<levelConst*(i+1)+(i*plane[i].getWidth())+plane[i].getWidth()){
				selectedIndex=i;
				keyPressed(Constants.OK_KEY);
			}
		}
	}
	/** For setLevel **/

	public void setLevel(){
		// Comparing with the stored value keeps a lower static level from overwriting saved
		// progress.
		if (level > getLevel()) {
			Configuration.Set("level", level + "");
		}
	}

	public int getLevel() {
		int localLevel = 0;

		String l = Configuration.Get("level");
		// A missing or empty entry counts as level 0.
		if(l != null && l.length() > 0){
			localLevel = Integer.parseInt(l);
		}

		return localLevel;
	}
}
