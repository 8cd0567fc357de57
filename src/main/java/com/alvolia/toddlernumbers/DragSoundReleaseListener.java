package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * Releases the number player when the prompt sound of the drag game completes
 * 
 */
final class DragSoundReleaseListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer promptPlayer) {
		// Releases the shared number player, not the one passed in, which is the finished prompt.
		SoundManager.numberPlayer.release();
	}
}
