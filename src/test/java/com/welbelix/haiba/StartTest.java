/*
 * Starts MainActivity under Robolectric and checks its first screen: the app folder, default
 * background, tab labels, a banner in the ad slot, and a delayed main-thread post.
 */
package com.welbelix.haiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

public class StartTest extends AppTest {

	@Test
	public void startShowsTheMainScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(new File(UIApplication.mAppPath).isDirectory());
		ImageView bg = (ImageView) activity.findViewById(R.id.bg);
		// The drawable's shadow records its source resource id, so the background is checked
		// without comparing pixels.
		assertEquals(R.mipmap.bg3, shadowOf(bg.getDrawable()).getCreatedFromResId());
		assertEquals("背景", ((TextView) activity.findViewById(R.id.tab1_text)).getText().toString());
		assertEquals("分享", ((TextView) activity.findViewById(R.id.tab2_text)).getText().toString());
		ViewGroup tab3 = (ViewGroup) activity.findViewById(R.id.tab3);
		// Tab 3's label is read as its first child, so reordering that layout breaks this check.
		assertEquals("图片", ((TextView) tab3.getChildAt(0)).getText().toString());
		ViewGroup ad = (ViewGroup) activity.findViewById(R.id.adcontent);
		assertTrue(ad.getChildAt(0) instanceof BannerView);

		// A one-element array lets the lambda set a flag that the test can read afterwards.
		final boolean[] ran = new boolean[1];
		app.postInMainThread(() -> ran[0] = true, 100);
		// Advancing the main looper's clock by 100 ms reaches the post's 100 ms delay, so the task
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(ran[0]);
	}
}
