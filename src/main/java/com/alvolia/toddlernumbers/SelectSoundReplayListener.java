package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class implements the OnCompletionListener to start the number sound
 * when the prompt sound of the Select game is complete
 * 
 */
final class SelectSoundReplayListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer promptPlayer) {
		// Starts the shared number player, not the one passed in, which is the finished prompt.
		SoundManager.numberPlayer.start();
	}
}
