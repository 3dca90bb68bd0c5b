// Stand-in for the ad SDK (an outside ad service that can't be had here): no ad is ever served.
package com.qq.e.ads.banner;

/**
 * Told whether a banner ad arrived.
 */
public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
