/*
 * Tests the missing-number game. Three row views show consecutive numbers, with one replaced by an
 * empty frame, and four candidates offer numbers to drag into it. A wrong candidate is rejected
 * with a boing and stays visible. The right one fills the frame and, a second later, restarts the
 * game with a clear-top intent.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class GameFindMissingNumberTest extends ScreenTest {

	@Test
	public void rightCandidateFillsThePlaceholderAndRestartsTheRound() {
		GameFindMissingNumber game = open(R.id.imageViewMethodFour, GameFindMissingNumber.class);
		int[] row = { R.id.num1, R.id.num2, R.id.nummissing };
		int slot = -1, first = 0;
		// The frame's position gives the missing number, since each shown view at index i holds
		// first + i. For example, with 5, frame, 7, first is 5 and the missing value is 5 + 1 = 6.
		for (int i = 0; i < 3; i++) {
			ImageView view = game.findViewById(row[i]);
			if (art(view).equals("drag_game_frame_missing")) {
				slot = i;
			} else {
				first = number(view) - i;
			}
		}
		assertTrue(slot >= 0);
		int missing = first + slot;
		ImageView placeholder = game.findViewById(row[slot]);
		ImageView[] candidates = rightAndWrong(game, missing, R.id.nummatch1, R.id.nummatch2, R.id.nummatch3, R.id.nummatch4);
		ImageView right = candidates[0], wrong = candidates[1];

		touch(wrong, MotionEvent.ACTION_DOWN);
		drag(placeholder, DragEvent.ACTION_DRAG_ENTERED, wrong, false);
		assertEquals(R.raw.boing, sound(GameFindMissingNumber.boingPlayer));
		drag(placeholder, DragEvent.ACTION_DROP, wrong, false);
		assertEquals(View.VISIBLE, wrong.getVisibility());
		assertEquals("drag_game_frame_missing", art(placeholder));
		drag(placeholder, DragEvent.ACTION_DRAG_ENDED, wrong, true);
		// A second of idle time after the rejected drop must start nothing, so the restart later
		// in this test can only come from the right drop.
		later(1000);
		assertEquals(null, shadowOf(game).getNextStartedActivity());

		touch(right, MotionEvent.ACTION_DOWN);
		drag(placeholder, DragEvent.ACTION_DRAG_ENTERED, right, false);
		drag(placeholder, DragEvent.ACTION_DROP, right, false);
		assertEquals(View.INVISIBLE, right.getVisibility());
		assertEquals("drag_game_correct_" + missing, art(placeholder));
		assertEquals(R.raw.correct, sound(GameFindMissingNumber.currentPlayer));
		drag(placeholder, DragEvent.ACTION_DRAG_ENDED, right, true);
		later(1000);
		Intent restart = shadowOf(game).getNextStartedActivity();
		assertEquals(GameFindMissingNumber.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
