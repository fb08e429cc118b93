/*
 * Runs the in-game screen of a side-scrolling shooter on a full-screen MIDP canvas, where the
 * screen field selects among level selection, play, game over and a full-screen advertisement, and
 * paint, pointer and key handlers all branch on it. During play, paint draws a two-copy scrolling
 * background, bullets, the player and the planets, then tests bullet and player collisions, which
 * start a blast animation and, on the last life, end the run. update advances scroll offsets,
 * animation frames, vertical movement and the grace counter that suspends player collisions after
 * a lost life. Touches are turned into the key codes keyPressed handles, so both inputs share one
 * set of rules, and the best score is kept through Configuration.
 */
package com.game;

import com.selneVia.MainCanvas;
import com.selneVia.SoundHandler;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	WarMidlet md;
	/**
	 * Screen size, read once at construction; every image size and touch region below is a
	 * percentage or fraction of these.
	 */
	int WW, HH;
	Image life[];
	Image retry, pause, resume;
	Image bg;
	Image player[];
	Image blast, bulletBtn, pausedImg, gameOverImg;
	Sprite playerSprite[];
	Sprite blastSprite;
	/**
	 * Offsets of the two background copies, which start one screen width apart and both slide left
	 * by speed each update.
	 */
	int bgX1, bgX2;
	int playerX, playerY, playerChanger;
	/**
	 * The screen codes follow; since levelSelectionScreen is 0, the canvas starts on level
	 * selection.
	 */
	public int screen = 0;
	public int levelSelectionScreen = 0;
	public int gameScreen = 1;
	public int gameOverScreen = 2;
	public int fullAddScreen = 3;
	/**
	 * Static, so shared by every instance; it is 0 while paused, 8 normally and 10 once the score
	 * is above 100.
	 */
	static int speed = 8;
	private int playerIndex;
	Timer timer;
	int planetX, planetY;
	GameAnimation gameAnimation;
	private boolean playerUp, playerDown;
	Bullet1 bullet[];
	OtherPlanet otherPlanet;
	/**
	 * Size of the bullet pool; once all slots are filled, firing does nothing until a bullet
	 * leaves the screen.
	 */
	int MaxNumberOfBullet = 10;
	/**
	 * Thresholds compared with the stored best score, not the current run, to unlock levels 1 and
	 * 2.
	 */
	int target1, target2;
	private boolean playerBlast;
	public LevelSelection levelSelection;
	int score;
	private boolean isPaused;
	Font f1;
	SoundHandler soundHandler;
	private Command backCommand;
	private Advertisements advertisements;
	private int selectedAdd;
	int blastX, blastY, displayCounter, bulletX, bulletY, blastIndex;

	/**
	 * loadImg must run before setData, which reads the player image height, and setData must run
	 * before OtherPlanet is built because it sets planetX and planetY. The Asha 501 gets a BACK
	 * command instead of the drawn back button.
	 */
	public GameCanvas(WarMidlet md) {
		setFullScreenMode(true);
		this.md = md;
		WW = getWidth();
		HH = getHeight();
		player = new Image[3];
		life = new Image[3];
		advertisements = Advertisements.getInstanse(md, WW, HH, this, this,
				WarMidlet.isRFWP);
		bullet = new Bullet1[MaxNumberOfBullet];
		levelSelection = new LevelSelection(WW, HH, md);
		loadImg();
		setData();
		f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		otherPlanet = new OtherPlanet(this, WW, HH, planetX, planetY);
		soundHandler = new SoundHandler(md);
		soundHandler.loadSound("/res/bg.mp3", 2);
		if (WarMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		startTimer();

	}

	/**
	 * Creates the timer only on the first call, so calling it again never adds a second task; the
	 * task runs immediately and then every 100 ms.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation(this);
			timer.schedule(gameAnimation, 0, 100);
		}
	}

	/**
	 * Restores starting positions. Because reset calls this before clearing score, the speed
	 * picked here reflects the score of the run that just ended.
	 */
	private void setData() {
		playerX = 10;
		playerY = HH / 2;
		bgX1 = 0;
		bgX2 = -WW;
		// The player image holds two frames, so half its width is one frame width. With WW 240 the
		// image is 86 wide and bullets start at x 43.
		bulletX = player[playerChanger].getWidth()/2;
		bulletY = playerY +player[playerChanger].getHeight() / 2 ;
		planetX = WW;
		planetY = HH / 2;
		target1 = 100;
		target2 = 400;
		if (score > 100) {
			speed = 10;
		} else {
			speed = 8;
		}
	}

	/**
	 * Collisions are tested after everything is drawn, so a hit shows on the next paint. Player
	 * collisions are skipped during the grace period.
	 */
	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if (screen == gameScreen) {
			drawBackground(g);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			drawBullet(g);
			drawPlayer(g);
			generateOtherPlanet(g);
			generateBlast(g, blastX, blastY);
			drawOtherComponent(g);
			otherPlanet.drawFirePlanet(g);
			bulletCollision(g);
			if (!lifeDisplay) {
				playerCollision(g);
			}

		} else if (screen == gameOverScreen) {
			g.drawImage(MainCanvas.gameBg, 0, 0, 0);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			g.drawImage(MainCanvas.settingBg, WW / 2, HH / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(gameOverImg, WW / 2, HH / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(retry, 0, HH - retry.getHeight(), 0);

		} else if (screen == levelSelectionScreen) {
			g.drawImage(MainCanvas.gameBg, 0, 0, 0);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			levelSelection.doPaint(g);
		} else if (screen == fullAddScreen) {
			advertisements.setAddSelectedColor(0xff009DF4);
			advertisements.setShowFullScreenAdd(true);
			boolean filled = advertisements.drawFullScreenAdd(g);
			// When no full-screen ad could be drawn, the skip callback runs at once so the game
			// does not wait on an empty screen.
			if (!filled) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
		if ((screen == gameScreen || screen == gameOverScreen)
				&& !WarMidlet.isNokiaAsha501()) {
			g.drawImage(MainCanvas.back, WW - MainCanvas.back.getWidth(), HH
					- MainCanvas.back.getHeight(), 0);
		}
	}

	/**
	 * The area left of the fire button column is split at HH/2 into up and down, and the bottom
	 * strip holds fire (centre), pause (left) and back (right). With WW 240 the fire button is 28
	 * wide and fires for 106 < x < 134. Points exactly on a boundary match no region.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen == gameScreen) {
			if (x > 0 && x < WW - bulletBtn.getWidth()) {
				if (y > 0 && y < HH / 2) {
					// up
					keyPressed(Constants.UP_KEY);
				} else if (y > HH / 2 && y < HH - bulletBtn.getHeight()) {
					// down
					keyPressed(Constants.DOWN_KEY);
				}
			}
			if (y > HH - bulletBtn.getHeight() && y < HH) {
				if (x > WW / 2 - bulletBtn.getWidth() / 2
						&& x < WW / 2 + bulletBtn.getWidth() / 2) {
					keyPressed(Constants.OK_KEY);
				} else if (x > 0 && x < pause.getWidth()) {
					keyPressed(Constants.LEFT_SOFT_KEY);
				} else if (x > WW - MainCanvas.back.getWidth() && x < WW
						&& !WarMidlet.isNokiaAsha501()) {
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}
			}
		} else if (screen == levelSelectionScreen) {
			levelSelection.pointerPressed(x, y);
		} else if (screen == gameOverScreen) {
			if (y > HH - bulletBtn.getHeight() && y < HH) {
				if (x > 0 && x < pause.getWidth()) {
					System.out.println("come here fopjrp");
					keyPressed(Constants.LEFT_SOFT_KEY);
				} else if (x > WW - MainCanvas.back.getWidth() && x < WW
						&& !WarMidlet.isNokiaAsha501()) {
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}

			}
		}
		// Every press is also passed to the ads, whatever the screen.
		advertisements.pointerPressed(x, y);

	}

	/**
	 * Touch movement is cleared here, because touches set the same flags that key releases clear.
	 */
	protected void pointerReleased(int x, int y) {
		if (screen == gameScreen) {
			if (playerUp)
				playerUp = false;
			if (playerDown)
				playerDown = false;
		}
	}

	protected void keyPressed(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == Constants.UP_KEY) {
				playerUp = true;
			} else if (keyCode == Constants.DOWN_KEY) {
				playerDown = true;
			} else if (keyCode == Constants.OK_KEY) {
				generateBullet();
			} else if (keyCode == Constants.LEFT_SOFT_KEY) {
				// Pausing zeroes speed and clears the animation task's startTimer flag. Resuming
				// picks the speed again from the current score.
				if (!isPaused) {
					speed = 0;
					gameAnimation.startTimer = false;
					isPaused = true;
				} else {
					if (score > 100) {
						speed = 10;
					} else {
						speed = 8;
					}
					gameAnimation.startTimer = true;
					isPaused = false;
				}
			} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
				// Leaving stops the music and resets the run before returning to the main canvas.
				md.canvas.handledSound(1);
				reset();
				md.callMainCanvas();
			}
		} else if (screen == levelSelectionScreen) {
			levelSelection.keyPressed(keyCode);
		} else if (screen == gameOverScreen) {
			if (keyCode == Constants.RIGHT_SOFT_KEY) {
				md.canvas.handledSound(1);
				reset();
				md.callMainCanvas();
			} else if (keyCode == Constants.LEFT_SOFT_KEY) {
				// Retry restarts the music and starts a fresh run directly on the game screen.
				handledSound(2);
				reset();
				screen = gameScreen;
			}
		}
		// Up and down also move the ad selection among slots 0, 1 and 2 on every screen, stopping
		// at the ends: from 0, down goes to 1, then 2, then stays at 2.
		if (keyCode == Constants.UP_KEY) {
			if (selectedAdd == 1) {
				selectedAdd = 0;
				advertisements.selectAdds(true, false);
			} else if (selectedAdd == 2) {

				advertisements.selectAdds(false, false);
				selectedAdd = 1;
			}
		} else if (keyCode == Constants.DOWN_KEY) {
			if (selectedAdd == 0) {
				selectedAdd = 1;
				advertisements.selectAdds(false, false);
			} else if (selectedAdd == 1) {
				advertisements.selectAdds(false, true);
				selectedAdd = 2;
			}
		}
		advertisements.keyPressed(keyCode);
		repaint();
	}

	protected void keyReleased(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == Constants.UP_KEY) {
				playerUp = false;
			} else if (keyCode == Constants.DOWN_KEY) {
				playerDown = false;
			}
		}
	}

	/**
	 * An IOException only prints a stack trace and loading goes on. Scaling happens before the
	 * sprites are built, so frame sizes come from the scaled images.
	 */
	private void loadImg() {
		try {
			bg = Image.createImage("/res/game/bg.jpg");
			bg = CommanFunctions.scale(bg, WW, HH);
			for (int i = 0; i < 3; i++) {
				player[i] = Image.createImage("/res/game/player/player" + i
						+ ".png");
				life[i] = Image.createImage("/res/game/life.png");
				// The same life image is loaded three times, each scaled to 5% by 8% of the
				// screen.
				life[i] = CommanFunctions.scale(life[i], WW * 5 / 100,
						HH * 8 / 100);
			}
			blast = Image.createImage("/res/game/enemy/expolization.png");
			bulletBtn = Image.createImage("/res/game/bullet_Btn.png");
			pause = Image.createImage("/res/game/button/b_pause.png");
			resume = Image.createImage("/res/game/button/b_resume.png");
			pausedImg = Image.createImage("/res/game/pausedImg.png");
			gameOverImg = Image.createImage("/res/game/gameOverImg.png");
			retry = Image.createImage("/res/game/button/b_tryagain.png");

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		scaleData();
		playerSprite = new Sprite[] {
				new Sprite(player[0], player[0].getWidth() / 2, player[0]
						.getHeight()),
				new Sprite(player[1], player[1].getWidth() / 2, player[1]
						.getHeight()),
				new Sprite(player[2], player[2].getWidth() / 2, player[2]
						.getHeight()), };
		// The blast image is cut into four frames, matching the 0 to 3 cycle of blastIndex.
		blastSprite = new Sprite(blast, blast.getWidth() / 4, blast.getHeight());
	}

	private void scaleData() {
		for (int i = 0; i < 3; i++) {
			// Width is doubled because each player image holds two 18%-wide frames.
			player[i] = CommanFunctions.scale(player[i], WW * 18 / 100 * 2, HH
					* 13 / 100);
		}
		blast = CommanFunctions.scale(blast, WW * 16 / 100 * 4, HH * 26 / 100);
		bulletBtn = CommanFunctions.scale(bulletBtn, WW * 12 / 100, HH * 20 / 100);
		pause = CommanFunctions.scale(pause, WW * 10 / 100, HH * 17 / 100);
		retry = CommanFunctions.scale(retry, WW * 10 / 100, HH * 17 / 100);
		resume = CommanFunctions.scale(resume, WW * 10 / 100, HH * 17 / 100);
		pausedImg = CommanFunctions.scale(pausedImg, WW * 57 / 100, HH * 18 / 100);
		gameOverImg = CommanFunctions.scale(gameOverImg, WW * 57 / 100, HH * 18 / 100);
	}

	private void drawBackground(Graphics g) {
		g.drawImage(bg, bgX1, 0, 0);
		g.drawImage(bg, bgX2, 0, 0);
		setCondition();
	}

	private void drawPlayer(Graphics g) {
		playerSprite[playerChanger].setRefPixelPosition(playerX, playerY);
		playerSprite[playerChanger].setFrame(playerIndex);
		playerSprite[playerChanger].paint(g);
	}

	/**
	 * When a copy has slid a full screen off the left, it jumps forward by two image widths to sit
	 * behind the other copy.
	 */
	private void setCondition() {
		if (bgX1 <= -WW) {
			bgX1 += bg.getWidth() * 2;
		}
		if (bgX2 <= -WW) {
			bgX2 += bg.getWidth() * 2;
		}
	}

	void update() {
		bgX1 -= (speed);
		bgX2 -= (speed);
		// Alternates the player frame between 0 and 1.
		if (playerIndex < 1) {
			playerIndex += 1;
		} else {
			playerIndex = 0;
		}

		if (blastIndex < 3) {
			blastIndex += 1;
		} else {
			blastIndex = 0;
		}
		playerUpDownMovement();
		// The grace period lasts while displayCounter counts from 0 to 31. The flag is cleared on
		// the call after it passes 30, so 32 calls in all.
		if (lifeDisplay) {
			if (displayCounter > 30) {
				displayCounter = 0;
				lifeDisplay = false;
			}else{
				displayCounter++;
			}
		}
	}

	/**
	 * The step is speed minus 2: 6 at speed 8, 8 at speed 10. It is bounded by y 10 at the top and
	 * the player image height above the bottom edge.
	 */
	private void playerUpDownMovement() {
		if (playerUp && playerY > 10) {
			playerY -= speed - 2;
		}
		if (playerDown && playerY < HH - player[playerChanger].getHeight()) {
			playerY += speed - 2;
		}
	}

	/**
	 * Uses the first free slot; a new bullet takes the current speed and starts halfway down the
	 * player.
	 */
	private void generateBullet() {
		for (int i = 0; i < MaxNumberOfBullet; i++) {
			if (bullet[i] == null) {
				bulletY = playerY +player[playerChanger].getHeight() / 2;
				bullet[i] = new Bullet1(this, bulletX, bulletY, speed, WW, HH);
				break;
			}
		}
	}

	private void generateOtherPlanet(Graphics g) {
		if (otherPlanet != null) {
			otherPlanet.doPaint(g);
		}
	}

	/**
	 * Counts blast frames drawn. It starts at 11 so nothing shows, a collision resets it to 0, and
	 * the blast then shows for 10 paints.
	 */
	int blastMovement = 11;
	boolean lifeDisplay;

	/**
	 * Once the blast has finished and the player was destroyed, the run ends. The best score is
	 * saved, levels are unlocked by the stored best, sound stops, and a full-screen ad is shown
	 * whose callback leads to game over.
	 */
	public void generateBlast(Graphics g, int x, int y) {
		if (blastMovement < 10) {
			blastSprite.setRefPixelPosition(x, y);
			blastSprite.setFrame(blastIndex);
			blastSprite.paint(g);
			blastMovement++;
		}
		else if (playerBlast) {
			setScore();
			if (getScore() >= target1) {
				LevelSelection.level = 1;
				levelSelection.setLevel();
			}
			if (getScore() >= target2) {
				LevelSelection.level = 2;
				levelSelection.setLevel();
			}
			reset();
			md.canvas.handledSound(1);
			skipAction = 1;
			screen = fullAddScreen;

		}
	}

	private void drawBullet(Graphics g) {
		for (int i = 0; i < MaxNumberOfBullet; i++) {
			if (bullet[i] != null) {
				bullet[i].doPaint(g);
				// A bullet is dropped once its x plus 20 passes the screen width.
				if (bullet[i].getXcor() + 20 > WW) {
					bullet[i] = null;
				}
			}
		}
	}

	/**
	 * For each bullet and each of the two planet pairs, it checks the small planet, then the big
	 * one, then the fire planet, using pixel-level tests. A hit hides both sprites instead of
	 * removing the bullet. Sprite.collidesWith ignores invisible sprites, so a hidden bullet
	 * cannot score again and each hit gives 2 points once.
	 */
	private void bulletCollision(Graphics g) {
		for (int i = 0; i < MaxNumberOfBullet; i++) {
			for (int j = 0; j < 2; j++) {
				if (bullet[i] != null) {
					if (bullet[i].getSprite().collidesWith(
							otherPlanet.smallPlanetSprite[j][otherPlanet.planetChanger], true)) {
						blastMovement = 0;
						bullet[i].getSprite().setVisible(false);
						otherPlanet.smallPlanetSprite[j][otherPlanet.planetChanger]
								.setVisible(false);
						blastX = otherPlanet.smallX[j];
						blastY = otherPlanet.smallY[j];
						score += 2;
						generateBlast(g, otherPlanet.smallX[j], otherPlanet.smallY[j]);
					} else if (bullet[i].getSprite().collidesWith(
							otherPlanet.bigPlanetSprite[j][otherPlanet.planetChanger], true)) {
						bullet[i].getSprite().setVisible(false);
						blastMovement = 0;
						blastX = otherPlanet.bigX[j];
						blastY = otherPlanet.bigY[j];
						otherPlanet.bigPlanetSprite[j][otherPlanet.planetChanger].setVisible(false);
						generateBlast(g, otherPlanet.bigX[j], otherPlanet.bigY[j]);
						score += 2;
					} else if (bullet[i].getSprite().collidesWith(
							otherPlanet.firePlanetSprite, true)) {
						bullet[i].getSprite().setVisible(false);
						blastMovement = 0;
						blastX = otherPlanet.firePlanetX;
						blastY = otherPlanet.firePlanetY;
						generateBlast(g, blastX, blastY);
						score += 2;
						otherPlanet.firePlanetSprite.setVisible(false);

					}

				}
			}
		}
	}

	/**
	 * On the last life a hit hides the player, clears bullets, starts the blast at the planet and
	 * sets playerBlast, which generateBlast turns into the end of the run. Otherwise the hit costs
	 * one life and starts the grace period.
	 */
	private void playerCollision(Graphics g) {
		for (int i = 0; i < 2; i++) {
			if (playerSprite[playerChanger].collidesWith(
					otherPlanet.smallPlanetSprite[i][otherPlanet.planetChanger], true)) {
				if (lifeCounter == 1) {
					playerSprite[playerChanger].setVisible(false);
					cleanBullet();
					blastMovement = 0;
					otherPlanet.smallPlanetSprite[i][otherPlanet.planetChanger].setVisible(false);
					blastX = otherPlanet.smallX[i];
					blastY = otherPlanet.smallY[i];
					generateBlast(g, otherPlanet.smallX[i], otherPlanet.smallY[i]);
					playerBlast = true;
				} else {
					lifeDisplay = true;
					lifeCounter--;

				}
			}
			if (playerSprite[playerChanger].collidesWith(
					otherPlanet.bigPlanetSprite[i][otherPlanet.planetChanger], true)) {
				if (lifeCounter == 1) {
					playerSprite[playerChanger].setVisible(false);
					cleanBullet();
					blastSprite.setVisible(true);
					blastMovement = 0;
					blastX = otherPlanet.bigX[i];
					blastY = otherPlanet.bigY[i];
					otherPlanet.bigPlanetSprite[i][otherPlanet.planetChanger].setVisible(false);
					generateBlast(g, otherPlanet.bigX[i], otherPlanet.bigY[i]);
					playerBlast = true;
				} else {
					lifeDisplay = true;
					lifeCounter--;

				}
			}
		}
		if (playerSprite[playerChanger].collidesWith(otherPlanet.firePlanetSprite, true)) {
			if (lifeCounter == 1) {
				playerSprite[playerChanger].setVisible(false);
				cleanBullet();
				blastSprite.setVisible(true);
				blastMovement = 0;
				blastX = otherPlanet.firePlanetX;
				blastY = otherPlanet.firePlanetY;
				otherPlanet.firePlanetSprite.setVisible(false);
				generateBlast(g, blastX, blastY);
				playerBlast = true;
			} else {
				lifeDisplay = true;
				lifeCounter--;
			}

		}
	}

	private void cleanBullet() {
		for (int i = 0; i < MaxNumberOfBullet; i++) {
			if (bullet[i] != null) {
				bullet[i] = null;
			}
		}
	}

	/**
	 * Reinstates the player and the fire planet that collisions may have hidden, refills three
	 * lives and zeroes the score.
	 */
	public void reset() {
		cleanBullet();
		setData();
		otherPlanet.setValue();
		playerBlast = false;
		otherPlanet.firePlanetSprite.setVisible(true);
		lifeCounter = 3;
		playerSprite[playerChanger].setVisible(true);
		score = 0;
	}

	int lifeCounter = 3;
	int skipAction;

	/**
	 * The fire button sits at the bottom centre. While paused, a panel covers the middle and the
	 * resume image replaces pause. Each remaining life is drawn from the centre, width plus 10
	 * apart, so with 2 lives icons appear at WW/2 and WW/2+w+10.
	 */
	private void drawOtherComponent(Graphics g) {
		g.drawImage(bulletBtn, WW / 2 - bulletBtn.getWidth() / 2, HH
				- bulletBtn.getHeight(), 0);
		if (isPaused) {
			g.drawImage(MainCanvas.settingBg, WW / 2, HH / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(pausedImg, WW / 2, HH / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(resume, 0, HH - resume.getHeight(), 0);
		} else {
			g.drawImage(pause, 0, HH - pause.getHeight(), 0);
		}
		if(!WarMidlet.isNokiaAsha501()){
		g.drawImage(MainCanvas.back, WW - MainCanvas.back.getWidth(), HH
				- MainCanvas.back.getHeight(), 0);
		}
		g.setFont(f1);
		g.setColor(255, 255, 255);
		g.drawString("SCORE:" + score, 0, f1.getHeight(), 0);
		for (int i = 0; i < 3; i++) {
			if (i < lifeCounter)
				g.drawImage(life[i], WW / 2 + i * (life[i].getWidth() + 10), 10,
						0);
		}
	}

	/**
	 * Does nothing unless the main canvas has sound on; 1 stops the music and 2 plays it with -1.
	 */
	public void handledSound(int n) {
		if (md.mainCanvas.soundPlay) {
			if (n == 1) {
				soundHandler.stopSound();
			} else if (n == 2) {
				soundHandler.playSound(-1);
			}
		}
	}

	/**
	 * Writes the score only when it beats the stored best.
	 */
	private void setScore() {
		int previousScore = getScore();
		if (score > previousScore) {
			Configuration.Set("Score", "" + score);
		}
	}

	/**
	 * Parses through Double and truncates, so "120" gives 120; a missing or empty entry gives 0.
	 */
	public int getScore() {
		int localScore = 0;
		String l = Configuration.Get("Score");
		if (l != null) {
			if (l.length() > 0) {
				localScore = (int) Double.parseDouble(l);
			}
		}
		return localScore;

	}

	/**
	 * BACK is handled exactly like the right soft key.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}

	/**
	 * The argument is ignored. Only a callback after a run has ended moves to game over, and
	 * skipAction is then set to -1 so later callbacks leave the screen alone.
	 */
	public void advertisementsCallBack(int i) {
		if (skipAction == 1) {
			screen = gameOverScreen;
		}
		skipAction = -1;

	}

	public void doRepaint() {
		repaint();
	}

};
