/*
 * Shows the menu of learning games plus feedback, share, about and rate buttons, and routes every
 * touch through one onTouch switch keyed on the view id. Game tiles darken while pressed via
 * tintOnTouch and start their activity on the touch down. The four utility buttons act only on a
 * touch up and only on the third tap counted by countTap, whose count and first-tap time are
 * shared by all four buttons. A static interstitial ad is prepared in onCreate and handed to
 * AdHelper to show when the user presses back.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

public class LearnActivity extends Activity implements View.OnTouchListener {
	ImageView methodOneView;
	ImageView methodTwoView;
	ImageView methodThreeView;
	ImageView methodFourView;
	ImageView methodFiveView;
	ImageView methodSevenView;
	ImageView methodEightView;

	ImageView feedbackView;
	ImageView shareView;
	ImageView aboutView;
	ImageView rateView;
	String appName = "Toddler Numbers";

	static String prefsName = "alvolia.numberKids";
	/**
	 * Static, so one ad object is held across instances; each onCreate replaces it with a new one
	 * tied to the newest activity.
	 */
	static InterstitialAd interstitialAd=null;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn);
		methodOneView = (ImageView) findViewById(R.id.imageViewMethodOne);
		methodOneView.setOnTouchListener(this);
		methodTwoView = (ImageView) findViewById(R.id.imageViewMethodTwo);
		methodTwoView.setOnTouchListener(this);
		methodThreeView = (ImageView) findViewById(R.id.imageViewMethodThree);
		methodThreeView.setOnTouchListener(this);
		methodFourView = (ImageView) findViewById(R.id.imageViewMethodFour);
		methodFourView.setOnTouchListener(this);
		methodFiveView = (ImageView) findViewById(R.id.imageViewMethodFive);
		methodFiveView.setOnTouchListener(this);
		methodSevenView = (ImageView) findViewById(R.id.imageViewMethodSeven);
		methodSevenView.setOnTouchListener(this);
		methodEightView = (ImageView) findViewById(R.id.imageViewMethodEight);
		methodEightView.setOnTouchListener(this);

		feedbackView = (ImageView) findViewById(R.id.feedback);
		feedbackView.setOnTouchListener(this);
		shareView = (ImageView) findViewById(R.id.share);
		shareView.setOnTouchListener(this);
		aboutView = (ImageView) findViewById(R.id.about);
		aboutView.setOnTouchListener(this);
		rateView = (ImageView) findViewById(R.id.rate);
		rateView.setOnTouchListener(this);


		interstitialAd = new InterstitialAd(this);
		AdHelper.prepareInterstitial(interstitialAd);

	}

	@Override
	public void onBackPressed(){
		// The ad is asked to show before super finishes the activity, so it appears as the user
		// leaves this menu.
		AdHelper.showInterstitial(interstitialAd);
		super.onBackPressed();

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Read once and reused by every branch: game tiles compare it with ACTION_DOWN, utility
		// buttons with ACTION_UP.
		int action = event.getAction();
		// Every utility branch that handles an ACTION_UP returns this value, so those releases
		// always report the touch as consumed.
		boolean triggerTouchEvent = true;


		switch (v.getId()) {	

		// Game tiles update the tint for every touch event and start the game on ACTION_DOWN.
		// Returning true keeps the rest of the touch coming, so ACTION_UP clears the tint.
		case R.id.imageViewMethodOne:
			Intent intentNumberOne = new Intent(LearnActivity.this,
					NumbersTogether.class);
			tintOnTouch(v,event);
			intentNumberOne.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentNumberOne);
			return true;

		case R.id.imageViewMethodTwo:
			Intent intentNumberTwo = new Intent(LearnActivity.this,
					GameSelectNumber.class);
			tintOnTouch(v,event);
			intentNumberTwo.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentNumberTwo);
			return true;

		case R.id.imageViewMethodThree:		
			Intent intentNumberThree= new Intent(LearnActivity.this,
					GameOneDrag.class);
			tintOnTouch(v,event);
			intentNumberThree.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentNumberThree);
			return true;

		case R.id.imageViewMethodFour:
			Intent intentMethodFour = new Intent(LearnActivity.this,
					GameFindMissingNumber.class);
			tintOnTouch(v,event);
			intentMethodFour.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentMethodFour);
			return true;

		case R.id.imageViewMethodFive:
			Intent intentMethodFive = new Intent(LearnActivity.this,
					ArrangeNumbers.class);
			tintOnTouch(v,event);
			intentMethodFive.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentMethodFive);
			return true;

		case R.id.imageViewMethodSeven:
			Intent intentMethodSeven = new Intent(LearnActivity.this,
					NumbersOneByOne.class);
			tintOnTouch(v,event);
			intentMethodSeven.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentMethodSeven);
			return true;

		case R.id.imageViewMethodEight:
			Intent intentMethodEight = new Intent(LearnActivity.this,
					GameCountNumbers.class);
			tintOnTouch(v,event);
			intentMethodEight.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			if (action == MotionEvent.ACTION_DOWN) startActivity(intentMethodEight);
			return true;

		case R.id.feedback:
			// Down, move and cancel fall through to return false, so only the release counts as a
			// tap and one press is counted once.
			if(action==MotionEvent.ACTION_UP)
			{
				countTap();

				// Exactly three: taps at 0, 1500 and 3000 ms give counts 1, 2 and 3 and fire here,
				// while a fourth tap at 3500 ms makes the count 4 and does nothing.
				if(tapCount==3)
				{
					final Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/html");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { getString(R.string.mail_feedback_email) });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							getString(R.string.mail_feedback_message));
					// A chooser lets the user pick any app that handles ACTION_SEND, with address,
					// subject and body taken from string resources.
					startActivity(Intent.createChooser(emailIntent, getString(R.string.title_send_feedback)));
				}
				return triggerTouchEvent;
			}
			return false;
		case R.id.share:
			if(action==MotionEvent.ACTION_UP)
			{
				countTap();

				if(tapCount==3)
				{			
					final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Toddler Numbers");
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dictionary is a great application! To download app click on URL:- https://play.google.com/store/apps/details?id=com.alvolia.toddlernumbers");
					startActivity(Intent.createChooser(shareIntent, "Share via"));

				}
				return triggerTouchEvent;
			}
			return false;
		case R.id.about:
			if(action==MotionEvent.ACTION_UP)
			{
				countTap();

				if(tapCount==3)
				{
					Intent intentAbout = new Intent(LearnActivity.this,
							About.class);
					startActivity(intentAbout);
				}
				return triggerTouchEvent;
			}
			return false;
		case R.id.rate:
			if(action==MotionEvent.ACTION_UP)
			{
				countTap();

				if(tapCount==3)
				{
					// Tries the store app scheme first, then the web page, then a toast;
					// startActivitySafely turns a missing handler into false instead of an
					// exception, which is what lets the next option run.
					Intent rateIntent = new Intent(Intent.ACTION_VIEW);
					rateIntent.setData(Uri.parse("market://details?id=com.alvolia.toddlernumbers"));
					if (startActivitySafely(rateIntent)) {
						return triggerTouchEvent;
					}

					// Market (Google Play) is not installed, fall back to the web store page
					rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alvolia.toddlernumbers"));
					if (startActivitySafely(rateIntent)) {
						return triggerTouchEvent;
					}

					// Well if this also fails, we have run out of options, inform the user.
					Toast.makeText(this, "Could not open Android market.",
							Toast.LENGTH_SHORT).show();
				}
				return triggerTouchEvent;
			}
			return false;
		default:
			return false;
		}

	}
	/**
	 * Time of the first tap in the current window, zero before any tap; it is set only when a new
	 * window starts, so the 4 second limit is measured from the first tap, not from the previous
	 * one.
	 */
	private long lastTapTime = 0;

	/**
	 * How many times this switch has been clicked in x amount of time
	 */
	private int tapCount = 0;

	/**
	 * A tap within 4000 ms of the window's first tap raises tapCount; otherwise it starts a new
	 * window at 1 and shows the hint toast. Example: taps at 0 and 3000 ms give 2, then a tap at
	 * 4200 ms starts over at 1.
	 */
	private void countTap() {		
		long thisTapTime = System.currentTimeMillis();
		// Check how long ago the first tap was made; if it's more than 4
		// seconds, assume this is the first tap, otherwise count it.
		if (lastTapTime != 0 && (thisTapTime - lastTapTime <= 4000)) // timeout is 4 seconds
		{
			++tapCount;
		} else {
			lastTapTime = thisTapTime;
			tapCount = 1;

			Toast.makeText(getApplicationContext(),"Press 2 more times to take the action", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Applies a colour filter in SRC_ATOP mode on ACTION_DOWN, which tints only the pixels the
	 * drawable draws, and clears it on ACTION_UP or ACTION_CANCEL; moves leave the current state
	 * alone. The filter sits on the drawable from getDrawable, and invalidate forces the redraw.
	 * It always returns true, and callers ignore the result.
	 */
	boolean tintOnTouch(View v,MotionEvent event)
	{
		ImageView image=(ImageView)v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			image.getDrawable().setColorFilter(0x77000000,
					PorterDuff.Mode.SRC_ATOP);

			image.invalidate();
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: // Now we will handle
		// both cases in a
		// single section

		{
			image.getDrawable().clearColorFilter();

			image.invalidate();
			break;
		}

		}
		return true;		
	}
	/**
	 * Starts the intent and reports whether a matching activity was found, so the rate branch can
	 * try its next Uri.
	 */
	private boolean startActivitySafely(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
