package com.welbelix.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Action sheet: a dialog with a title and one row per item, each its icon and its word.
 */
public class MMAlert {

	public enum ActionSheetStyle {
		ACTIONSHEET_STYLE_ICON
	}

	public static class ItemType {
		public String item;
		public int iconId;
	}

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	public static ItemType newItemType() {
		return new ItemType();
	}

	/**
	 * Tapping row i calls onClick(i) and closes the sheet; cancel, where not null, labels a button
	 * that only closes it.
	 */
	public static void showAlert(Context context, String title, ActionSheetStyle style, final ItemType[] items,
			String cancel, final OnAlertSelectId listener) {
		ArrayAdapter<ItemType> adapter = new ArrayAdapter<ItemType>(context,
				android.R.layout.select_dialog_item, android.R.id.text1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(items[position].item);
				row.setCompoundDrawablesWithIntrinsicBounds(items[position].iconId, 0, 0, 0);
				return row;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClick(which);
					}
				});
		if (cancel != null) {
			builder.setNegativeButton(cancel, null);
		}
		builder.show();
	}
}
