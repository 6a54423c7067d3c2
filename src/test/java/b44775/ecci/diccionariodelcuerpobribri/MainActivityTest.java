package b44775.ecci.diccionariodelcuerpobribri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		viewPager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int k = 0; k < viewPager.getChildCount(); k++) {
			View page = viewPager.getChildAt(k);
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
			if (child instanceof Button && child.getVisibility() == View.VISIBLE && child.isEnabled()) {
				spots.add((Button) child);
			}
		}
		return spots;
	}

	@Test
	public void opensOnTheFirstOfFifteenPages() {
		assertEquals(15, viewPager.getAdapter().getCount());
		assertEquals(0, viewPager.getCurrentItem());
		ViewGroup page = showPage(0);
		ImageView image = page.findViewById(R.id.page_image);
		assertEquals(R.drawable.im02, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(0, spotsOn(page).size());
	}
}
