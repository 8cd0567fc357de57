package com.alvolia.toddlernumbers;

import android.content.Intent;

/**
 * This class implements the runnable object to start the activity again
 * 
 */
class StartOneDrag implements Runnable {
	final GameOneDrag activity;

	StartOneDrag(GameOneDrag oneDrag) {
		activity = oneDrag;
	}

	@Override
	public void run() {
		/*
		 * Restart the activity in a new task, clearing the activities above
		 * it, without a transition animation.
		 */
		Intent nextIntent = new Intent(activity,
				GameOneDrag.class);
		// NEW_TASK together with CLEAR_TOP finishes an existing GameOneDrag and those above it in
		// its task before starting a fresh one.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		activity.startActivity(nextIntent);
		// Passing 0 for both animations suppresses the transition.
		activity.overridePendingTransition(0, 0);
	}
}
