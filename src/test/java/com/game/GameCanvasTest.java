/*
 * Drives the game canvas through choosing a plane, moving, shooting, losing lives, pausing and
 * sound, and each test starts from a fresh MIDlet. The helpers build on each other: ticks steps
 * the game task, frame paints and samples one pixel, crash puts the fire enemy on the player, and
 * loseRound crashes until game over. Hits and scoring are awaited by painting frames rather than
 * by ticking, so tests call frame after moving enemies into place. Screens are checked by
 * comparing a sampled pixel with the colour of the art expected there.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Before;
import org.junit.Test;

import com.selneVia.SoundHandler;

/**
 * Play, driven tick by tick: the game's timer is stopped, and the test runs
 * its task and paints the frames itself, off screen.
 */
public class GameCanvasTest{
	/**
	 * Set in startGame before every test, so no test sees another's MIDlet, canvas or enemies.
	 */
	WarMidlet md;
	GameCanvas game;
	OtherPlanet enemies;
	Image screen;

	@Before
	public void startGame() throws Exception{
		md = Phone.start();
		game = md.canvas;
		// With the timer cancelled, positions change only when ticks runs the task, so the tests
		// control each step count.
		game.timer.cancel();
		enemies = game.otherPlanet;
		// An image the size of the game area; frame paints into it and reads pixels back.
		screen = Image.createImage(game.WW, game.HH);
	}

	/** Paints one frame and returns the colour at (x, y). */
	int frame(int x, int y){
		int[] rgb = new int[1];
		game.paint(screen.getGraphics());
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Dropping alpha makes the value comparable with Phone.colourOf, which masks the same way.
		return rgb[0] & 0xffffff;
	}

	void ticks(int count){
		for(int i = 0; i < count; i++){
			// Runs the timer's task directly on the test thread, one game step per call.
			game.gameAnimation.run();
		}
	}

	/** Runs the fire enemy into the player, then lets the blink after a hit pass. */
	void crash(){
		// Giving the fire enemy the player's own coordinates makes the two overlap on the next
		// painted frame.
		enemies.firePlanetX = game.playerX;
		enemies.firePlanetY = game.playerY;
		frame(0, 0);
		ticks(32);
	}

	void loseRound(int score){
		// A known score before losing lets the tests check what ends up saved as the best Score.
		game.score = score;
		// Three crashes, one for each of the three lives a round starts with.
		for(int i = 0; i < 3; i++){
			crash();
		}
		// Game over can take a few painted frames to appear, so this paints up to 20 and stops as
		// soon as it shows.
		for(int i = 0; i < 20 && game.screen != game.gameOverScreen; i++){
			frame(0, 0);
		}
	}

	@Test
	public void onlyUnlockedPlanesCanBeChosen() throws Exception{
		LevelSelection planes = game.levelSelection;
		// step is one plane's width plus the gap levelConst, and the test takes plane i to start
		// at levelConst + i * step; so levelConst + step + 5 lands 5 pixels inside the second
		// plane and levelConst + 2 * step + 5 inside the third.
		int step = planes.levelConst + planes.plane[0].getWidth();
		md.callMainCanvas();
		// With no saved level, RIGHT cannot move past the first plane, so selectedIndex stays 0.
		Phone.key(Constants.OK_KEY);
		Phone.key(Constants.RIGHT_KEY);
		assertEquals(0, planes.selectedIndex);
		// Touching a locked plane leaves the selection screen up.
		Phone.touch(planes.levelConst + step + 5, game.HH / 2);
		assertEquals(game.levelSelectionScreen, game.screen);

		// Saving level 1 unlocks the second plane: two RIGHT presses stop at index 1, while the
		// third plane still cannot be chosen.
		Configuration.Set("level", "1");
		md.callMainCanvas();
		Phone.key(Constants.OK_KEY);
		Phone.key(Constants.RIGHT_KEY);
		Phone.key(Constants.RIGHT_KEY);
		assertEquals(1, planes.selectedIndex);
		Phone.touch(planes.levelConst + 2 * step + 5, game.HH / 2);
		assertEquals(game.levelSelectionScreen, game.screen);
		Phone.key(Constants.LEFT_KEY);
		Phone.key(Constants.OK_KEY);
		assertEquals(game.gameScreen, game.screen);
		assertEquals(1, game.playerChanger);
		assertEquals(1, enemies.planetChanger);
	}

	@Test
	public void playerMovesWithinScreenAndFiresAtMostTenBullets(){
		// OK on the level selection starts play without going through the menu.
		game.levelSelection.keyPressed(Constants.OK_KEY);
		game.keyPressed(Constants.UP_KEY);
		// Forty ticks of UP carry the player to the top; any stop from 1 to 10 is accepted, so the
		// step size need not divide the start height.
		ticks(40);
		assertTrue(game.playerY > 0 && game.playerY <= 10);
		game.keyReleased(Constants.UP_KEY);
		game.keyPressed(Constants.DOWN_KEY);
		ticks(60);
		// bottom is the lowest y that keeps the whole sprite on screen; the player may pass it by
		// up to 5 pixels.
		int bottom = game.HH - game.player[0].getHeight();
		assertTrue(game.playerY >= bottom && game.playerY < bottom + 6);

		// Twelve presses with no ticks between them let no bullet leave, and only ten slots fill:
		// the two extra presses fire nothing.
		for(int i = 0; i < 12; i++){
			game.keyPressed(Constants.OK_KEY);
		}
		int flying = 0;
		for(int i = 0; i < game.bullet.length; i++){
			flying += game.bullet[i] == null ? 0 : 1;
		}
		assertEquals(10, flying);
	}

	@Test
	public void bulletHittingBigSmallOrFireEnemyScoresTwoAndShowsBlast() throws Exception{
		game.levelSelection.keyPressed(Constants.OK_KEY);
		enemies.planetIndex = 3;
		enemies.fireIndex = 1;
		Sprite[] targets = {enemies.bigPlanetSprite[0][0], enemies.smallPlanetSprite[0][0], enemies.firePlanetSprite};
		for(int kind = 0; kind < 3; kind++){
			// Each pass moves the other two enemies away to x 300, so only the kind under test can
			// meet the bullet.
			enemies.bigX[0] = enemies.smallX[0] = enemies.firePlanetX = 300;
			if(kind == 0){
				enemies.bigX[0] = 70;
				enemies.bigY[0] = game.playerY - 10;
			}else if(kind == 1){
				enemies.smallX[0] = 70;
				enemies.smallY[0] = game.playerY;
			}else{
				enemies.firePlanetX = 90;
				enemies.firePlanetY = game.playerY;
			}
			game.keyPressed(Constants.OK_KEY);
			// Paints up to 8 frames and stops once the score has moved past its value before this
			// shot.
			for(int i = 0; i < 8 && game.score == 2 * kind; i++){
				frame(0, 0);
			}
			// Each hit adds 2, so the score goes from 0 to 2, then to 4, then to 6.
			assertEquals(2 * kind + 2, game.score);
			assertFalse(targets[kind].isVisible());
			// Samples 2 pixels inside the blast's top left corner, so the explosion must be drawn
			// where it was placed.
			assertEquals(Phone.colourOf("/res/game/enemy/expolization.png"), frame(game.blastX + 2, game.blastY + 2));
		}
		// None of the three hits cost a life.
		assertEquals(3, game.lifeCounter);
	}

	@Test
	public void eachHitTakesALifeAndTheLastEndsTheRoundKeepingTheBestScore() throws Exception{
		game.levelSelection.keyPressed(Constants.OK_KEY);
		crash();
		// One crash takes lives from 3 to 2.
		assertEquals(2, game.lifeCounter);
		loseRound(120);
		assertEquals(game.gameOverScreen, game.screen);
		assertEquals(Phone.colourOf("/res/game/gameOverImg.png"), frame(game.WW / 2, game.HH / 2));
		// Losing with 120 saves it as the best score and raises the saved level to 1.
		assertEquals("120", Configuration.Get("Score"));
		assertEquals(1, game.levelSelection.getLevel());

		// LEFT soft key on game over restarts play with score 0 and three lives.
		game.keyPressed(Constants.LEFT_SOFT_KEY);
		assertEquals(game.gameScreen, game.screen);
		assertEquals(0, game.score);
		assertEquals(3, game.lifeCounter);
		loseRound(50);
		// 50 is below the saved 120, so the saved score stays.
		assertEquals("120", Configuration.Get("Score"));
		game.keyPressed(Constants.LEFT_SOFT_KEY);
		loseRound(400);
		// 400 beats 120 and replaces it, and the level rises to 2.
		assertEquals("400", Configuration.Get("Score"));
		assertEquals(2, game.levelSelection.getLevel());

		// RIGHT soft key on game over goes back to the menu canvas; sync waits until the display
		// has switched.
		game.keyPressed(Constants.RIGHT_SOFT_KEY);
		Phone.sync();
		assertSame(md.mainCanvas, Phone.current());
	}

	@Test
	public void leftSoftKeyFreezesGameAndResumesAtSpeedForScore() throws Exception{
		game.levelSelection.keyPressed(Constants.OK_KEY);
		game.keyPressed(Constants.LEFT_SOFT_KEY);
		// Positions are recorded while paused, so that five ticks and frames, with UP held, can be
		// shown to move none of them.
		int background = game.bgX1, player = game.playerY, enemy = enemies.bigX[0], fire = enemies.firePlanetX;
		game.keyPressed(Constants.UP_KEY);
		for(int i = 0; i < 5; i++){
			ticks(1);
			frame(0, 0);
		}
		assertEquals(background, game.bgX1);
		assertEquals(player, game.playerY);
		assertEquals(enemy, enemies.bigX[0]);
		assertEquals(fire, enemies.firePlanetX);
		assertEquals(Phone.colourOf("/res/game/pausedImg.png"), frame(game.WW / 2, game.HH / 2));

		game.score = 150;
		// Resuming with score 150 scrolls the background 10 pixels in a single tick.
		game.keyPressed(Constants.LEFT_SOFT_KEY);
		ticks(1);
		assertEquals(background - 10, game.bgX1);
	}

	@Test
	public void soundOnPlaysTrackLoopingAtFullVolumeUntilBack() throws Exception{
		md.mainCanvas.soundPlay = true;
		game.levelSelection.keyPressed(Constants.OK_KEY);
		// The handler's player is private, so field reads it by reflection.
		Player track = (Player) field(game.soundHandler, "player");
		assertEquals(Player.STARTED, track.getState());
		// A loop count of -1 is the media API's value for looping without end.
		assertEquals(Integer.valueOf(-1), field(track, "loopCount"));
		assertEquals(100, ((VolumeControl) track.getControl("VolumeControl")).getLevel());
		game.keyPressed(Constants.RIGHT_SOFT_KEY);
		// Back stops the track, which leaves it prefetched rather than closed.
		assertEquals(Player.PREFETCHED, track.getState());

		// Loading another sound through the same handler closes the player it held.
		game.soundHandler.loadSound("/res/bg.mp3", 2);
		assertEquals(Player.CLOSED, track.getState());
		// These last lines pass as long as neither loadSound with this path nor handledSound
		// throws.
		game.soundHandler = new SoundHandler(md);
		game.soundHandler.loadSound("/res/none.mp3", 2);
		game.handledSound(2);
	}

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * is not found.
	 */
	static Object field(Object owner, String name) throws Exception{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
