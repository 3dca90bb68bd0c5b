// Stand-in for the ad SDK (an outside ad service that can't be had here): no ad is ever served.
package com.qq.e.ads.interstitial;

/**
 * Told whether an interstitial ad arrived.
 */
public abstract class AbstractInterstitialADListener {
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
