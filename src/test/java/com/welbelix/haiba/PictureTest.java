/*
 * Tests the tab3 picture screens and the image viewer against the stub server. They cover the tab
 * cycling through search, favourites and altitude, searching by button, by keyboard and on
 * opening, and a refused search. They also cover favourites kept both in DataManager and on disk,
 * opening and closing the viewer, and the viewer's share sheet. tab3 sets main, which every helper
 * reads, so each test calls it first. Search results arrive off the main thread, so the tests poll
 * with waitFor instead of idling once.
 */
package com.welbelix.haiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welbelix.lib.FileHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class PictureTest extends AppTest {

	private MainActivity main;

	/** The main screen after tab3 was tapped taps times. */
	private void tab3(int taps) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapTab3(taps);
	}

	private void tapTab3(int taps) {
		for (int i = 0; i < taps; i++) {
			main.findViewById(R.id.tab3).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The grid of the picture screen that shows over the content, or null. */
	private GridView shownGrid() {
		// More than one child of content may hold a gridview1, so the loop also checks that the
		// child itself is visible.
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View screen = content.getChildAt(i).findViewById(R.id.gridview1);
			if (screen != null && content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (GridView) screen;
			}
		}
		return null;
	}

	/**
	 * Both URLs point at the stub server, so image loads reach it and show up in server.paths.
	 */
	private static PicInfo pic(String base, String name) {
		PicInfo pic = new PicInfo();
		pic.origURL = base + "/pic/" + name;
		pic.thumbURL = base + "/thumb/" + name;
		return pic;
	}

	@Test
	public void tab3CyclesSearchFavouritesAndTheAltitudeScreen() {
		// Taps 1 to 4 give search, the favourites grid, no grid (the altitude screen), then search
		// again.
		tab3(1);
		assertTrue(main.findViewById(R.id.edit_search).isShown());
		tapTab3(1);
		assertFalse(main.findViewById(R.id.edit_search).isShown());
		assertTrue(shownGrid() != null);
		tapTab3(1);
		assertEquals(null, shownGrid());
		tapTab3(1);
		assertTrue(main.findViewById(R.id.edit_search).isShown());
	}

	@Test
	public void searchFillsTheGridByButtonKeyboardAndOnOpen() throws Exception {
		tab3(1);
		final GridView grid = shownGrid();
		// Opening the screen searches without any input. The wait also requires the third cell's
		// bitmap, so the thumbnails must have been fetched from the server.
		waitFor(() -> grid.getCount() == 3 && grid.getChildCount() == 3
				&& ((BitmapDrawable) ((ImageView) grid.getChildAt(2)).getDrawable()).getBitmap() != null);
		// server.queries records each search term in the order it arrived.
		assertEquals(Arrays.asList("可爱表情"), server.queries);
		assertTrue(server.paths.contains("/thumb/blue.png"));

		EditText edit = (EditText) main.findViewById(R.id.edit_search);
		edit.setText("风景");
		main.findViewById(R.id.btn_search).performClick();
		// The stub answers this term with one picture; the next term gets two.
		waitFor(() -> server.queries.size() == 2 && grid.getCount() == 1);
		assertEquals("风景", server.queries.get(1));

		edit.setText("壁纸");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> server.queries.size() == 3 && grid.getCount() == 2);

		// A second search before the first is answered shows the second's pictures alone.
		edit.setText("可爱");
		main.findViewById(R.id.btn_search).performClick();
		edit.setText("风景");
		main.findViewById(R.id.btn_search).performClick();
		// Waits until both searches reached the server and the spinner is hidden. The sleep and
		// extra idle then give any late answer to the first search time to land before the count
		// is checked.
		waitFor(() -> server.queries.size() == 5 && !main.findViewById(R.id.progressbar_loading).isShown());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getCount());

		main.findViewById(R.id.btn_clear).performClick();
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void refusedSearchHidesProgressAndSaysSo() throws Exception {
		// Stopping the server first makes the opening search fail to connect.
		server.stop();
		tab3(1);
		waitFor(() -> "网络不给力哦~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.progressbar_loading).getVisibility());
	}

	@Test
	public void favouritesShowEachTimeAndAreKept() throws Exception {
		// Added before tab3 so the first favourites view already holds one picture.
		DataManager.sharedManager().addFavor(pic(server.base(), "red.png"));
		tab3(2);
		assertEquals(1, shownGrid().getCount());

		DataManager.sharedManager().addFavor(pic(server.base(), "green.png"));
		// From favourites, three taps go through altitude and search and back to favourites, which
		// must now show the second picture.
		tapTab3(3);
		assertEquals(2, shownGrid().getCount());

		// Nulling the singleton through reflection makes sharedManager rebuild it from storage.
		// The expected order puts the newest favourite, green, first.
		Field instance = DataManager.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertEquals(server.base() + "/pic/green.png", DataManager.sharedManager().pics.get(0).origURL);
		assertEquals(server.base() + "/thumb/red.png", DataManager.sharedManager().pics.get(1).thumbURL);
	}

	@Test
	public void tappingAPictureOpensTheViewerThereAndBackCloses() throws Exception {
		tab3(1);
		final GridView grid = shownGrid();
		waitFor(() -> grid.getChildCount() == 3);
		// Tapping cell 1 must open the viewer with the pager on item 1.
		grid.getChildAt(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
		viewer.findViewById(R.id.btn_back).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void viewerRestoredInANewProcessCloses() throws Exception {
		// Nulling the static _param imitates a new process that has lost static state, and
		// setup(new Bundle()) imitates a restored instance. The viewer must then finish.
		Field list = ImageActivity.class.getDeclaredField("_param");
		list.setAccessible(true);
		list.set(null, null);
		assertTrue(Robolectric.buildActivity(ImageActivity.class).setup(new Bundle()).get().isFinishing());
	}

	private String row(int i) {
		ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		return ((TextView) rows.getAdapter().getView(i, null, rows)).getText().toString();
	}

	@Test
	public void viewerSheetSharesFavoursAndSaves() throws Exception {
		// No taps; this only builds main so startPlay has an activity.
		tab3(0);
		ArrayList<PicInfo> pics = new ArrayList<PicInfo>(Arrays.asList(pic(server.base(), "red.png"), pic(server.base(), "green.png")));
		ImageActivity.startPlay(main, pics, 1);
		// The viewer is built with no intent, so it depends on what startPlay left behind.
		ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class).setup().get();
		View share = viewer.findViewById(R.id.btn_share);

		share.performClick();
		// Row 2 toggles the favourite and row 3 saves to the album.
		assertEquals(Arrays.asList("微信好友", "微信朋友圈", "收藏", "保存到相册"), Arrays.asList(row(0), row(1), row(2), row(3)));
		choose(2);
		waitFor(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
		// Favouriting writes favor.json under mAppPath.
		assertTrue(FileHelper.readFileAsString(UIApplication.mAppPath + "favor.json").contains("green.png"));

		share.performClick();
		// Once the picture is favoured, the label of row 2 changes.
		assertEquals("取消收藏", row(2));
		choose(2);
		waitFor(() -> "成功取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(DataManager.sharedManager().isFavored(pics.get(1)));

		shadowOf(app).clearNextStartedActivities();
		share.performClick();
		choose(1);
		// Sharing from the viewer finishes off the main thread, so the test waits for the WeChat
		// intent.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeixin().scene);

		share.performClick();
		choose(3);
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
	}
}
