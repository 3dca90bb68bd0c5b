/*
 * Counts calls to updateRate in the persisted "rateCount" setting. When the count reaches exactly
 * 5, it shows a dialog whose positive button opens the app's store page. Later calls push the
 * count past 5, so the dialog is not shown again unless the setting is cleared.
 */
package com.welbelix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welbelix.haiba.R;

/**
 * Asks once, on the fifth call, to rate the app in the store.
 */
public class RateManager {
	private static RateManager _instance = null;

	public static RateManager sharedManager() {
		if (_instance == null) {
			_instance = new RateManager();
		}
		return _instance;
	}

	public void updateRate(final Activity activity) {
		String saved = UserDefaults.standardUserDefaults().objectForKey("rateCount");
		// A missing setting counts as 0, so the first call stores 1 and the fifth call stores 5.
		int count = (saved == null ? 0 : Integer.parseInt(saved)) + 1;
		UserDefaults.standardUserDefaults().setObject("rateCount", "" + count);
		if (count == 5) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.app_name)
					.setMessage("喜欢的话，给个好评吧！")
					.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + activity.getPackageName())));
						}
					})
					.setNegativeButton(R.string.app_cancel, null)
					.show();
		}
	}
}
