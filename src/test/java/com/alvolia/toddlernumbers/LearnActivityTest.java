/*
 * Tests the menu. Game tiles darken while pressed and open their screen. Action tiles for
 * feedback, share, about and rate act only on the third tap within a four-second window. tripleTap
 * builds a fresh menu for each action, so taps from earlier calls never carry over. The rate tile
 * falls back from the market scheme to a web link when nothing handles the first. Back shows the
 * interstitial ad and finishes.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LearnActivityTest extends ScreenTest {

	@Test
	public void eachGameTileDarkensWhileTouchedAndOpensItsScreen() {
		LearnActivity menu = menu();
		Object[][] tiles = { { R.id.imageViewMethodOne, NumbersTogether.class },
				{ R.id.imageViewMethodTwo, GameSelectNumber.class }, { R.id.imageViewMethodThree, GameOneDrag.class },
				{ R.id.imageViewMethodFour, GameFindMissingNumber.class }, { R.id.imageViewMethodFive, ArrangeNumbers.class },
				{ R.id.imageViewMethodSeven, NumbersOneByOne.class }, { R.id.imageViewMethodEight, GameCountNumbers.class } };
		for (Object[] tile : tiles) {
			ImageView view = menu.findViewById((Integer) tile[0]);
			touch(view, MotionEvent.ACTION_DOWN);
			// A colour filter is set on ACTION_DOWN and cleared on ACTION_UP. Each tile starts its
			// screen once, so a second read of the started activity is null.
			assertNotNull(view.getDrawable().getColorFilter());
			touch(view, MotionEvent.ACTION_UP);
			assertNull(view.getDrawable().getColorFilter());
			assertEquals(((Class<?>) tile[1]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
	}

	@Test
	public void actionTilesActOnTheThirdTap() {
		Intent feedback = tripleTap(R.id.feedback);
		assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
		Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/html", mail.getType());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Intent share = tripleTap(R.id.share);
		assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		assertEquals(About.class.getName(), tripleTap(R.id.about).getComponent().getClassName());
		assertEquals("market", tripleTap(R.id.rate).getData().getScheme());

		// With activity checking on, an intent that nothing resolves starts no activity, so the
		// market link only shows a toast. Adding a browser for the web page then lets the https
		// link open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(tripleTap(R.id.rate));
		assertEquals("Could not open Android market.", ShadowToast.getTextOfLatestToast());
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvolia.toddlernumbers"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals("https", tripleTap(R.id.rate).getData().getScheme());
	}

	@Test
	public void tapWindowCountsFromItsFirstTapForFourSeconds() throws InterruptedException {
		LearnActivity menu = menu();
		// The first tap toasts how many taps remain. The share tap in between counts towards the
		// same three, so the next about tap is the third and acts.
		tap(menu, R.id.about);
		assertEquals("Press 2 more times to take the action", ShadowToast.getTextOfLatestToast());
		tap(menu, R.id.share);
		tap(menu, R.id.about);
		assertNotNull(shadowOf(menu).getNextStartedActivity());
		tap(menu, R.id.about);
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Sleeping past four seconds lets the window opened by the fourth tap expire, so counting
		// starts again: two taps start nothing and the third opens About.
		Thread.sleep(4001);
		tap(menu, R.id.about);
		tap(menu, R.id.about);
		assertNull(shadowOf(menu).getNextStartedActivity());
		tap(menu, R.id.about);
		assertEquals(About.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backShowsTheInterstitial() {
		LearnActivity menu = menu();
		menu.onBackPressed();
		assertTrue(LearnActivity.interstitialAd.shown);
		assertTrue(menu.isFinishing());
	}

	private static void tap(Activity menu, int tile) {
		tap(menu.findViewById(tile));
	}

	/** Three taps on a new menu: the first two start nothing, the third acts. */
	private static Intent tripleTap(int tile) {
		// A new menu for each call keeps taps from earlier calls out of the count.
		LearnActivity menu = menu();
		tap(menu, tile);
		tap(menu, tile);
		assertNull(shadowOf(menu).getNextStartedActivity());
		tap(menu, tile);
		return shadowOf(menu).getNextStartedActivity();
	}
}
