package com.welbelix.lib;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welbelix.haiba.UIApplication;

import org.apache.http.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Online config, a JSON object fetched at most once a day. Its "review" value names the version
 * now in store review.
 */
public class RemoteManager {
	/**
	 * Where the online config is fetched from.
	 */
	public static String configURL = "http://YOUR_CONFIG_HOST/config.json";

	private static RemoteManager _instance = null;

	public static RemoteManager sharedManager() {
		if (_instance == null) {
			_instance = new RemoteManager();
		}
		return _instance;
	}

	/**
	 * Skipped when the last good fetch was today; UIApplication clears that day on a fresh install.
	 */
	public void updateConfig() {
		final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (today.equals(UserDefaults.standardUserDefaults().objectForKey("lastCheckOnlineDate"))) {
			return;
		}
		new AsyncHttpClient().get(configURL, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					Map<String, Object> config = JsonHelper.toMap(new String(responseBody, "UTF-8"));
					Object review = config.get("review");
					UserDefaults.standardUserDefaults().setObject("review", review == null ? null : review.toString());
					UserDefaults.standardUserDefaults().setObject("lastCheckOnlineDate", today);
				} catch (Throwable e) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/**
	 * True when the config names this version; false while none was fetched.
	 */
	public boolean inReview() {
		String review = UserDefaults.standardUserDefaults().objectForKey("review");
		return review != null && review.equals(UIApplication.getApp().getVersion());
	}
}
