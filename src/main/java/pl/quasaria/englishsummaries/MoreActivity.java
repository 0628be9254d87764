/*
 * Only inflates the more layout; the screen has no handlers or state of its own.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the logos of the other apps.
 */
public class MoreActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
	}

}
