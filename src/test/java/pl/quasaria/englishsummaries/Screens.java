/*
 * Helpers that rebuild the app's navigation in tests: mainScreen resets the shared state and
 * starts MainActivity, while tap, chooseMenuItem and next act on one screen and then start a real
 * activity from the intent that the screen left with Robolectric. start loads the intent's
 * component class by name and runs it through setup, so each screen gets its intent as it would on
 * a device. Data and settings are StanAplikacji statics that outlive a test, so every path begins
 * with mainScreen.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Moves through the app as Android does: each screen is started from the intent that the one
 * before it started.
 */
class Screens {

	/** Parses the shipped data as SplashActivity does, then opens the main screen. */
	static MainActivity mainScreen() {
		// Reparses the raw resource each time, so a test never sees maps left by another test,
		// such as the small documents of GetLekturyFromXMLTest.
		StanAplikacji.lekturaTitlesArray = GetLekturyFromXML.getListaLekturFromXML(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.lekturyfull));
		// The content menu changes these statics; resetting them gives each test the black scheme
		// and 15px.
		StanAplikacji.backColor = 0;
		StanAplikacji.fontSize = 15;
		// Each test starts online, and BookTest turns the network off only where it needs to.
		setMobileNetwork(true);
		return (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/**
	 * A phone's networks: Wi-Fi off, mobile connected or not. Robolectric's own networks have no
	 * type name, which a device's always have.
	 */
	static void setMobileNetwork(boolean connected) {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		// Both types are set, so code that looks at Wi-Fi and at mobile finds a definite state for
		// each.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				network(ConnectivityManager.TYPE_MOBILE, "MOBILE", connected));
	}

	private static NetworkInfo network(int type, String name, boolean connected) {
		// No detailed state is given and the subtype is 0; the network is marked available, so
		// only the state says whether it is connected.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// NetworkInfo has no public setter for the type name, so it is written into the private
		// field by reflection.
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	static Activity start(Intent intent) {
		try {
			// The intent must name its component explicitly; the class found must be an activity,
			// or asSubclass throws ClassCastException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start, post-create, resume and visible, so the layout is inflated
			// and attached before tests look up views.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent that the activity started last, which must be there. */
	static Intent started(Activity from) {
		// getNextStartedActivity removes the intent it returns, so two calls never see the same
		// start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	/** Opens the screen that the activity started. */
	static Activity next(Activity from) {
		return start(started(from));
	}

	/** Taps a view of the activity and opens the screen that the tap started. */
	static Activity tap(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return next(from);
	}

	/** Chooses an item of the activity's own options menu. */
	static void chooseMenuItem(Activity activity, int itemId) {
		// A new RoboMenu is filled by the activity's own onCreateOptionsMenu, so the item ids come
		// from its menu; the item is then passed straight to onOptionsItemSelected, with no menu
		// shown.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(itemId));
	}
}
