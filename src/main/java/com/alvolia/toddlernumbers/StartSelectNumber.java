package com.alvolia.toddlernumbers;

import android.content.Intent;

/**
 * This class implements the runnable object to start the activity again
 * 
 */
class StartSelectNumber implements Runnable {
	final GameSelectNumber activity;

	StartSelectNumber(GameSelectNumber selectNumber) {
		activity = selectNumber;
	}

	@Override
	public void run() {
		/*
		 * Start the activity again without a transition animation.
		 */
		Intent nextIntent = new Intent(activity, GameSelectNumber.class);
		// Without CLEAR_TOP, this intent does not finish the running instance, and no transition
		// override is applied.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(nextIntent);
	}
}
