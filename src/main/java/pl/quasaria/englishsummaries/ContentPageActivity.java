/*
 * Builds one HTML page for the summary section chosen on the previous screen and shows it in a
 * WebView. It reads the selected entry, content type, colour scheme and font size from the shared
 * StanAplikacji fields. The options menu changes those shared fields and then launches a new copy
 * of this screen, because the page is composed only once, in onCreate. A banner ad is added unless
 * the "activated" preference is 1, and a share action sends an excerpt of the detailed summary
 * together with its link.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ContentPageActivity extends Activity {

	private AdView adView;
	/**
	 * Copy of StanAplikacji.fontSize taken in onCreate and written into the CSS as a pixel size.
	 */
	int fontSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentpage);

		// An unset preference reads as 0, so ads appear until "activated" has been stored as
		// exactly 1.
		if (LoadPreferences("activated") != 1) {
			addAds();
		}

		// The default scheme is white text on black with black-on-white headers. A backColor of 1
		// flips the body colours and gives headers white text on the purple background.
		String frontColor = "#FFFFFF";
		String backColor = "#000000";
		String headerFrontColor = "#000000";
		String headerBackColor = "#FFFFFF";

		if (StanAplikacji.backColor == 1) {
			frontColor = "#000000";
			backColor = "#FFFFFF";
			headerFrontColor = "#FFFFFF";
			headerBackColor = "#870257";
		}

		this.fontSize = StanAplikacji.fontSize;

		WebView webview = new WebView(this);
		String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html>"
				+ "<head><style type=\"text/css\"> body {color:"
				+ frontColor
				+ "; background-color:"
				+ backColor
				+ "; text-align:justify; font-size:"
				+ fontSize
				+ "px; } .header, .subheader {color:"
				+ headerFrontColor
				+ "; background-color:"
				+ headerBackColor
				+ "; display:block}</style>"
				+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
				+ "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
				+ "<body>";

		// Each branch appends the stored HTML for the selected node from the map that matches
		// contentType. If no branch matches, the page holds only the styles and the footer links.
		if (StanAplikacji.contentType == "streszczenie") {
			content += StanAplikacji.streszczeniaListaArray.get(StanAplikacji.node);

		} else if (StanAplikacji.contentType == "szczegolowe") {
			content += StanAplikacji.szczegoloweListaArray.get(StanAplikacji.node);

		} else if (StanAplikacji.contentType == "plan") {
			content += StanAplikacji.planListaArray.get(StanAplikacji.node);

		} else if (StanAplikacji.contentType == "postacie") {
			content += StanAplikacji.postacieListaArray.get(StanAplikacji.node);

		} else if (StanAplikacji.contentType == "info") {
			content += StanAplikacji.infoListaArray.get(StanAplikacji.node);

		}
		String base64Img = getResources().getString(R.string.base64);
		// The same node key picks the source link, which becomes the href of the first footer
		// line.
		String url = StanAplikacji.urlsListaArray.get(StanAplikacji.node);
		content += "<a class=\"header\" href=\"" + url
				+ "\">Powered by wikisummaries.org</a>"
				+ "<a class=\"header\" href=\"http://en.wikipedia.org\">Powered by wikipedia.org</a>"
				+ "<br /><br /><center><a href=\"http://sponsor.example\"><img src=\"data:image/jpg;base64,"
				+ base64Img + "\" /></a></center></body></html>";

		// Loaded with a base URL so that '#' and '%' in the colours and summaries stay page text; the
		// encoding is given so the non-ASCII text in the summaries is decoded as UTF-8.
		webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		// WRAP_CONTENT lets the WebView size itself to the page inside the linearViewinScroll
		// container.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		webview.setLayoutParams(layoutParams);
		LinearLayout scrview = (LinearLayout) findViewById(R.id.linearViewinScroll);
		scrview.addView(webview);
	}

	private void addAds() {
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.addmob);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);

	}

	/**
	 * Reads an int from the default shared preferences and returns 0 when the key has never been
	 * written.
	 */
	private int LoadPreferences(String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int value = sharedPreferences.getInt(key, 0);
		return value;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.menucontent, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		// Returns true for the four handled items; any other item is passed to the superclass.
		switch (item.getItemId()) {

		case R.id.menu_reverse:
			Toast toast = Toast.makeText(this, "Odwrócono kolory",
					Toast.LENGTH_SHORT);
			toast.show();
			reverseColors();
			break;
		case R.id.menu_zoomout:
			zoomOut();
			break;
		case R.id.menu_zoomin:
			zoomIn();
			break;
		case R.id.menu_share:
			shareWithFriends();
			break;
		default:
			processed = super.onOptionsItemSelected(item);
		}
		return processed;
	}

	private void reverseColors() {
		// Toggles between 0 and 1. Any other stored value also becomes 0, because only 0 maps to
		// 1.
		StanAplikacji.backColor = (StanAplikacji.backColor == 0) ? 1 : 0;
		Intent myIntent = new Intent(this, ContentPageActivity.class);
		startActivity(myIntent);
	}

	private void zoomIn() {
		// Grows by one up to a cap of 20, so 19 becomes 20 and 20 stays 20. The new screen picks
		// up the value in its onCreate.
		StanAplikacji.fontSize = (StanAplikacji.fontSize < 20) ? StanAplikacji.fontSize + 1
				: 20;
		Intent myIntent = new Intent(this, ContentPageActivity.class);
		startActivity(myIntent);
	}

	private void zoomOut() {
		// Shrinks by one down to 8, so 9 becomes 8 and 8 stays 8.
		StanAplikacji.fontSize = (StanAplikacji.fontSize > 8) ? StanAplikacji.fontSize - 1
				: 8;
		Intent myIntent = new Intent(this, ContentPageActivity.class);
		startActivity(myIntent);
	}

	private void shareWithFriends() {
		String url = StanAplikacji.urlsListaArray.get(StanAplikacji.node);
		String titleLektury = StanAplikacji.lekturaTitlesArray
				.get(StanAplikacji.node);
		String detail = StanAplikacji.szczegoloweListaArray
				.get(StanAplikacji.node);
		// The cut is taken on the raw HTML, so markup counts toward the 800 characters, and the
		// text left after fromHtml strips the tags is shorter. A detail shorter than 800
		// characters is used whole.
		String intro = detail.substring(0, Math.min(800, detail.length())); // Get first 800
															// characters of
															// detail summary
		intro = Html.fromHtml(intro).toString();
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Czytaj streszczenie lektury: " + titleLektury + " w summaries.example");
		// The body is the plain-text excerpt of the detailed summary, an ellipsis and the link,
		// whichever section is on screen.
		sendIntent.putExtra(Intent.EXTRA_TEXT, intro + "... \n\r" + url);
		startActivity(Intent.createChooser(sendIntent,
				"Podziel się linkiem ze znajomymi"));

	}

}
