/*
 * Completion listener whose onCompletion does nothing, so a finished sound triggers no further
 * game action.
 */
package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

class NoOpCompletion implements MediaPlayer.OnCompletionListener {
	final GameCountNumbers activity;

	NoOpCompletion(GameCountNumbers countNumbers) {
		activity = countNumbers;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// No code needed here.
	}
}
