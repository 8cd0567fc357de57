package com.alvolia.toddlernumbers;

import android.content.Intent;

/**
 * This class implements the runnable object to start the activity again
 * 
 */
class RestartFindMissingNumber implements Runnable {
	final GameFindMissingNumber.DropTargetListener holder;

	RestartFindMissingNumber(GameFindMissingNumber.DropTargetListener dropTargetListener) {
		holder = dropTargetListener;
	}

	@Override
	public void run() {
		/*
		 * Restart the activity, clearing the activities above it, without a
		 * transition animation.
		 */
		Intent nextIntent = new Intent(holder.findMissingNumber,
				GameFindMissingNumber.class);
		// With CLEAR_TOP, a GameFindMissingNumber already in the task and every activity above it
		// are finished before the new one is created.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		holder.findMissingNumber.startActivity(nextIntent);
		// Passing 0 for both animations suppresses the transition.
		holder.findMissingNumber.overridePendingTransition(0, 0);
	}
}
