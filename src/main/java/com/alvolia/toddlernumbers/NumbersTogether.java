package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Screen of ten rotating number images. Touching one shows its large picture on numberImage and
 * plays its sound. Touching the large picture hides it again and re-enables all ten numbers.
 */
public class NumbersTogether extends Activity implements View.OnTouchListener, Animation.AnimationListener {
	
	/**
	 * holds the index in the array of the image selected by user
	 */
	private int selectedIndex;

	/**
	 * This variable refers to one of the images visible on top of screen. This will get the actual image
	 */
	private ImageView numberImage;
	
	/**
	 * this image represents the number 1
	 */
	private ImageView oneImage;

	/**
	 * this image represents the number 2
	 */
	private ImageView twoImage;

	/**
	 * this image represents the number 3
	 */
	private ImageView threeImage;

	/**
	 * this image represents the number 4
	 */
	private ImageView fourImage;

	/**
	 * this image represents the number 5
	 */
	private ImageView fiveImage;

	/**
	 * this image represents the number 6
	 */
	private ImageView sixImage;

	/**
	 * this image represents the number 7
	 */
	private ImageView sevenImage;

	/**
	 * this image represents the number 8
	 */
	private ImageView eightImage;

	/**
	 * this image represents the number 9
	 */
	private ImageView nineImage;

	/**
	 * this image represents the number 0
	 */
	private ImageView zeroImage;
	
	/**
	 * Object pointing to the rotation animation
	 */
	private Animation rotateAnimation;

	/**
	 * Object pointing to the rotation animation
	 */
	private Animation rotateAnimation2;

	/**
	 * Object pointing to the rotation animation
	 */
	private Animation rotateAnimation3;

	/**
	 * Object pointing to the rotation animation
	 */
	private Animation rotateAnimation4;

	/**
	 * Object pointing to the fold in animation
	 */
	private Animation foldInAnimation;

	/**
	 * Object pointing to the fade in animation
	 */
	private Animation fadeInAnimation;

	/**
	 * Static variable to hold instance of media player used for playing sounds
	 */
	static MediaPlayer currentPlayer;
	
	/**
	 * array holds resource ids of the ten numbers used on activity layout
	 */
	private int[] numberImageIds = { R.id.one_image, R.id.two_image, R.id.three_image,
			R.id.four_image, R.id.five_image, R.id.six_image, R.id.seven_image,
			R.id.eight_image, R.id.nine_image, R.id.zero_image };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_numbes_together);
		
		// get folding animation loaded
		foldInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.game1_fold_in);
		// Every animation loaded here reports to this activity, so onAnimationEnd runs whenever
		// any of them ends, including the rotations.
		foldInAnimation.setAnimationListener(this);

		// get fading animation loaded
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein);
		fadeInAnimation.setAnimationListener(this);

		// load the rotation animation
		rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_rotate);
		rotateAnimation.setAnimationListener(this);

		rotateAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_rotate_2);
		rotateAnimation2.setAnimationListener(this);

		rotateAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_rotate_3);
		rotateAnimation3.setAnimationListener(this);

		rotateAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_rotate_4);
		rotateAnimation4.setAnimationListener(this);
		
		
		oneImage = (ImageView) findViewById(R.id.one_image);
		twoImage = (ImageView) findViewById(R.id.two_image);
		threeImage = (ImageView) findViewById(R.id.three_image);
		fourImage = (ImageView) findViewById(R.id.four_image);
		fiveImage = (ImageView) findViewById(R.id.five_image);
		sixImage = (ImageView) findViewById(R.id.six_image);
		sevenImage = (ImageView) findViewById(R.id.seven_image);
		eightImage = (ImageView) findViewById(R.id.eight_image);
		nineImage = (ImageView) findViewById(R.id.nine_image);
		zeroImage = (ImageView) findViewById(R.id.zero_image);

		// Software layers are set only when the API level is exactly 19. Other levels keep the
		// layer type the layout gives.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			oneImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			twoImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			threeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			fourImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			fiveImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			sixImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			sevenImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			eightImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			nineImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			zeroImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// One, three and five share rotateAnimation; two and four share rotateAnimation2; six,
		// eight and zero share rotateAnimation3; seven and nine share rotateAnimation4. Views
		// sharing an Animation object share its timing.
		oneImage.startAnimation(rotateAnimation);
		oneImage.setOnTouchListener(this);

		twoImage.startAnimation(rotateAnimation2);
		twoImage.setOnTouchListener(this);

		threeImage.startAnimation(rotateAnimation);
		threeImage.setOnTouchListener(this);

		fourImage.startAnimation(rotateAnimation2);
		fourImage.setOnTouchListener(this);

		fiveImage.startAnimation(rotateAnimation);
		fiveImage.setOnTouchListener(this);

		sixImage.startAnimation(rotateAnimation3);
		sixImage.setOnTouchListener(this);

		sevenImage.startAnimation(rotateAnimation4);
		sevenImage.setOnTouchListener(this);

		eightImage.startAnimation(rotateAnimation3);
		eightImage.setOnTouchListener(this);

		nineImage.startAnimation(rotateAnimation4);
		nineImage.setOnTouchListener(this);

		zeroImage.startAnimation(rotateAnimation3);
		zeroImage.setOnTouchListener(this);
	
		numberImage = (ImageView) findViewById(R.id.number_image);
		// The large image has its own listener, so touching it only toggles visibility and never
		// reaches indexOfView.
		numberImage.setOnTouchListener(new NumbersTogetherTouch(this));
		
		// SoundManager maps 0 to the sound for ten. That number player is only prepared and is
		// released after the press_any_number prompt ends.
		SoundManager.playNumberForTogether(0, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.numbers_togehter, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		// Home is consumed here. Every other item falls back to the default handling.
		switch (item.getItemId()) {
		// respond to up navigation
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			res = true;
			break;

		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}

	/**
	 * Method toggles between visible and invisble state of both images and other
	 * control accordingly
	 */
	public void toggleNumberImage() {
		// Showing fades in and enables the large image. Hiding folds it away, disables it and
		// re-enables all ten numbers, undoing the setEnabled(false) calls made in onTouch.
		if (numberImage.getVisibility() == View.INVISIBLE) {
			numberImage.startAnimation(fadeInAnimation);
			numberImage.setVisibility(View.VISIBLE);
			numberImage.setEnabled(true);
		} else {
			numberImage.startAnimation(foldInAnimation);
			numberImage.setVisibility(View.INVISIBLE);
			// A disabled view does not pass touches to its listener, so NumbersTogetherTouch stays
			// silent until the image is shown again.
			numberImage.setEnabled(false);

			oneImage.setEnabled(true);
			twoImage.setEnabled(true);
			threeImage.setEnabled(true);
			fourImage.setEnabled(true);
			fiveImage.setEnabled(true);
			sixImage.setEnabled(true);
			sevenImage.setEnabled(true);
			eightImage.setEnabled(true);
			nineImage.setEnabled(true);
			zeroImage.setEnabled(true);
		}
	}

	/**
	 * Returns the index of the view's id in the array of number image ids
	 */
	public int indexOfView(View imageView) {
		// The view must be one of the ten in numberImageIds. Any other id runs the counter past
		// the end and throws ArrayIndexOutOfBoundsException. Example: two_image gives 1 and
		// zero_image gives 9.
		int counter = 0;
		while (imageView.getId() != numberImageIds[counter]) {
			counter++;
		}

		return counter;
	}


	@Override
	/**
	 * Work to be done when animation finishers.
	 */
	public void onAnimationEnd(Animation animation) {
		// Whichever animation ended, only numberImage is cleared. The rotating images keep their
		// animations.
		numberImage.clearAnimation();
	}


	/**
	 * Empty method. Not used.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Empty method. Not used.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Plays numberSounds[number], so number must be 0 to 9; index 9 is the sound for ten used by
	 * the zero image. The static player is shared by all instances and is reset and released
	 * before it is replaced, so only one number plays.
	 */
	public void playNumberSound(int number) {
		if (currentPlayer != null) {
			currentPlayer.reset();
			currentPlayer.release();
		}
		
		currentPlayer = MediaPlayer.create(this, SoundManager.numberSounds[number]);
		currentPlayer.start();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Each case plays the sound at the view's position in numberImageIds. Only the first case
		// reads selectedIndex; the others pass the same position as a literal, e.g. 2 for
		// three_image.
		selectedIndex = indexOfView(view);
		// A picture still shown is hidden first, so the toggle in each case shows the new one.
		if (numberImage.getVisibility() == View.VISIBLE) {
			toggleNumberImage();
		}
		switch (view.getId()) {
		case R.id.one_image:
			numberImage.setImageResource(R.drawable.game1_topimage_1);
			playNumberSound(selectedIndex);
			
			// A disabled image no longer passes touches here, so it cannot fire again until
			// toggleNumberImage re-enables it.
			oneImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.two_image:
			numberImage.setImageResource(R.drawable.game1_topimage_2);
			playNumberSound(1);
			
			twoImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.three_image:
			numberImage.setImageResource(R.drawable.game1_topimage_3);
			playNumberSound(2);
			
			threeImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.four_image:
			numberImage.setImageResource(R.drawable.game1_topimage_4);
			playNumberSound(3);
			
			fourImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.five_image:
			numberImage.setImageResource(R.drawable.game1_topimage_5);
			playNumberSound(4);
			
			fiveImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.six_image:
			numberImage.setImageResource(R.drawable.game1_topimage_6);
			playNumberSound(5);
			
			sixImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.seven_image:
			numberImage.setImageResource(R.drawable.game1_topimage_7);
			playNumberSound(6);
			
			sevenImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.eight_image:
			numberImage.setImageResource(R.drawable.game1_topimage_8);
			playNumberSound(7);
			
			eightImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.nine_image:
			numberImage.setImageResource(R.drawable.game1_topimage_9);
			playNumberSound(8);
			
			nineImage.setEnabled(false);
			toggleNumberImage();
			break;

		case R.id.zero_image:
			// The zero image shows game1_topimage_10 and plays index 9, the sound for ten.
			numberImage.setImageResource(R.drawable.game1_topimage_10);
			playNumberSound(9);
			
			zeroImage.setEnabled(false);
			toggleNumberImage();
			break;
		}

		// Every touch is consumed, including one whose view matches no case.
		return true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// effectPlayer is the static prompt player SoundManager created in onCreate. Stopping it
		// ends a prompt still playing when the screen is left.
		if (SoundManager.effectPlayer.isPlaying()) {
			SoundManager.effectPlayer.stop();
		}
		
		finish();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The number player is released with the screen, so it holds nothing once it is gone.
		if (currentPlayer != null) {
			currentPlayer.release();
			currentPlayer = null;
		}
		super.onDestroy();
	}
}
