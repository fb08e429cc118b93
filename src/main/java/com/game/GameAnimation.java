package com.game;

import java.util.TimerTask;

/**
 * Timer task that drives the game loop of a GameCanvas.
 */

public class GameAnimation extends TimerTask{
	public GameCanvas mainGame;	
	public boolean startTimer = true;		
	
    /**
     * Creates the task for the given canvas.
     * @param canvas
     */
    
	public GameAnimation(GameCanvas canvas){
		this.mainGame = canvas;
	}	 
		
     /**
      * Updates the game while the timer is active and repaints on every tick.
      */
    
	public void run() {
		// Clearing startTimer freezes game logic while the canvas keeps repainting each tick.
		if(startTimer){		
			mainGame.update();	
		}
		mainGame.repaint();
	}
}
