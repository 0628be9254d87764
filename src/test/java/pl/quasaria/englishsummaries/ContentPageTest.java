/*
 * Opens a section's content page by tapping a section button on a book's page, then reads the HTML
 * that the page gave its WebView from Robolectric's record of the last loadDataWithBaseURL call.
 * Menu items go through Screens.chooseMenuItem; reverse and zoom start a new screen, which choose
 * opens so that its HTML can be read. Colour and size are StanAplikacji statics, so each step
 * builds on the one before, and mainScreen resets them to the black scheme and 15px at the start
 * of every test.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A section's content page and its menu, reached from the book's page. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {

	private static Activity contentPage(String title, int sectionId) {
		return Screens.tap(BookTest.bookPage(title), sectionId);
	}

	/** The page as loaded with a base URL: plain loadData would end it at the first '#'. */
	private static String html(Activity content) {
		// The WebView is the scroll layout's first child; if the page never loaded it with a base
		// URL, the shadow has no record and this line fails.
		ViewGroup scroll = (ViewGroup) content.findViewById(R.id.linearViewinScroll);
		return shadowOf((WebView) scroll.getChildAt(0)).getLastLoadDataWithBaseURL().data;
	}

	/** Chooses a menu item of the content page and opens the page that it starts. */
	private static Activity choose(Activity content, int itemId) {
		Screens.chooseMenuItem(content, itemId);
		return Screens.next(content);
	}

	@Test
	public void showsTheSectionStyledWithLinkSponsorAndBanner() {
		Activity content = contentPage("Pride and Prejudice", R.id.szczegolowe);
		String html = html(content);
		// Key 101 is Pride and Prejudice in the shipped data, the title tapped above.
		assertTrue(html.contains(StanAplikacji.szczegoloweListaArray.get(101)));
		assertTrue(html.contains("body {color:#FFFFFF; background-color:#000000;"));
		assertTrue(html.contains("font-size:15px"));
		assertTrue(html.contains("href=\"http://summaries.example/pride-and-prejudice\""));
		// The sponsor image is inlined as a base64 data URI taken from a string resource.
		assertTrue(html.contains("data:image/jpg;base64," + content.getString(R.string.base64) + "\""));
		ViewGroup ads = (ViewGroup) content.findViewById(R.id.addmob);
		// Exactly one child, the stub AdView, because the app is not activated in this test.
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachSectionShowsItsOwnText() {
		// Each section button maps to its own StanAplikacji map, so a page that showed another
		// section of the same book would fail one of these lines.
		assertTrue(html(contentPage("Pride and Prejudice", R.id.streszczenie)).contains(StanAplikacji.streszczeniaListaArray.get(101)));
		assertTrue(html(contentPage("Pride and Prejudice", R.id.planwydarzen)).contains(StanAplikacji.planListaArray.get(101)));
		assertTrue(html(contentPage("Pride and Prejudice", R.id.postacie)).contains(StanAplikacji.postacieListaArray.get(101)));
		assertTrue(html(contentPage("Pride and Prejudice", R.id.infobtn)).contains(StanAplikacji.infoListaArray.get(101)));
	}

	@Test
	public void anActivatedAppShowsNoBanner() {
		// Any activity reaches the default preferences; the value must be stored before the
		// content page is built, because the banner is checked as soon as setup has run.
		PreferenceManager.getDefaultSharedPreferences(Screens.mainScreen()).edit().putInt("activated", 1).commit();
		Activity content = contentPage("Frankenstein", R.id.streszczenie);
		assertEquals(0, ((ViewGroup) content.findViewById(R.id.addmob)).getChildCount());
	}

	@Test
	public void reverseSwapsTheColoursBothWays() {
		Activity content = choose(contentPage("Frankenstein", R.id.streszczenie), R.id.menu_reverse);
		assertEquals("Odwrócono kolory", ShadowToast.getTextOfLatestToast());
		assertTrue(html(content).contains("body {color:#000000; background-color:#FFFFFF;"));
		assertTrue(html(content).contains("{color:#FFFFFF; background-color:#870257;"));
		// Choosing reverse again on the new page restores the dark scheme, so the option toggles
		// the colours rather than setting them.
		content = choose(content, R.id.menu_reverse);
		assertTrue(html(content).contains("body {color:#FFFFFF; background-color:#000000;"));
	}

	@Test
	public void zoomStepsTheFontSizeWithin8And20() {
		// One step up from the reset 15px gives 16.
		Activity content = choose(contentPage("Frankenstein", R.id.streszczenie), R.id.menu_zoomin);
		assertTrue(html(content).contains("font-size:16px"));
		for (int i = 0; i < 5; i++) {
			content = choose(content, R.id.menu_zoomin);
		}
		// Five more steps would reach 21 without a bound: 17, 18, 19 and 20 are taken, and the
		// fifth leaves the size at 20.
		assertTrue(html(content).contains("font-size:20px"));
		content = choose(content, R.id.menu_zoomout);
		assertTrue(html(content).contains("font-size:19px"));
		for (int i = 0; i < 12; i++) {
			content = choose(content, R.id.menu_zoomout);
		}
		// From 19, eleven steps down reach 8; the twelfth leaves it at 8, which shows the lower
		// bound.
		assertTrue(html(content).contains("font-size:8px"));
	}

	@Test
	public void shareSendsTheTitleTheStartOfTheDetailedSummaryAndTheLink() {
		Activity content = contentPage("Pride and Prejudice", R.id.streszczenie);
		// Share opens no page here, so the chooser intent is read straight from this activity
		// rather than through choose.
		Screens.chooseMenuItem(content, R.id.menu_share);
		Intent chooser = Screens.started(content);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Pride and Prejudice"));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text comes from the detailed section even though the page shows streszczenie.
		assertTrue(text.startsWith("Detailed summary"));
		assertTrue(text.contains("Mrs Bennet hopes"));
		// Cut after 800 characters of the HTML, with the markup dropped
		assertFalse(text.contains("second proposal"));
		assertFalse(text.contains("<"));
		// The book's link from the data closes the shared text.
		assertTrue(text.endsWith("http://summaries.example/pride-and-prejudice"));
	}
}
