package com.welbelix.lib;

import com.welbelix.haiba.UIApplication;

/**
 * Key-value settings kept in the app's default SharedPreferences.
 */
public class UserDefaults {
	private static UserDefaults _instance = null;

	public static UserDefaults standardUserDefaults() {
		if (_instance == null) {
			_instance = new UserDefaults();
		}
		return _instance;
	}

	/**
	 * Null when the key was never set.
	 */
	public String objectForKey(String key) {
		return UIApplication.getSharedPreferences().getString(key, null);
	}

	public void setObject(String key, String value) {
		UIApplication.getSharedPreferences().edit().putString(key, value).commit();
	}
}
