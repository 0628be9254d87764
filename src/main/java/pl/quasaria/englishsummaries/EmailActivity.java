/*
 * Collects a recipient, subject and body in three text fields and, when the send button is tapped,
 * copies their current text into an ACTION_SEND intent shown through a chooser. The fields are
 * looked up once in onCreate and read only at tap time, so everything typed up to the tap is sent.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * E-mail form. The button hands the address, subject and text to an e-mail app.
 */
public class EmailActivity extends Activity {

	EditText address;
	EditText subject;
	EditText text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		address = (EditText) findViewById(R.id.email_address);
		subject = (EditText) findViewById(R.id.email_subject);
		text = (EditText) findViewById(R.id.email_text);

		Button sendBtn = (Button) findViewById(R.id.sendemail_intent);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});
	}

	private void sendEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle e-mail messages.
		emailIntent.setType("message/rfc822");
		// EXTRA_EMAIL takes an array of recipients, so the one typed address, even an empty one,
		// becomes a one-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { address.getText().toString() });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
		emailIntent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
		startActivity(Intent.createChooser(emailIntent, "Send e-mail"));
	}

}
