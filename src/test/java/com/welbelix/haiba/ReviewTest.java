/*
 * Tests how the "review" value in the online config changes the app. A review of this version
 * hides the banners and limits search, while a review of another version leaves the banner in
 * place. The config is fetched once a day, and again after the app directory is wiped and the
 * application recreated. afterFetch waits for the first activity's fetch to store its date, then
 * starts a second activity that sees the stored values.
 */
package com.welbelix.haiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welbelix.lib.RemoteManager;
import com.welbelix.lib.UserDefaults;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ReviewTest extends AppTest {

	/** A main screen started after the first one's resume fetched the config. */
	private ActivityController<MainActivity> afterFetch() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// lastCheckOnlineDate is stored only after a response parses, so a non-null value means
		// the fetch is done.
		waitFor(() -> UserDefaults.standardUserDefaults().objectForKey("lastCheckOnlineDate") != null);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** How many banners the screens hold in their adcontent. */
	private static int banners(View... screens) {
		int count = 0;
		for (View screen : screens) {
			count += ((ViewGroup) screen.findViewById(R.id.adcontent)).getChildCount();
		}
		return count;
	}

	private int configFetches() {
		return Collections.frequency(new ArrayList<String>(server.paths), "/config.json");
	}

	@Test
	public void reviewOfThisVersionHidesAdsAndGuardsSearch() throws Exception {
		// Makes the stub name this app's own version as the one in review.
		server.config = "{\"review\":\"" + app.getVersion() + "\"}";
		ActivityController<MainActivity> controller = afterFetch();
		MainActivity main = controller.get();
		assertTrue(RemoteManager.sharedManager().inReview());
		// Eight more resumes give any resume-time banner setup its chances, and iad must still be
		// null afterwards.
		for (int i = 0; i < 8; i++) {
			controller.pause().resume();
		}
		assertNull(main.iad);

		main.findViewById(R.id.tab3).performClick();
		waitFor(() -> server.queries.size() == 1);
		// In review, the opening search uses one of these terms.
		assertTrue(Arrays.asList("好玩", "壁纸", "有趣", "可爱").contains(server.queries.get(0)));
		View search = (View) main.findViewById(R.id.edit_search).getParent().getParent();
		EditText edit = (EditText) main.findViewById(R.id.edit_search);
		edit.setText("美女");
		main.findViewById(R.id.btn_search).performClick();
		// A term on the sensitive list is refused with a toast, and it must be the only toast so
		// far.
		assertEquals("您的搜索词中含有敏感字", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		main.findViewById(R.id.tab3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		View favor = content.getChildAt(content.getChildCount() - 1);
		ImageActivity.startPlay(main, new ArrayList<PicInfo>(Arrays.asList(new PicInfo())), 0);
		ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class).setup().get();
		// Counts the banners in the main window, the search and favourites screens, and the
		// viewer, and the total must be zero.
		assertEquals(0, banners(main.getWindow().getDecorView(), search, favor, viewer.getWindow().getDecorView()));
	}

	@Test
	public void reviewOfAnotherVersionKeepsTheBanners() throws Exception {
		MainActivity main = afterFetch().get();
		// The stub's default config names "0.9", which differs from this version.
		assertEquals("0.9", UserDefaults.standardUserDefaults().objectForKey("review"));
		assertFalse(RemoteManager.sharedManager().inReview());
		assertEquals(1, banners(main.getWindow().getDecorView()));
	}

	@Test
	public void configIsFetchedOncePerDayAndAgainAfterAFreshInstall() throws Exception {
		afterFetch();
		// A second updateConfig on the same day returns at its date check, so the count stays at
		// one even after time to answer.
		RemoteManager.sharedManager().updateConfig();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, configFetches());

		// Deleting mAppPath and rerunning onCreate imitates a fresh install. That clears
		// lastCheckOnlineDate, so the next activity fetches the config again.
		File dir = new File(UIApplication.mAppPath);
		for (File file : dir.listFiles()) {
			file.delete();
		}
		dir.delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.onCreate();
		assertNull(UserDefaults.standardUserDefaults().objectForKey("lastCheckOnlineDate"));
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> configFetches() == 2);
	}
}
