/*
 * Timer task that repaints the LoadingCanvas it was given on each run.
 */
package com.selneVia;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask{

	LoadingCanvas canvas;
	public LoadingAnimation(LoadingCanvas canvas){
		this.canvas = canvas;
	}
	
	public void run() {
		canvas.myPaint();
	}

}
