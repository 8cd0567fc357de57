package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class is listener that starts the question player when a sound
 * completes
 * 
 */
class SelectPromptCompletion implements MediaPlayer.OnCompletionListener {
	final GameSelectNumber activity;

	SelectPromptCompletion(GameSelectNumber selectNumber) {
		activity = selectNumber;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// questionPlayer must exist before this listener fires, or start throws
		// NullPointerException.
		activity.questionPlayer.start();
	}
}
