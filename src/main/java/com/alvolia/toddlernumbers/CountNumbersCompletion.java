package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class is listener that moves to the next level when a sound completes
 * 
 */
class CountNumbersCompletion implements MediaPlayer.OnCompletionListener {
	final GameCountNumbers activity;

	CountNumbersCompletion(GameCountNumbers countNumbers) {
		activity = countNumbers;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Advancing waits until the player this listener is attached to finishes its sound.
		activity.goToNextLevel();
	}
}
