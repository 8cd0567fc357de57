/*
 * Checks the About screen reached from the menu: its text is rendered without raw <b> tags, and
 * the up button starts the menu again while About finishes.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;

public class AboutTest extends ScreenTest {

	@Test
	public void showsTheAboutTextAndGoesUpToTheMenu() {
		LearnActivity menu = menu();
		// The About tile acts only on its third tap within the tap window, so fewer taps start
		// nothing and next() would fail.
		for (int i = 0; i < 3; i++) {
			tap(menu.findViewById(R.id.about));
		}
		About about = next(menu, About.class);
		String text = ((TextView) about.findViewById(R.id.aboutText)).getText().toString();
		assertTrue(text.startsWith("Toddler Numbers"));
		assertTrue(text.contains("Count: count the animals"));
		assertTrue(!text.contains("<b>"));

		assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertEquals(LearnActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		assertTrue(about.isFinishing());
	}
}
