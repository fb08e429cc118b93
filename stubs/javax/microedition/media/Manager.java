/*
 * Stand-in for the phone's media Manager, ahead of MicroEmulator 2.0.4's on
 * the class path (never in the MIDlet jar): that one makes no player for
 * "audio/mp3", and its players give no VolumeControl. This player reads the
 * stream, keeps its state, loop count and volume, and plays nothing audible:
 * these machines have no sound device.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager{

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException{
		if(stream == null){
			throw new IllegalArgumentException();
		}
		while(stream.read() != -1){
		}
		stream.close();
		return new SilentPlayer(type);
	}

	static class SilentPlayer implements Player, VolumeControl{
		private String type;
		private int state = UNREALIZED;
		int loopCount = 1;
		private int level = 100;
		private boolean muted;

		SilentPlayer(String type){
			this.type = type;
		}

		public void realize(){
			if(state == UNREALIZED){
				state = REALIZED;
			}
		}

		public void prefetch(){
			realize();
			if(state == REALIZED){
				state = PREFETCHED;
			}
		}

		public void start(){
			prefetch();
			state = STARTED;
		}

		public void stop(){
			if(state == STARTED){
				state = PREFETCHED;
			}
		}

		public void deallocate(){
			stop();
			if(state == PREFETCHED){
				state = REALIZED;
			}
		}

		public void close(){
			state = CLOSED;
		}

		public long setMediaTime(long now){
			return 0;
		}

		public long getMediaTime(){
			return 0;
		}

		public int getState(){
			return state;
		}

		public long getDuration(){
			return TIME_UNKNOWN;
		}

		public String getContentType(){
			return type;
		}

		public void setLoopCount(int count){
			if(count == 0){
				throw new IllegalArgumentException();
			}
			loopCount = count;
		}

		public void addPlayerListener(PlayerListener listener){
		}

		public void removePlayerListener(PlayerListener listener){
		}

		public Control[] getControls(){
			return new Control[]{this};
		}

		public Control getControl(String controlType){
			return controlType.endsWith("VolumeControl") ? this : null;
		}

		public void setMute(boolean mute){
			muted = mute;
		}

		public boolean isMuted(){
			return muted;
		}

		public int setLevel(int level){
			this.level = Math.max(0, Math.min(100, level));
			return this.level;
		}

		public int getLevel(){
			return level;
		}
	}
}
