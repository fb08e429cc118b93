/*
 * Stand-in for the smapps ad SDK, which can't be had: there is no ad to show,
 * so the start and the end hand straight on to the observer. No network.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd{
	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int smId, String statsPath, FullScreenAdsObserver observer){
		this.observer = observer;
	}

	public void showAtStart(){
		observer.startMainApp();
	}

	public void showAtEnd(){
		observer.ExisMainApp();
	}
}
