/*
 * Starts a new main screen through Screens for each test, opens a screen by tapping a button or
 * choosing a menu item, and checks what that screen shows or the intent that it starts. The rating
 * test calls the adapter's getView directly and passes one row view back in, which reproduces the
 * ListView's recycling without scrolling. The e-mail and unlock tests stop at the intent, because
 * the chooser and the browser run outside the app.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's buttons and menu, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static Activity open(int buttonId) {
		return Screens.tap(Screens.mainScreen(), buttonId);
	}

	@Test
	public void ratingListsTheTitlesAndKeepsStarsWithTheirTitle() {
		ListView list = (ListView) open(R.id.rating).findViewById(R.id.ratingListView);
		ListAdapter adapter = list.getAdapter();
		assertEquals(StanAplikacji.listaTytulow.size(), adapter.getCount());

		// A null convertView makes the adapter inflate a new row.
		View row = adapter.getView(0, null, list);
		assertEquals("Pride and Prejudice", ((TextView) row.findViewById(R.id.rowTextView)).getText().toString());
		((RatingBar) row.findViewById(R.id.ratingBar)).setRating(4);

		// The same row view, reused for another title and then for the first again
		row = adapter.getView(1, row, list);
		assertEquals("Frankenstein", ((TextView) row.findViewById(R.id.rowTextView)).getText().toString());
		// The new title shows 0 stars although the reused bar held 4, so the rating comes from the
		// adapter's array and not from the old view.
		assertEquals(0f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
		row = adapter.getView(0, row, list);
		// Back at position 0 the 4 stars return, stored when setRating fired the listener with the
		// tag still at 0.
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
	}

	@Test
	public void moreShowsTheFiveLogos() {
		Activity more = open(R.id.more);
		for (int id : new int[] { R.id.logoCrib, R.id.logoElector, R.id.logoAngielski, R.id.logoHiszpanski,
				R.id.logoNiemiecki }) {
			ImageView logo = (ImageView) more.findViewById(id);
			assertEquals(View.VISIBLE, logo.getVisibility());
			// A non-null drawable shows that each logo has an image set, not just an empty view.
			assertNotNull(logo.getDrawable());
		}
	}

	@Test
	public void emailSendsWhatWasTypedThroughAChooser() {
		Activity email = open(R.id.email);
		((EditText) email.findViewById(R.id.email_address)).setText("reader@summaries.example");
		((EditText) email.findViewById(R.id.email_subject)).setText("Hello");
		((EditText) email.findViewById(R.id.email_text)).setText("A question");
		email.findViewById(R.id.sendemail_intent).performClick();

		// Screens.started fails the test if the click launched nothing.
		Intent chooser = Screens.started(email);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The one typed address arrives as a one-element array, the form EXTRA_EMAIL takes.
		assertArrayEquals(new String[] { "reader@summaries.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("A question", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void unlockShowsTheLicenceAndOpensThePageWithTheCode() {
		MainActivity main = Screens.mainScreen();
		Screens.chooseMenuItem(main, R.id.menu_unlock);
		// The licence toast comes from the same menu choice that starts the unlock screen.
		assertEquals("Content is available under GNU Free Documentation License 1.2.", ShadowToast.getTextOfLatestToast());

		Activity unlock = Screens.next(main);
		assertEquals(OdblokujActivity.class, unlock.getClass());
		unlock.findViewById(R.id.pobierzkodbtn).performClick();
		Intent view = Screens.started(unlock);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the host is checked, so the page's path is free to change.
		assertEquals("summaries.example", view.getData().getHost());
	}
}
