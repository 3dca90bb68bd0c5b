package com.welbelix.haiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.welbelix.lib.RemoteManager;
import com.welbelix.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The app as its host starts it, with the stubs/ server on 127.0.0.1 standing in for the picture
 * search service and the online config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;
	protected UIApplication app;

	@Before
	public void startHost() throws Exception {
		server = new StubServer();
		RemoteManager.configURL = server.base() + "/config.json";
		SearchFragment.searchHost = server.base();
		app = (UIApplication) RuntimeEnvironment.getApplication();
		// Granted at install, as for any app that targets SDK 22.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		DataManager.sharedManager().clear();
	}

	@After
	public void stopHost() {
		server.stop();
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until done holds, for at most twenty seconds. */
	protected void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Chooses a row of the action sheet on screen. */
	protected static void choose(int row) {
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(row);
	}

	/** The request that the WeChat SDK started, checked for a JPEG under mAppPath and a thumbnail. */
	protected SendMessageToWX.Req sentToWeixin() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
		SendMessageToWX.Req req = new SendMessageToWX.Req(intent.getExtras());
		File jpeg = new File(((WXImageObject) req.message.mediaObject).imagePath);
		assertEquals(UIApplication.mAppPath, jpeg.getParent() + "/");
		assertNotNull(BitmapFactory.decodeFile(jpeg.getPath()));
		Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		assertTrue(Math.max(thumb.getWidth(), thumb.getHeight()) <= 300);
		return req;
	}
}
