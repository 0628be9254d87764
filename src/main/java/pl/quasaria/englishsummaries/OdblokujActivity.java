/*
 * Shows the unlock layout and wires its one button to open a web address in whatever app handles
 * ACTION_VIEW for http links.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Unlock screen. Its button opens the page where the unlock code is had; nothing here sets the
 * "activated" preference.
 */
public class OdblokujActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.odblokuj);

		Button pobierzKodBtn = (Button) findViewById(R.id.pobierzkodbtn);
		pobierzKodBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent names no app, so Android picks the handler, and this screen stays
				// open beneath it.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://summaries.example/unlock"));
				startActivity(i);
			}
		});
	}

}
