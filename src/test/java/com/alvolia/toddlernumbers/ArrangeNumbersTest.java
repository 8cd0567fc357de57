/*
 * Drives the number-ordering drag game. num1 shows a base number, and num2 to num4 are the slots
 * for base+1 to base+3. In these tests, num11 to num13 carry the successors to drag. The place
 * helper drops one successor into its matching slot through touch and drag events from ScreenTest.
 * The tests check that a wrong slot refuses a number, that a new round starts once all three are
 * placed, and that randomInt keeps its bounds.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ArrangeNumbersTest extends ScreenTest {

	@Test
	public void eachSuccessorGoesOnlyIntoItsOwnSlotThenTheRoundRestarts() {
		ArrangeNumbers game = open(R.id.imageViewMethodFive, ArrangeNumbers.class);
		int base = number((ImageView) game.findViewById(R.id.num1));
		ImageView[] slots = { null, game.findViewById(R.id.num2), game.findViewById(R.id.num3), game.findViewById(R.id.num4) };
		for (int id : new int[] { R.id.num11, R.id.num12, R.id.num13 }) {
			ImageView dragged = game.findViewById(id);
			int value = number(dragged);
			// Picks a slot that is not the number's own. For base 4 and value 5 the offset is 1,
			// so the wrong target is slots[2] (num3). Any other offset takes slots[1] (num2);
			// index 0 of the array is never used.
			ImageView other = slots[value - base == 1 ? 2 : 1];
			String otherBefore = art(other);

			touch(dragged, MotionEvent.ACTION_DOWN);
			// A wrong slot must refuse the hover and ignore the drop, so its picture stays
			// unchanged.
			assertFalse(drag(other, DragEvent.ACTION_DRAG_ENTERED, dragged, false));
			drag(other, DragEvent.ACTION_DROP, dragged, false);
			assertEquals(otherBefore, art(other));

			ImageView own = place(game, id);
			assertEquals("drag_game_correct_" + value, art(own));
			assertEquals(View.INVISIBLE, dragged.getVisibility());
		}
		// The new round is started from delayed work on the main looper, which one second of idle
		// time covers.
		later(1000);
		next(game, ArrangeNumbers.class);
	}

	@Test
	public void aRoundLeftWithBackCountsItsPlacesAgainWhenReopened() {
		ArrangeNumbers game = open(R.id.imageViewMethodFive, ArrangeNumbers.class);
		place(game, R.id.num11);
		game.onBackPressed();

		// The reopened game needs all three placements again: after two, nothing is started even a
		// second later.
		game = open(R.id.imageViewMethodFive, ArrangeNumbers.class);
		place(game, R.id.num11);
		place(game, R.id.num12);
		later(1000);
		assertNull(shadowOf(game).getNextStartedActivity());
		place(game, R.id.num13);
		later(1000);
		next(game, ArrangeNumbers.class);
	}

	/** Touches a number, drags it into its own slot and drops it there; returns that slot. */
	private static ImageView place(ArrangeNumbers game, int id) {
		ImageView dragged = game.findViewById(id);
		int[] slots = { R.id.num2, R.id.num3, R.id.num4 };
		// The number's offset from the base picks its slot. For example, base 6 and value 8 give 8
		// - 6 - 1 = 1, which is num3.
		ImageView own = game.findViewById(slots[number(dragged) - number((ImageView) game.findViewById(R.id.num1)) - 1]);
		touch(dragged, MotionEvent.ACTION_DOWN);
		drag(own, DragEvent.ACTION_DRAG_ENTERED, dragged, false);
		drag(own, DragEvent.ACTION_DROP, dragged, false);
		drag(own, DragEvent.ACTION_DRAG_ENDED, dragged, true);
		return own;
	}

	@Test
	public void randomIntStaysInBoundsAndLogsABadRange() {
		ArrangeNumbers game = open(R.id.imageViewMethodFive, ArrangeNumbers.class);
		for (int i = 0; i < 50; i++) {
			int value = game.randomInt(1, 7);
			assertTrue(value >= 1 && value <= 7);
		}
		// A reversed range (5, 1) makes randomInt return 0 and print the failure to System.out.
		// Standard output is therefore captured here and restored in finally, even if the
		// assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertEquals(0, game.randomInt(5, 1));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Exception Class: ArrangeNumbers"));
		assertTrue(printed.toString().contains("Exception Method: randInt"));
	}
}
