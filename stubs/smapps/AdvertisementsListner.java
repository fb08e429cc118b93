/*
 * Stand-in for the smapps ad SDK, which can't be had: what a canvas that
 * shows ads implements.
 */
package smapps;

public interface AdvertisementsListner{
	/** Called when an ad is done with, or skipped. */
	void advertisementsCallBack(int code);

	void doRepaint();
}
