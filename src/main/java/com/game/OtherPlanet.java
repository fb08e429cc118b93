/*
 * Animates background planets and a fire planet that scroll from right to left. Each of two slots
 * holds a big and a small planet, and each planet reappears at the right edge once it leaves the
 * screen. The canvas calls doPaint to draw the slots and move them through update. It calls
 * drawFirePlanet to draw the fire planet, step every animation frame and move the fire planet.
 * planetChanger, set from the level screen, picks which of the two image sets the slots use.
 */
package com.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OtherPlanet {
	GameCanvas canvas;
	int WW;
	int HH;
	int planetX;
	int planetY;
	Image firePlanet;
	Image bigPlanet[];
	Image smallPlanet[];

	Sprite firePlanetSprite;
	/**
	 * Indexed [slot][planetChanger]; both rows wrap the same images, but with separate Sprite
	 * objects, so each slot keeps its own position and frame.
	 */
	Sprite bigPlanetSprite[][];
	Sprite smallPlanetSprite[][];
	int smallX[];
	int firePlanetX;
	int firePlanetY;
	int smallY[];
	int bigX[];
	int bigY[];
	Random random;

	public OtherPlanet(GameCanvas canvas,int width, int height,int planetX,int planetY) {
		this.canvas=canvas;
		this.WW=width;
		this.HH=height;
		this.planetX=planetX;
		this.planetY=planetY;

		this.bigPlanet=new Image[2];
		this.smallPlanet=new Image[2];
		this.smallX=new int[2];
		this.smallY=new int[2];
		this.bigX=new int[2];
		this.bigY=new int[2];


		try {
			for(int i=0;i<2;i++){
				bigPlanet[i]=Image.createImage("/res/game/enemy/big"+i+".png");
				smallPlanet[i]=Image.createImage("/res/game/enemy/small"+i+".png");
				// Each strip is scaled four frames wide, so the Sprite built from it with width/4
				// has four frames; the fire planet gets two.
				bigPlanet[i]=CommanFunctions.scale(bigPlanet[i],(WW*17)/100*4,(HH*29)/100);
				smallPlanet[i]=CommanFunctions.scale(smallPlanet[i],(WW*9)/100*4,(HH*14)/100);
			}
			firePlanet=Image.createImage("/res/game/enemy/firePlanet.png");
			firePlanet=CommanFunctions.scale(firePlanet,(WW*9)/100*2, (HH*14)/100);
		}catch (Exception e) {
			e.printStackTrace();
		}


		firePlanetSprite=new Sprite(firePlanet, firePlanet.getWidth()/2, firePlanet.getHeight());
		bigPlanetSprite=new Sprite[][]{
				{
					new Sprite(bigPlanet[0], bigPlanet[0].getWidth()/4,bigPlanet[0].getHeight()),
					new Sprite(bigPlanet[1], bigPlanet[1].getWidth()/4,bigPlanet[1].getHeight())
				},
				{
					new Sprite(bigPlanet[0], bigPlanet[0].getWidth()/4,bigPlanet[0].getHeight()),
					new Sprite(bigPlanet[1], bigPlanet[1].getWidth()/4,bigPlanet[1].getHeight())
				}
		};
		smallPlanetSprite=new Sprite[][]{
				{
					new Sprite(smallPlanet[0], smallPlanet[0].getWidth()/4,smallPlanet[0].getHeight()),
					new Sprite(smallPlanet[1], smallPlanet[1].getWidth()/4,smallPlanet[1].getHeight())
				},
				{
					new Sprite(smallPlanet[0], smallPlanet[0].getWidth()/4,smallPlanet[0].getHeight()),
					new Sprite(smallPlanet[1], smallPlanet[1].getWidth()/4,smallPlanet[1].getHeight())
				}
		};
		setValue();
		random=new Random();
	}
	
	public void setValue(){
		// With planetX 100 and planetY 40: bigX = 100 and 200, smallX = 300 and 400, bigY = 40,
		// smallY = 60.
		bigX[0]=planetX;
		smallX[0]=bigX[0]+200;
		bigY[0]=planetY;
		smallY[0]=bigY[0]+(planetY/2);
		bigX[1]=planetX+planetX;
		smallX[1]=bigX[1]+200;
		bigY[1]=planetY;
		smallY[1]=bigY[1]+(planetY/2);

		firePlanetX=400;
		firePlanetY=HH/2;
	}

	int planetChanger=0;
	int planetIndex;
	int fireIndex;
	int counter;
	int leavePlanet;
	boolean bigUp,bigDown;
	boolean smallUp,smallDown;
	public void doPaint(Graphics g){

		for(int i=0;i<2;i++){

			bigPlanetSprite[i][planetChanger].setRefPixelPosition(bigX[i], bigY[i]);
			bigPlanetSprite[i][planetChanger].setFrame(planetIndex);
			bigPlanetSprite[i][planetChanger].paint(g);

			smallPlanetSprite[i][planetChanger].setRefPixelPosition(smallX[i], smallY[i]);
			smallPlanetSprite[i][planetChanger].setFrame(planetIndex);
			smallPlanetSprite[i][planetChanger].paint(g);
		}

		update();
	}
	int ran1,ran2;
	
	public void drawFirePlanet(Graphics g){
		firePlanetSprite.setRefPixelPosition(firePlanetX, firePlanetY);
		firePlanetSprite.setFrame(fireIndex);
		firePlanetSprite.paint(g);
		// Frames advance on every fourth call (counter runs 0..3). The fire planet alternates
		// between frames 0 and 1, and the background planets cycle through frames 0..3.
		if(counter>2){
			if(fireIndex<1)
				fireIndex++;
			else
				fireIndex=0;
			if(planetIndex<3)
				planetIndex++;
			else
				planetIndex=0;	
			counter=0;
		}
		else
			counter++;

		firePlanetUpdate();
	}

	public void update(){
		for(int i=0;i<2;i++){
			// A big planet past x = -200 respawns at x = 400 with y in 0..99; leavePlanet counts
			// every respawn, big or small.
			if(bigX[i]<-200){
				leavePlanet++;
				bigPlanetSprite[i][planetChanger].setVisible(true);
				bigX[i]=400;
				bigDown=false;
				bigUp=false;
				bigY[i]=random.nextInt(100);
				ran1=random.nextInt(10);

				// y grows by 2 per frame for a planet that spawns above half height and shrinks
				// otherwise; the flags are shared by both slots, so the latest respawn sets the
				// drift for both.
				if(bigY[i]<HH/2)
					bigUp=true;
				else bigDown=true;

			}
			else{
				bigX[i]-=GameCanvas.speed;
				if(bigUp)
					bigY[i]+=2;
				if(bigDown)
					bigY[i]-=2;
			}
			if(smallX[i]<-100){
				leavePlanet++;
				smallPlanetSprite[i][planetChanger].setVisible(true);
				smallX[i]=400;
				smallY[i]=random.nextInt(200);

				smallDown=false;
				smallUp=false;

				if(smallY[i]<HH/2)
					smallUp=true;
				else smallDown=true;

			}
			else{
				smallX[i]-=GameCanvas.speed;
				if(smallUp)
					smallY[i]+=2;
				if(smallDown)
					smallY[i]-=2;
			}
		}
	}

	int limit=20;
	int fireIndexCounter;
	private void firePlanetUpdate() {
		// Once the fire planet is past x = -100, it waits until fireIndexCounter exceeds limit and
		// then returns at x = 400 on the player's current y.
		if(firePlanetX < -100){
			if(fireIndexCounter>limit){
				// About 479 times in 500, the wait before the next return is re-rolled to 0..199
				// calls.
				if(random.nextInt(500)>20){
					limit=random.nextInt(200);
				}	
				firePlanetX=400;
				firePlanetY=canvas.playerY;
				fireIndexCounter=0;
			}	
			else{
				fireIndexCounter++;
			}
		}else {
			// Moves at twice the background speed.
			firePlanetX-=(GameCanvas.speed*2);
		}
	}
}
