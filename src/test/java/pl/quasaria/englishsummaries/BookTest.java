/*
 * Robolectric tests that drive the book list and a book's page through Screens, starting each time
 * from freshly parsed data and a new main screen. bookList taps the list icon, and bookPage clicks
 * the button whose text equals a title and starts the activity that the click launched. The
 * assertions read the StanAplikacji statics that a page sets (node, lekturyTitle, contentType),
 * the latest toast and the intents that each click starts.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The book list and a book's page, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

	private static final String OFFLINE = "Internet connection not available! The app is in offline mode...";

	private static ViewGroup buttons(Activity list) {
		// The scroll view's single child is the container that holds one button per book.
		return (ViewGroup) ((ScrollView) list.findViewById(R.id.scrollView2)).getChildAt(0);
	}

	static Activity bookList() {
		return Screens.tap(Screens.mainScreen(), R.id.lekturyicon);
	}

	static Activity bookPage(String title) {
		Activity list = bookList();
		ViewGroup buttons = buttons(list);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			if (button.getText().toString().equals(title)) {
				button.performClick();
			}
		}
		// If no button bears the title, nothing was started and next fails with "nothing was
		// started".
		return Screens.next(list);
	}

	@Test
	public void listHasAStyledButtonPerBookAndATapOpensItsPage() {
		Activity list = bookList();
		ViewGroup buttons = buttons(list);
		Set<String> titles = new HashSet<>();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			titles.add(button.getText().toString());
			// The shadow records the drawable resource the background was created from, so the
			// styling is checked without comparing pixels.
			assertEquals(R.drawable.color_button, shadowOf(button.getBackground()).getCreatedFromResId());
		}
		// Compared as sets, so neither the button order nor duplicate titles are checked.
		assertEquals(new HashSet<>(StanAplikacji.lekturaTitlesArray.values()), titles);

		Activity page = bookPage("Frankenstein");
		// Tapping a title stores its key in the title map as node; in the shipped data
		// Frankenstein's key is 102.
		assertEquals(102, StanAplikacji.node);
		assertEquals("Frankenstein", StanAplikacji.lekturyTitle);
		assertEquals("Frankenstein", ((TextView) page.findViewById(R.id.toptext3)).getText().toString());
	}

	@Test
	public void eachSectionButtonOpensItsContent() {
		Activity page = bookPage("Pride and Prejudice");
		int[] ids = { R.id.streszczenie, R.id.szczegolowe, R.id.planwydarzen, R.id.postacie, R.id.infobtn };
		String[] types = { "streszczenie", "szczegolowe", "plan", "postacie", "info" };
		for (int i = 0; i < ids.length; i++) {
			View button = page.findViewById(ids[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			assertEquals(types[i], StanAplikacji.contentType);
			// Screens.started also removes the intent it reads, so the next pass of the loop sees
			// only the intent that its own click started.
			assertEquals(ContentPageActivity.class.getName(), Screens.started(page).getComponent().getClassName());
		}
		// No toast on any click, because Screens.mainScreen left the mobile network connected.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aSectionWithNoTextHidesItsButton() {
		// Frankenstein has no <postacie>; The Time Machine has an empty <plan>
		assertEquals(View.GONE, bookPage("Frankenstein").findViewById(R.id.postacie).getVisibility());
		Activity page = bookPage("The Time Machine");
		assertEquals(View.GONE, page.findViewById(R.id.planwydarzen).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.postacie).getVisibility());
	}

	@Test
	public void offlineTheToastShowsUnlessActivated() {
		Activity page = bookPage("Frankenstein");
		// Wi-Fi is also set to off, so no network reports a connection.
		Screens.setMobileNetwork(false);
		page.findViewById(R.id.streszczenie).performClick();
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		// Reading the started intent shows that the page still opens offline after the toast, and
		// it clears the queue before the second click.
		Screens.started(page);

		ShadowToast.reset();
		// commit writes synchronously, so the value is stored before the next click reads it.
		PreferenceManager.getDefaultSharedPreferences(page).edit().putInt("activated", 1).commit();
		page.findViewById(R.id.streszczenie).performClick();
		assertNull(ShadowToast.getLatestToast());
		Screens.started(page);
	}
}
