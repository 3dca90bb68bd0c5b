package com.welbelix.haiba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welbelix.lib.RemoteManager;
import com.welbelix.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		app = (UIApplication) RuntimeEnvironment.getApplication();
		// Granted at install, as for any app that targets SDK 22.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void stopHost() {
		server.stop();
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	protected void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
