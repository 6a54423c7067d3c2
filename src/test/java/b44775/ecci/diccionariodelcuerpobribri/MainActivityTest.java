/*
 * Tests that start MainActivity under Robolectric and drive its ViewPager to check the page count,
 * the first picture, which buttons each page offers and where one sits, and that a tap plays two
 * clips in a row. showPage moves the pager and runs pending main-looper work before any page is
 * inspected. spotsOn and clip turn what a page and a tap produce into values the assertions can
 * compare. JUnit makes a new instance for each test, so every test starts with its own activity.
 */
package b44775.ecci.diccionariodelcuerpobribri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app as it starts: MainActivity, its ViewPager and the SlideAdapter that it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ViewPager viewPager =
			Robolectric.setupActivity(MainActivity.class).findViewById(R.id.view_pager);

	/**
	 * Moves to the page at position and returns its root view, the child that the pager has
	 * scrolled to.
	 */
	private ViewGroup showPage(int position) {
		// Passing false skips the smooth scroll. Idling the main looper then runs the pending
		// layout, so the page's child view exists and is in place.
		viewPager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int k = 0; k < viewPager.getChildCount(); k++) {
			View page = viewPager.getChildAt(k);
			// The pager also keeps neighbouring pages as children. The one shown is the child
			// whose left edge equals the current scroll offset.
			if (page.getLeft() == viewPager.getScrollX()) {
				return (ViewGroup) page;
			}
		}
		throw new AssertionError("no page shown at position " + position);
	}

	private List<Button> spotsOn(ViewGroup page) {
		List<Button> spots = new ArrayList<>();
		for (int k = 0; k < page.getChildCount(); k++) {
			View child = page.getChildAt(k);
			// Only buttons that are both visible and enabled count as spots. Others on the page
			// are skipped.
			if (child instanceof Button && child.getVisibility() == View.VISIBLE && child.isEnabled()) {
				spots.add((Button) child);
			}
		}
		return spots;
	}

	private DataSource clip(int resId) {
		// Builds the same android.resource URI that a resource id resolves to, so it compares
		// equal to the sources the player recorded.
		return DataSource.toDataSource("android.resource://" + viewPager.getContext().getPackageName()
				+ "/" + resId);
	}

	@Test
	public void opensOnTheFirstOfFifteenPages() {
		assertEquals(15, viewPager.getAdapter().getCount());
		assertEquals(0, viewPager.getCurrentItem());
		ViewGroup page = showPage(0);
		ImageView image = page.findViewById(R.id.page_image);
		// getCreatedFromResId reports which drawable resource the ImageView's drawable was loaded
		// from.
		assertEquals(R.drawable.im02, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(0, spotsOn(page).size());
	}

	@Test
	public void tapPlaysItsClipsOneAfterAnother() {
		final List<DataSource> played = new ArrayList<>();
		final List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		// The provider is asked once for each data source a player is given, so played records the
		// clips in the order they start.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				played.add(dataSource);
				// Each clip lasts 100 ms and needs no preparation time. Idling 150 ms therefore
				// finishes the first clip, which starts the second.
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		showPage(3).findViewById(R.id.button_03).performClick();
		assertEquals(Arrays.asList(clip(R.raw.pecho_1)), played);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(Arrays.asList(clip(R.raw.pecho_1), clip(R.raw.pecho_2)), played);
		// One second is far past the second clip's end, so a size of 2 shows that no third clip
		// followed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, played.size());
		// Each player is released once its clip completes.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
	}

	/**
	 * The xhdpi qualifier fixes the screen density, which makes the pixel margins checked below
	 * predictable.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void eachPageShowsOnlyItsOwnSpots() {
		// One expected spot count for each of the fifteen positions, in page order.
		int[] spotCounts = { 0, 0, 0, 15, 13, 13, 12, 12, 4, 11, 6, 7, 14, 6, 0 };
		for (int position = 0; position < spotCounts.length; position++) {
			assertEquals("position " + position, spotCounts[position], spotsOn(showPage(position)).size());
		}
		Button head = showPage(3).findViewById(R.id.button_01);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) head.getLayoutParams();
		assertEquals(Arrays.asList(484, 120, 160, 120),
				Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
	}
}
