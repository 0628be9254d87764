/*
 * Starts the launcher activity named by the package manager, waits in real time for its timer to
 * start the next screen, then draws that screen into a PNG under target. The second test starts
 * two splash screens, destroys one and recreates the other before the delay, and checks that they
 * start MainActivity exactly once between them. Both tests depend on the splash's timer firing
 * while the test thread sleeps.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start, as Android runs it: the launcher activity, its own timer, then the screen it hands on,
 * whose picture is written to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashParsesTheDataAndOpensTheMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the test also checks
		// which activity is the entry point.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Screens.start(launch);

		// The splash's onCreate has already parsed the data by the time setup returns.
		assertEquals(new HashSet<>(Arrays.asList("Pride and Prejudice", "Frankenstein", "The Time Machine")),
				new HashSet<>(StanAplikacji.lekturaTitlesArray.values()));

		Intent next = null;
		// Polls every 100 ms for up to ten seconds; if nothing starts, next stays null and
		// Screens.start fails on it.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// The splash finishes itself as it hands on, so it does not stay on the back stack.
		assertTrue(splash.isFinishing());
		Activity main = Screens.start(next);
		assertEquals(MainActivity.class, main.getClass());

		View screen = main.getWindow().getDecorView();
		// The decor view has a size because setup laid it out, and native graphics mode makes draw
		// produce real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, because FileOutputStream does not create
		// directories.
		File file = new File("target", "main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: " + file.getAbsolutePath());
	}

	@Test
	public void aSplashLeftOrTurnedBeforeItsDelayOpensTheMainScreenOnce() throws Exception {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		ActivityController<SplashActivity> turned = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		// One instance goes through the full teardown, the other through a recreate, both before
		// the delay can run out.
		left.pause().stop().destroy();
		turned.recreate();
		// Waits in real time so that any timer still pending from either instance comes due.
		Thread.sleep(6000);

		// The application's shadow collects the starts of every activity, so one queue shows what
		// both splashes did.
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(MainActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
		// A second start of MainActivity would show here; none means the two splashes together
		// handed on only once.
		assertNull(application.getNextStartedActivity());
	}
}
