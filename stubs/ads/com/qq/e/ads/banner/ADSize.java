// Stand-in for the ad SDK (an outside ad service that can't be had here): no ad is ever served.
package com.qq.e.ads.banner;

/**
 * Banner sizes.
 */
public enum ADSize {
	BANNER
}
