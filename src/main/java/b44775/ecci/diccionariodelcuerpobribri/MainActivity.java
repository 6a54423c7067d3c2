package b44775.ecci.diccionariodelcuerpobribri;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * The launcher Activity: one ViewPager that pages through the pictures that SlideAdapter supplies.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(new SlideAdapter(this));
	}
}
