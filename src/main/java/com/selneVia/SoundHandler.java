/*
 * Holds one MMAPI Player for a single sound: loadSound must run first to create, realize and
 * prefetch the player from a resource. playSound then restarts it with a loop count when isSound
 * is 1. Every failure is swallowed, so calls made before loading do nothing.
 */
package com.selneVia;

import com.game.WarMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler
{
	WarMidlet md;
	Player player;
	VolumeControl vc;
	InputStream startingTune;
	byte[] startingBytes;
	int crossedbullet = 0;
	public int isSound;
	
	public SoundHandler(WarMidlet md)
	{
		this.md = md;
		isSound = 1;
	}
	
	public void playSound(int loop)
	{
		try {
			 vc = (VolumeControl) player.getControl("VolumeControl");
			 vc.setLevel(100);
		} catch (final Exception e) {
		}
		if(isSound==1){
			try {
				// The player is stopped first because the loop count cannot be set on a started
				// player.
				player.stop();
				player.setLoopCount(loop);
				player.start();

			} catch (final Exception e) {
			}
		}
	}

	public void stopSound() 
	{
		try {
			player.stop();

		} catch (final Exception e) {
		}
	}

	
	public void loadSound(String path, int type)
	{
		try {

			String type1 = "";
			if (type == 1)
				type1 = "audio/wav";
			else if (type == 2)
				type1 = "audio/mp3";
			// Closing the previous player releases it, so only one player is held.
			if (player != null)
				player.close();
			player = Manager.createPlayer(this.getClass()
					.getResourceAsStream(path), type1);
			player.setLoopCount(1);
			player.realize();
			player.prefetch();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
