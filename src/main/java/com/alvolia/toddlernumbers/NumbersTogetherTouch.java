/*
 * Touch listener for the large number picture in NumbersTogether: each touch event it receives
 * calls toggleNumberImage, which hides the picture and re-enables every digit.
 */
package com.alvolia.toddlernumbers;

import android.view.MotionEvent;
import android.view.View;

class NumbersTogetherTouch implements View.OnTouchListener {
	final NumbersTogether activity;

	NumbersTogetherTouch(NumbersTogether numbersTogether) {
		activity = numbersTogether;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.toggleNumberImage();
		return true;
	}
}
