/*
 * Starts the app as the launcher would. It resolves the launcher activity from the package's
 * launch intent, runs it, and checks the application class and the single screen-view hit it
 * records. It then touches the splash and follows the menu it opens. print writes each screen's
 * view tree to standard output. A second test checks that each tracker id yields one cached
 * tracker built from its own XML config.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on its Android host (Robolectric): the launcher activity from the manifest, its
 * screen, a touch on the splash, and the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void splashTouchOpensTheMenu() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// The launcher is found through the manifest's launch intent rather than named, so this
		// test follows whichever activity is marked as the entry point.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertSame(MyApplication.class, splash.getApplication().getClass());
		print(splash);
		Tracker tracker = ((MyApplication) splash.getApplication()).getTracker(MyApplication.TrackerId.APP_TRACKER);
		assertEquals(1, tracker.hits.size());
		// The &t and &cd keys are the Analytics hit type and screen name parameters.
		assertEquals("screenview", tracker.hits.get(0).get("&t"));
		assertEquals("Toddler Numbers MainActivity", tracker.hits.get(0).get("&cd"));

		// The content root's first child is the inflated layout, so the touch lands at the centre
		// of the whole splash screen without naming its id.
		View content = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		ScreenTest.touch(content, MotionEvent.ACTION_DOWN);
		Intent opened = shadowOf(splash).getNextStartedActivity();
		assertEquals(LearnActivity.class.getName(), opened.getComponent().getClassName());
		print(Robolectric.buildActivity(LearnActivity.class, opened).setup().get());
	}

	@Test
	public void oneTrackerPerIdFromItsOwnConfig() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Tracker tracker = app.getTracker(MyApplication.TrackerId.APP_TRACKER);
		assertSame(tracker, app.getTracker(MyApplication.TrackerId.APP_TRACKER));
		assertEquals(R.xml.app_tracker, tracker.configResId);
		assertEquals(R.xml.global_tracker, app.getTracker(MyApplication.TrackerId.GLOBAL_TRACKER).configResId);
		assertEquals(R.xml.ecommerce_tracker, app.getTracker(MyApplication.TrackerId.ECOMMERCE_TRACKER).configResId);
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		print(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), "  ");
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		String[] visibility = { "VISIBLE", "INVISIBLE", "GONE" };
		// Visibility constants are 0, 4 and 8, so dividing by 4 gives indices 0, 1 and 2 into the
		// names; views without an id print as a dash.
		System.out.println(indent + id + " " + view.getClass().getSimpleName() + " " + visibility[view.getVisibility() / 4]);
		// Children are printed depth-first, each level indented two more spaces.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
