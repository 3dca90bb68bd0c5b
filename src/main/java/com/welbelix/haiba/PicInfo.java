/*
 * Plain holder pairing an original image URL with its thumbnail URL.
 */
package com.welbelix.haiba;

public class PicInfo {
	public String origURL;
	public String thumbURL;
}
