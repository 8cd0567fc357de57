package com.alvolia.toddlernumbers;

import android.content.Intent;

/**
 * This class implements the runnable object to start the activity again
 * 
 */
class RestartArrangeNumbers implements Runnable {
	final ArrangeNumbers.DragHandler holder;

	RestartArrangeNumbers(ArrangeNumbers.DragHandler dragHandler) {
		holder = dragHandler;
	}

	@Override
	public void run() {
		/*
		 * Restart the activity, clearing the activities above it, without a
		 * transition animation.
		 */
		Intent nextIntent = new Intent(holder.arrangeNumbers, ArrangeNumbers.class);
		// With CLEAR_TOP, an ArrangeNumbers already in the task and every activity above it are
		// finished before the new one is created.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		holder.arrangeNumbers.startActivity(nextIntent);
		// Passing 0 for both animations suppresses the transition.
		holder.arrangeNumbers.overridePendingTransition(0, 0);
	}
}
