/*
 * A PagerAdapter that supplies one page per image in IMAGES_LIST. Each page inflates the slidepage
 * layout, shows its image and gets its tap regions. instantiateItem fills the shared buttons array
 * from the newly inflated view, then setButtons hands that array to a new PageSetter chosen by
 * position. destroyItem removes the view. The array is refilled and used within the same
 * instantiateItem call, so each page's buttons come from its own view.
 */
package b44775.ecci.diccionariodelcuerpobribri;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class SlideAdapter extends PagerAdapter {
	/**
	 * Fifteen images, so pages run from position 0 to 14; getCount returns this length.
	 */
	private final int[] IMAGES_LIST = new int[]{
			R.drawable.im02, R.drawable.im03,
			R.drawable.im04, R.drawable.im05,
			R.drawable.im06, R.drawable.im07,
			R.drawable.im08, R.drawable.im09,
			R.drawable.im10, R.drawable.im11,
			R.drawable.im12, R.drawable.im13,
			R.drawable.im14, R.drawable.im15,
			R.drawable.im16};

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reused for every page. Between instantiateButtons and setButtons it holds the buttons of the
	 * page being built.
	 */
	private Button[] buttons = new Button[15];

	public SlideAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return IMAGES_LIST.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's view itself as its key, so an identity comparison
		// identifies it.
		return (view == object);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		inflater =
				(LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		assert inflater != null;
		// attachToRoot is false, so the view is attached exactly once, by the addView call below.
		View view = inflater.inflate(R.layout.slidepage, container, false);
		ImageView imageView = view.findViewById(R.id.page_image);
		imageView.setImageResource(IMAGES_LIST[position]);
		instantiateButtons(view);
		setButtons(position);
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container,
	                        int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	/**
	 * Maps layout ids button_01 to button_15 onto indices 0 to 14, the order PageSetter relies on.
	 */
	private void instantiateButtons(View view) {
		buttons[0] = view.findViewById(R.id.button_01);
		buttons[1] = view.findViewById(R.id.button_02);
		buttons[2] = view.findViewById(R.id.button_03);
		buttons[3] = view.findViewById(R.id.button_04);
		buttons[4] = view.findViewById(R.id.button_05);
		buttons[5] = view.findViewById(R.id.button_06);
		buttons[6] = view.findViewById(R.id.button_07);
		buttons[7] = view.findViewById(R.id.button_08);
		buttons[8] = view.findViewById(R.id.button_09);
		buttons[9] = view.findViewById(R.id.button_10);
		buttons[10] = view.findViewById(R.id.button_11);
		buttons[11] = view.findViewById(R.id.button_12);
		buttons[12] = view.findViewById(R.id.button_13);
		buttons[13] = view.findViewById(R.id.button_14);
		buttons[14] = view.findViewById(R.id.button_15);
	}

	private void setButtons(int position) {
		// Display density in pixels per dp, passed to PageSetter as its scale.
		float scale = context.getResources().getDisplayMetrics().density;
		PageSetter pageSetter = new PageSetter(buttons, context, scale);
		// Positions 3 to 13 map to setPage1 through setPage11 (page number = position − 2).
		// Positions 0, 1, 2 and 14 fall to default, which hides all 15 buttons, so those pages
		// have no tap regions.
		switch (position) {
			case 3:
				pageSetter.setPage1();
				break;
			case 4:
				pageSetter.setPage2();
				break;
			case 5:
				pageSetter.setPage3();
				break;
			case 6:
				pageSetter.setPage4();
				break;
			case 7:
				pageSetter.setPage5();
				break;
			case 8:
				pageSetter.setPage6();
				break;
			case 9:
				pageSetter.setPage7();
				break;
			case 10:
				pageSetter.setPage8();
				break;
			case 11:
				pageSetter.setPage9();
				break;
			case 12:
				pageSetter.setPage10();
				break;
			case 13:
				pageSetter.setPage11();
				break;
			default:
				pageSetter.disableButtonsAt(0);
		}
	}

}
