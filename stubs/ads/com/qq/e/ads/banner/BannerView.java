// Stand-in for the ad SDK (an outside ad service that can't be had here): no ad is ever served.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * An empty banner space: loadAD() answers the listener's onNoAD.
 */
public class BannerView extends FrameLayout {
	public static final int NO_AD = 501;

	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onNoAD(NO_AD);
	}
}
