// Stand-in for the ad SDK (an outside ad service that can't be had here): no ad is ever served.
package com.qq.e.ads.interstitial;

import android.app.Activity;

/**
 * An interstitial that never arrives: loadAD() answers the listener's onNoAD, so show() is never due.
 */
public class InterstitialAD {
	public static final int NO_AD = 501;

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onNoAD(NO_AD);
	}

	public void show() {
	}

	public void showAsPopupWindow() {
	}
}
