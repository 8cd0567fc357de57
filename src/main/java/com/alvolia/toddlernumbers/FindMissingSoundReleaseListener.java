package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class implements the OnCompletionListener to release the number player
 * when the prompt sound of the FindMissing game is complete.
 * 
 */
final class FindMissingSoundReleaseListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer promptPlayer) {
		// Releases the shared static number player, not the one passed in, which is the finished
		// prompt.
		SoundManager.numberPlayer.release();
	}
}
