/*
 * Runs one round of a pick-the-number game: onCreate draws four distinct indexes, shows their
 * number images on four option buttons, picks one as the answer and speaks it. Button colours
 * rotate from round to round through a counter kept in default SharedPreferences, which
 * computeRotatingIndices advances once per onCreate. Each touch goes through onTouch, which calls
 * onChoiceSelected on ACTION_DOWN to play praise or encouragement. onTouch also calls
 * handleTouchFeedback to mark the button right or wrong and wobble the row. A correct pick
 * disables all buttons and hands the end of the praise sound to SelectNumberCompletion.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class GameSelectNumber extends Activity implements View.OnTouchListener,
		Animation.AnimationListener {
	// make random numbers of different button colors
	private int[] optionColors = new int[4];

	/**
	 * Static, so a player from an earlier round is reset and released before the next praise or
	 * encouragement sound.
	 */
	static MediaPlayer clickPlayer;

	AdView adView;

	AdHelper adHelper;

	/**
	 * Speaks the answer's number; onChoiceSelected stops it once the correct option is picked.
	 */
	MediaPlayer questionPlayer;

	private int[] backgroundIds;

	/**
	 * The colour counter as read from preferences, before computeRotatingIndices advances it.
	 */
	int savedCount;

	private int correctIndex, firstIndex, secondIndex, thirdIndex, fourthIndex;

	private int firstOptionColor, secondOptionColor, thirdOptionColor,
			fourthOptionColor;

	/**
	 * Used for the ACTION_UP feedback; they hold the same drawables that ACTION_DOWN sets
	 * directly.
	 */
	private int rightDrawable = R.drawable.selectgamebutton_right_2,
			wrongDrawable = R.drawable.selectgamebutton_wrong_2;

	private int answerIndex = 0;

	/**
	 * Parallel to numberImages: index 0 is the ten sound and index n the sound for n, so
	 * numberSounds[correctIndex] matches the shown answer.
	 */
	private int[] numberSounds = { R.raw.ten, R.raw.one, R.raw.two, R.raw.three,
			R.raw.four, R.raw.five, R.raw.six, R.raw.seven, R.raw.eight,
			R.raw.nine };

	/**
	 * Walks 0, 1, 2 through SoundManager.encourageSounds and wraps before reaching 3; it starts at
	 * 0 in each new instance.
	 */
	private int wrongSoundIndex = 0;

	private ImageView option1Bg, option2Bg, option3Bg, option4Bg;

	private ImageView num1View, num2View, num3View, num4View, missingView;

	private Animation wobbleAnimation1, wobbleAnimation2;

	private int[] numberImages = { R.drawable.selectgame_no_10,
			R.drawable.selectgame_no_1, R.drawable.selectgame_no_2,
			R.drawable.selectgame_no_3, R.drawable.selectgame_no_4,
			R.drawable.selectgame_no_5, R.drawable.selectgame_no_6,
			R.drawable.selectgame_no_7, R.drawable.selectgame_no_8,
			R.drawable.selectgame_no_9 };

	private int[] animalBackgrounds = { R.drawable.selectgame_hath_bg,
			R.drawable.selectgame_monkey_bg, R.drawable.selectgame_cat_bg,
			R.drawable.selectgame_pig_bg };

	private int[] buttonColors = { R.drawable.selectgamebutton_navy_blue,
			R.drawable.selectgamebutton_dark_purple,
			R.drawable.selectgamebutton_green_blue,
			R.drawable.selectgamebutton_grey,
			R.drawable.selectgamebutton_dark_voilet,
			R.drawable.selectgamebutton_dark_blue,
			R.drawable.selectgamebutton_dark_green,
			R.drawable.selectgamebutton_orange_brown, };

	String animalKey = "animalcounter";
	/**
	 * Preference key under which the button colour counter is stored.
	 */
	String counterKey = "counter_button";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_select_number);

		wobbleAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.wobble1);
		wobbleAnimation1.setAnimationListener(this);

		wobbleAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.wobble2);
		wobbleAnimation2.setAnimationListener(this);

		
		backgroundIds = new int[] { R.drawable.bg_bandar_3,
				R.drawable.bg_bandar_4, R.drawable.bg_billi_3,
				R.drawable.bg_billi_5, R.drawable.bg_hathi_penguin_3,
				R.drawable.bg_hathi_penguin_4 };
		LinearLayout myLayout = (LinearLayout) findViewById(R.id.linearLayoutSelectGame);
		int lowLimit = 0;
		int highLimit = 6;
		// nextInt(6) gives 0 to 5, one slot for each entry of backgroundIds.
		int randomBg = new Random().nextInt(highLimit - lowLimit) + lowLimit;
		myLayout.setBackgroundResource(backgroundIds[randomBg]);

		
		try {
			
			
			// Fills the static preference handles on GameCountNumbers, which the colour counter
			// below reads and writes through.
			GameCountNumbers.prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			GameCountNumbers.prefsEditor = GameCountNumbers.prefs.edit();

			missingView = (ImageView) findViewById(R.id.nummissing);
			num1View = (ImageView) findViewById(R.id.num1);
			num2View = (ImageView) findViewById(R.id.num2);
			num3View = (ImageView) findViewById(R.id.num3);
			num4View = (ImageView) findViewById(R.id.num4);

			// Four distinct indexes from 0 to 9, since numberImages has ten entries.
			Set<Integer> randomSet = randomDistinctSet(4,
					numberImages.length - 1);

			int i = 0;
			int[] myNumbers = new int[4];
			for (Iterator<Integer> j = randomSet.iterator(); j.hasNext(); ) {
				myNumbers[i] = j.next(); 
				
				i++;
			}

			Random rand = new Random();
			// The answer is one of the four shown; e.g. myNumbers {1, 4, 6, 9} and nextInt(4) = 2
			// make 6 correct, so only the button showing index 6 earns praise.
			correctIndex = myNumbers[rand.nextInt(myNumbers.length)];
			firstIndex = myNumbers[0];
			secondIndex = myNumbers[1];
			thirdIndex = myNumbers[2];
			fourthIndex = myNumbers[3];

			answerIndex = correctIndex;

			num1View.setImageResource(numberImages[firstIndex]);
			num2View.setImageResource(numberImages[secondIndex]);
			num3View.setImageResource(numberImages[thirdIndex]);
			num4View.setImageResource(numberImages[fourthIndex]);

			num1View.setOnTouchListener(this);
			num2View.setOnTouchListener(this);
			num3View.setOnTouchListener(this);
			num4View.setOnTouchListener(this);

			option1Bg = (ImageView) findViewById(R.id.select_option_1_bg);
			option2Bg = (ImageView) findViewById(R.id.select_option_2_bg);
			option3Bg = (ImageView) findViewById(R.id.select_option_3_bg);
			option4Bg = (ImageView) findViewById(R.id.select_option_4_bg);

			savedCount = GameCountNumbers.prefs.getInt(counterKey, 0);

			// Advances the stored counter by one and takes four consecutive colours from there,
			// wrapping past the end of buttonColors.
			optionColors = computeRotatingIndices(4, buttonColors.length,
					GameCountNumbers.prefsEditor, savedCount, counterKey);

			firstOptionColor = optionColors[0];
			secondOptionColor = optionColors[1];
			thirdOptionColor = optionColors[2];
			fourthOptionColor = optionColors[3];

			option1Bg.setImageResource(buttonColors[firstOptionColor]);
			option2Bg.setImageResource(buttonColors[secondOptionColor]);
			option3Bg.setImageResource(buttonColors[thirdOptionColor]);
			option4Bg.setImageResource(buttonColors[fourthOptionColor]);

			// Only on API 19 (KITKAT) are the number and option views switched to software
			// rendering.
			if (Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
				num1View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				num2View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				num3View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				num4View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				
				option1Bg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option2Bg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option3Bg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option4Bg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			

			// Options 1 and 4 use wobbleAnimation1 and options 2 and 3 use wobbleAnimation2; every
			// wrong touch repeats the same pairing.
			num1View.startAnimation(wobbleAnimation1);
			option1Bg.startAnimation(wobbleAnimation1);
			num2View.startAnimation(wobbleAnimation2);
			option2Bg.startAnimation(wobbleAnimation2);
			num3View.startAnimation(wobbleAnimation2);
			option3Bg.startAnimation(wobbleAnimation2);
			num4View.startAnimation(wobbleAnimation1);
			option4Bg.startAnimation(wobbleAnimation1);

			questionPlayer = MediaPlayer.create(this, numberSounds[correctIndex]);

			// If SoundManager.soundEnabled is set, SoundManager speaks the number; otherwise the
			// local questionPlayer does, so exactly one of them plays.
			if (SoundManager.soundEnabled) {
				SoundManager.playNumberForSelect(correctIndex, this);

			}

			if(!SoundManager.soundEnabled){
				questionPlayer.start();
			}
			
			setupAds();

			
		} catch (Exception e) {

		}

	}

	
	private void setupAds() {
		// Create the adView
		adHelper = new AdHelper();
		adView = (AdView) findViewById(R.id.ad);
		adView.setAdListener(new AdHelper(this, adView));
		adHelper.loadAd(adView);
	}

	
	/**
	 * Stores savedCount + 1, or 0 once that would reach arrayLength, commits it, and returns
	 * numIndices consecutive indexes from there, wrapping past arrayLength. With arrayLength 8,
	 * savedCount 6 stores 7 and returns {7, 0, 1, 2}, while savedCount 7 stores 0 and returns {0,
	 * 1, 2, 3}.
	 */
	public int[] computeRotatingIndices(int numIndices, int arrayLength,
			SharedPreferences.Editor edit, int savedCount, String savedCountTag) {

		int[] integers = new int[numIndices];

		if ((savedCount + 1) < arrayLength) {
			int currentCount = savedCount + 1;
			edit.putInt(savedCountTag, currentCount);
			// commit writes synchronously, so a later read of the key sees the advanced counter.
			edit.commit();
			integers[0] = currentCount;
		} else {

			edit.putInt(savedCountTag, 0);
			edit.commit();
			integers[0] = 0;

		}

		int temp = integers[0];

		for (int j = 0; j < integers.length; j++) {

			if (temp < arrayLength) {

				integers[j] = temp;
				temp++;

			} else {
				// Past the end, temp - arrayLength restarts the run at 0 and temp follows it; e.g.
				// temp 8 with arrayLength 8 gives 0, then 1 next time.
				integers[j] =  temp - arrayLength;
				temp = integers[j] + 1;

			}

		}

		return integers;

	}

	// Returns a set of non-repeating specified number of random integers
	public Set<Integer> randomDistinctSet(int size, final int range) {
		// Keeps drawing from 0 to range inclusive until size distinct values are held; the set
		// drops duplicates, and a size above range + 1 would never finish.
		final Random random = new Random();
		final Set<Integer> all = new HashSet<Integer>();
		while (all.size() < size) {
			all.add(random.nextInt(range + 1));
		}
		return all;

	}

	@Override
	public void onAnimationEnd(Animation arg0) {

		// Both wobble animations report here, so the end of either clears all eight views,
		// including any animation still running.
		num1View.clearAnimation();
		option1Bg.clearAnimation();
		num2View.clearAnimation();
		option2Bg.clearAnimation();
		num3View.clearAnimation();
		option3Bg.clearAnimation();
		num4View.clearAnimation();
		option4Bg.clearAnimation();

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_one_drag, menu);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean returnState;

		// onChoiceSelected runs on ACTION_DOWN only, so one tap triggers the choice sound once.
		switch (v.getId()) {

		case R.id.num1:
			if (event.getAction() == MotionEvent.ACTION_DOWN) onChoiceSelected(firstIndex);
			// handleTouchFeedback runs for every action, but only ACTION_DOWN and ACTION_UP change
			// the button.
			returnState = handleTouchFeedback(firstIndex, option1Bg, event);
			break;
		case R.id.num2:
			if (event.getAction() == MotionEvent.ACTION_DOWN) onChoiceSelected(secondIndex);
			returnState = handleTouchFeedback(secondIndex, option2Bg, event);
			break;
		case R.id.num3:
			if (event.getAction() == MotionEvent.ACTION_DOWN) onChoiceSelected(thirdIndex);
			returnState = handleTouchFeedback(thirdIndex, option3Bg, event);
			break;
		case R.id.num4:
			if (event.getAction() == MotionEvent.ACTION_DOWN) onChoiceSelected(fourthIndex);
			returnState = handleTouchFeedback(fourthIndex, option4Bg, event);
			break;

		// Touches on any other view are reported as consumed.
		default:
			returnState = true;

		}

		return returnState;
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

			// Resets the shared SoundManager state, so the next game speaks its first number and
			// praise restarts at the first sound.
			SoundManager.soundEnabled = true;
			SoundManager.playCount = 0;
			
		if(SoundManager.effectPlayer!=null){
			if (SoundManager.effectPlayer.isPlaying()) {
				SoundManager.effectPlayer.stop();
			}
		
		}	
			super.finish();
		}

	
	 
	  void scheduleNextRound(){
		  // Clears the flag so that any later onCreate speaks through questionPlayer rather than
		  // SoundManager, then runs StartSelectNumber with this activity after 1000 ms.
		  SoundManager.soundEnabled=false;
		  new Handler().postDelayed(new StartSelectNumber(this), 1000);

	  }


	void onChoiceSelected(final int optionPressed) {

		// optionPressed is the number index of the touched button, compared with the answer's
		// index.
		if (optionPressed == correctIndex) {

			if(clickPlayer!=null){
				clickPlayer.reset();
				clickPlayer.release();
				clickPlayer=null;
				
			}
			
			// playCount is shared with the drag game and walks 0, 1, 2 through praiseSounds.
			if(SoundManager.playCount==3){
				SoundManager.playCount = 0;
			}
			
			clickPlayer=MediaPlayer.create(this,SoundManager.praiseSounds[SoundManager.playCount]);
			clickPlayer.start();

			// Silences the spoken question so it does not overlap the praise.
			questionPlayer.stop();

			// Disabled views no longer pass touches to onTouch, so taps after the right answer are
			// ignored.
			num1View.setEnabled(false);
			num2View.setEnabled(false);
			num3View.setEnabled(false);
			num4View.setEnabled(false);
			option1Bg.setEnabled(false);
			option2Bg.setEnabled(false);
			option3Bg.setEnabled(false);
			option4Bg.setEnabled(false);

			SoundManager.playCount++;
			

			// When the praise finishes, SelectNumberCompletion is called with this activity.
			clickPlayer.setOnCompletionListener(new SelectNumberCompletion(this));

		} else {

			if(clickPlayer!=null){
				clickPlayer.reset();
				clickPlayer.release();
				clickPlayer=null;
				
			}
			
			
			if(wrongSoundIndex==3){
				wrongSoundIndex=0;
			}
			
			clickPlayer=MediaPlayer.create(this,SoundManager.encourageSounds[wrongSoundIndex]);
			clickPlayer.start();
			// When an encouragement sound finishes, SelectPromptCompletion is called with this
			// activity.
			clickPlayer.setOnCompletionListener(new SelectPromptCompletion(this));
			
			wrongSoundIndex++;
		}
	
	}

	boolean handleTouchFeedback(final int numberIndex, ImageView imgView,
			MotionEvent event) {
		boolean retValue = true; // tells onTouch the event it handled

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// ACTION_DOWN and ACTION_UP apply the same images; a wrong pick also restarts the
			// wobble on all four options.
			if (numberIndex == correctIndex) {
				imgView.setImageResource(R.drawable.selectgamebutton_right_2);
			} else {
				imgView.setImageResource(R.drawable.selectgamebutton_wrong_2);

				num1View.startAnimation(wobbleAnimation1);
				option1Bg.startAnimation(wobbleAnimation1);
				num2View.startAnimation(wobbleAnimation2);
				option2Bg.startAnimation(wobbleAnimation2);
				num3View.startAnimation(wobbleAnimation2);
				option3Bg.startAnimation(wobbleAnimation2);
				num4View.startAnimation(wobbleAnimation1);
				option4Bg.startAnimation(wobbleAnimation1);

			}

			// Requests a redraw of the changed button.
			imgView.invalidate();

			break;
		case MotionEvent.ACTION_UP:

			if (numberIndex == correctIndex) {
				imgView.setImageResource(rightDrawable);
			} else {
				imgView.setImageResource(wrongDrawable);

				num1View.startAnimation(wobbleAnimation1);
				option1Bg.startAnimation(wobbleAnimation1);
				num2View.startAnimation(wobbleAnimation2);
				option2Bg.startAnimation(wobbleAnimation2);
				num3View.startAnimation(wobbleAnimation2);
				option3Bg.startAnimation(wobbleAnimation2);
				num4View.startAnimation(wobbleAnimation1);
				option4Bg.startAnimation(wobbleAnimation1);

			}

			imgView.invalidate();

			break;
		}

		return retValue;
	}
	
	

	 
	 
	 
	 
		@Override
		public void onDestroy() {
			// The null check covers an onCreate that threw before setupAds assigned adView.
			if (adView != null) {
				adView.removeAllViews();
				adView.destroy();
			}
			super.onDestroy();
		}
		
		
		@Override
		public void onPause(){
			  // Pauses the ad before the activity itself pauses.
			  adView.pause();
			  super.onPause();
			  
		}
		  
		@Override
		public void onResume(){
	
			super.onResume();
			
			
			// The ad view is made visible only when AdHelper reports a network; resume runs either
			// way.
			if (adHelper.isNetworkAvailable(getApplicationContext())) 
			{
				adView.setVisibility(View.VISIBLE);
			}
			adView.resume();
		
			
			
		}

	
}
