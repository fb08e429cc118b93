/*
 * Stand-in for the smapps ad SDK, which can't be had: the observer that a
 * full-screen ad hands on to when it is done.
 */
package smapps;

public interface FullScreenAdsObserver{
	/** Called after the ad shown at start. */
	void startMainApp();

	/** Called after the ad shown at the end. */
	void ExisMainApp();
}
