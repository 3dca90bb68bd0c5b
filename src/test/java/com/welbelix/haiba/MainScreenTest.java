/*
 * Robolectric tests of MainActivity as the user sees it. They cover GPS fixes and barometer
 * readings filling the altitude and coordinate labels, the toast shown when GPS is off, the
 * background sheet and its saved choice, and the share sheet sending to WeChat or the album. They
 * also cover the rate prompt on the fifth resume and WeChat registration. Each test builds the
 * activity through an ActivityController, drives the shadowed system services, and idles the main
 * looper so posted work runs before it asserts.
 */
package com.welbelix.haiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainScreenTest extends AppTest {

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The arguments are altitude, longitude, latitude, in that order, which is not the usual
	 * latitude-first order.
	 */
	private static Location fix(double altitude, double longitude, double latitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setAltitude(altitude);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void gpsShowsTheLastAndEachNewFixUntilPause() {
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The last known fix is set before setup so the labels are filled on start. The expected
		// texts show the altitude rounded to one decimal and the coordinates to three, e.g.
		// 116.4074 gives "116.407".
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1234.56, 116.4074, 39.9042));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals("1234.6 米", text(activity, R.id.text_haiba));
		assertEquals("经度 116.407", text(activity, R.id.text_jingdu));
		assertEquals("纬度 39.904", text(activity, R.id.text_weidu));

		// simulateLocation delivers the fix to registered listeners, and idling lets the update
		// reach the views.
		lm.simulateLocation(fix(8.8, 121.4737, 31.2304));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8.8 米", text(activity, R.id.text_haiba));
		assertEquals("纬度 31.230", text(activity, R.id.text_weidu));

		// After pause, a new fix must leave the label at the earlier 8.8, which shows the location
		// listener was removed.
		controller.pause();
		lm.simulateLocation(fix(100, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8.8 米", text(activity, R.id.text_haiba));
	}

	@Test
	public void gpsOffAsksToTurnItOnOncePerActivity() {
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("请先开启定位", ShadowToast.getTextOfLatestToast());
		// pause then resume runs the resume path again, and a count of 1 shows the toast is not
		// repeated for the same activity.
		controller.pause().resume();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void barometerSetsAltitudeWhileResumed() {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The pressure sensor is added before setup so the activity's resume finds it.
		Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		ShadowSensorManager shadowSm = shadowOf(sm);
		shadowSm.addSensor(pressure);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, new float[] {900f}).build());
		// For a reading of 900 the label is expected to read "999.83", with no unit appended.
		assertEquals("999.83", text(activity, R.id.text_haiba));

		controller.pause();
		// pressureListener is read straight off the activity, so it must stay visible to this
		// package.
		assertFalse(shadowSm.hasListener(activity.pressureListener));
	}

	@Test
	public void backgroundChoiceShowsAndIsKept() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab1).performClick();
		AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView rows = sheet.getListView();
		// There are six background rows. Row index 3 is the fourth, and it must carry a left-hand
		// icon.
		assertEquals(6, rows.getAdapter().getCount());
		TextView row = (TextView) rows.getAdapter().getView(3, null, rows);
		assertEquals("背景4", row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);

		shadowOf(rows).performItemClick(3);
		assertFalse(sheet.isShowing());
		ImageView bg = (ImageView) activity.findViewById(R.id.bg);
		// getCreatedFromResId proves the ImageView was set from the bg4 mipmap. The second
		// activity checks that the choice outlives the first instance.
		assertEquals(R.mipmap.bg4, shadowOf(bg.getDrawable()).getCreatedFromResId());

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		bg = (ImageView) again.findViewById(R.id.bg);
		assertEquals(R.mipmap.bg4, shadowOf(bg.getDrawable()).getCreatedFromResId());
	}

	/** Chooses row of the share sheet and waits out its delay. */
	private void share(MainActivity activity, int row) {
		activity.findViewById(R.id.tab2).performClick();
		choose(row);
		// The half-second idle covers the delay that sharing waits before it sends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * NATIVE graphics gives real pixels, so the captured screen decodes as a JPEG in sentToWeixin.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareSendsTheScreenToWeixinOrTheAlbum() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clears the activities started during setup, so sentToWeixin reads only the intent
		// produced by the share.
		shadowOf(app).clearNextStartedActivities();

		// Share rows: 0 is the friend chat, 1 is the timeline, and 2 saves to the album.
		share(activity, 0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeixin().scene);
		share(activity, 1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeixin().scene);

		share(activity, 2);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Saving makes exactly one insert, into the external images table.
		assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
	}

	@Test
	public void fifthResumeAsksOnceToRate() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup is the first resume and this loop adds the second to fourth, so no dialog has
		// appeared yet. The resume after it is the fifth.
		for (int i = 2; i <= 4; i++) {
			controller.pause().resume();
		}
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().resume();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		shadowOf(app).clearNextStartedActivities();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welbelix.haiba", store.getDataString());
		// A sixth resume must not show a new dialog, so the latest dialog is still the same one.
		controller.pause().resume();
		assertEquals(ask, ShadowDialog.getLatestDialog());
	}

	@Test
	public void resumeRegistersTheAppWithWeixin() {
		Robolectric.buildActivity(MainActivity.class).setup();
		boolean registered = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			// Registration is detected through the broadcast the WeChat SDK sends.
			registered |= "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction());
		}
		assertTrue(registered);
	}
}
