package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class is listener that schedules the next round when a sound completes
 * 
 */
class SelectNumberCompletion implements MediaPlayer.OnCompletionListener {
	final GameSelectNumber activity;

	SelectNumberCompletion(GameSelectNumber selectNumber) {
		activity = selectNumber;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The next round is scheduled only after the attached player finishes its sound.
		activity.scheduleNextRound();
	}
}
