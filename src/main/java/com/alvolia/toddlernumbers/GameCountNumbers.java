/*
 * Runs one round of a counting quiz: a picture of animals is shown with three number buttons, and
 * the child taps the number that matches it. onCreate draws three distinct numbers from 0 to 9 (0
 * shows as ten), leaving out the previous round's answer stored in preferences under "number1". It
 * picks one of them as the answer, saves it, and colours the buttons from a rotating "counter"
 * preference. Each press goes through onTouch, which plays a praise or encouragement clip in
 * playChoiceSound and repaints the button background in handleOptionTouch. A correct press locks
 * the buttons, and when its praise clip completes goToNextLevel schedules the next round one
 * second later.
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class GameCountNumbers extends Activity implements View.OnTouchListener, Animation.AnimationListener {
	/**
	 * Index 0 holds the ten image, so indices 1 to 9 show their own number. animalImages must stay
	 * aligned with this array, because correctNumber indexes both and is also passed to
	 * SoundManager.playNumberForCount.
	 */
	static int[] numberImages = new int[] {
		R.drawable.countgame_no_10,
		R.drawable.countgame_no_1,
		R.drawable.countgame_no_2,
		R.drawable.countgame_no_3,
		R.drawable.countgame_no_4,
		R.drawable.countgame_no_5,
		R.drawable.countgame_no_6,
		R.drawable.countgame_no_7,
		R.drawable.countgame_no_8,
		R.drawable.countgame_no_9 };

	/**
	 * Entry i is shown in animalsView when i is the answer.
	 */
	static int[] animalImages = new int[] {
		R.drawable.countgame_10cat,
		R.drawable.countgame_1elephant_1,
		R.drawable.countgame_2penguin,
		R.drawable.countgame_3monkey_1,
		R.drawable.countgame_4cat,
		R.drawable.countgame_5pig_3,
		R.drawable.countgame_6monkey_1,
		R.drawable.countgame_7elephant_1,
		R.drawable.countgame_8pig_2,
		R.drawable.countgame_9penguin };

	/**
	 * Background colours for the three option buttons. pickButtonIndices chooses three consecutive
	 * entries, wrapping past the end, so the array's length sets how long the colour rotation
	 * takes to repeat.
	 */
	static int[] buttonImages =  new int[] {
		R.drawable.countgamebutton_navyblue,
		R.drawable.countgamebutton_darkvoilet,
		R.drawable.countgamebutton_greenblue,
		R.drawable.countgamebutton_grey,
		R.drawable.countgamebutton_darkpurple,
		R.drawable.countgamebutton_darkgreen,
		R.drawable.countgamebutton_darkblue,
		R.drawable.countgamebutton_orangebrown };
	/**
	 * Filled in onCreate, where one entry is picked at random as the screen background.
	 */
	int[] backgrounds;
	AdView adView;
	AdHelper adHelper;
	private int randomIndex;
	private ImageView missingView;
	private ImageView animalsView;
	private ImageView option1View;
	private ImageView option1BgView;
	private ImageView option2View;
	private ImageView option2BgView;
	private ImageView option3View;
	private ImageView option3BgView;
	private int correctNumber;
	private int option1Number;
	private int option2Number;
	private int option3Number;
	private int button1Index;
	private int button2Index;
	private int button3Index;
	private Animation wobbleAnim;
	private Animation wobbleAnim2;
	private int counter;
	/**
	 * Static, so it is shared by every instance of this screen; the next round's playChoiceSound
	 * can still find and release a clip left over from the previous round.
	 */
	static MediaPlayer currentPlayer;
	/**
	 * Both keys kept here, "number1" and "counter", persist between rounds so that consecutive
	 * rounds differ in answer and in button colours.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;
	/**
	 * Picks the encouragement clip. playChoiceSound wraps it back to 0 at 3 before using it, and
	 * increments it after every tap sound.
	 */
	private int clickCount = 0;
	/**
	 * Set when the first praise clip completes, so goToNextLevel runs at most once per instance.
	 */
	boolean finished = false;

	private int rightButtonRes = R.drawable.countgamebutton_right_2;
	private int wrongButtonRes = R.drawable.countgamebutton_wrong_2;
	private int[] buttonIndices = new int[3];
	/**
	 * Holds the previous round's answer, read from "number1" before pickUniqueNumbers runs; any
	 * draw containing it is rejected.
	 */
	private int[] lastNumber = new int[1];
	/**
	 * The three displayed numbers in button order. They are filled in the HashSet's iteration
	 * order, and the answer's position is chosen separately at random.
	 */
	private int[] choices = new int[3];
	
	// onCreate()
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_count_numbers);
		
		backgrounds = new int[] { R.drawable.bg_31, R.drawable.bg_32, R.drawable.bg_33, R.drawable.bg_34 };
		LinearLayout numberScoreLayout = (LinearLayout)findViewById(R.id.linearLayoutCountObjectGame);
		Random rand = new Random();

		int  n = rand.nextInt(backgrounds.length);
		numberScoreLayout.setBackgroundResource(backgrounds[n]);

		wobbleAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wobble3);
		// The activity listens to both wobbles, and onAnimationEnd clears every option animation
		// when either one ends.
		wobbleAnim.setAnimationListener(this);
		wobbleAnim2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wobble4);
		wobbleAnim2.setAnimationListener(this);

		// Any exception while building the round is swallowed, so the steps after it, including
		// setupAds, are simply skipped.
		try {

			// Find our widgets
			missingView = (ImageView)findViewById(R.id.nummissing);
			animalsView = (ImageView)findViewById(R.id.count_animals);
			option1View = (ImageView)findViewById(R.id.count_option_1);
			option2View = (ImageView)findViewById(R.id.count_option_2);
			option3View = (ImageView)findViewById(R.id.count_option_3);

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefsEditor = prefs.edit();
			// Defaults to 0 on the first run, which keeps ten (index 0) out of the very first
			// round.
			lastNumber[0] = prefs.getInt("number1", 0);
			int k = 0;
			// Draws indices 0 to 9. The loop relies on the set holding exactly three values,
			// matching the length of choices.
			for(int i: pickUniqueNumbers(3, numberImages.length - 1))
			{
				choices[k] = i;
				k++;
			}

			Random rand2 = new Random();
			// The answer is one of the three drawn numbers at a random button position. For
			// example, choices {2, 5, 8} with randomIndex 1 make 5 the answer, on option 2.
			randomIndex = rand2.nextInt(choices.length);
			correctNumber = choices[randomIndex];
			option1Number = choices[0];
			option2Number = choices[1];
			option3Number = choices[2];
			// Saved before the round is played, so the next onCreate excludes it even if this
			// round is left unfinished.
			prefsEditor.putInt("number1", correctNumber);
			prefsEditor.commit();
			option1View.setImageResource(numberImages[option1Number]);
			option2View.setImageResource(numberImages[option2Number]);
			option3View.setImageResource(numberImages[option3Number]);
			animalsView.setImageResource(animalImages[correctNumber]);
			option1View.setOnTouchListener(this);
			option2View.setOnTouchListener(this);
			option3View.setOnTouchListener(this);
			animalsView.setOnTouchListener(this);

			option1BgView = (ImageView)findViewById(R.id.count_option_1_bg);
			option2BgView = (ImageView)findViewById(R.id.count_option_2_bg);
			option3BgView = (ImageView)findViewById(R.id.count_option_3_bg);

			counter = prefs.getInt("counter", 0);
			// pickButtonIndices advances and saves "counter" itself, so each new round shifts the
			// colour set by one.
			buttonIndices = pickButtonIndices(3, buttonImages.length, prefs, prefsEditor, counter);
			button1Index = buttonIndices[0];
			button2Index = buttonIndices[1];
			button3Index = buttonIndices[2];
			option1BgView.setImageResource(buttonImages[button1Index]);
			option2BgView.setImageResource(buttonImages[button2Index]);
			option3BgView.setImageResource(buttonImages[button3Index]);

			// Options 1 and 3 share wobbleAnim, while option 2 uses wobbleAnim2.
			option1View.startAnimation(wobbleAnim);
			option1BgView.startAnimation(wobbleAnim);

			option2View.startAnimation(wobbleAnim2);
			option2BgView.startAnimation(wobbleAnim2);

			option3View.startAnimation(wobbleAnim);
			option3BgView.startAnimation(wobbleAnim);

			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				option1View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option2View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option3View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			option1BgView.startAnimation(wobbleAnim);
			option2BgView.startAnimation(wobbleAnim2);
			option3BgView.startAnimation(wobbleAnim);

			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				option1BgView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option2BgView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				option3BgView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			// The number is announced only while SoundManager.soundEnabled is set. goToNextLevel
			// clears this flag and onBackPressed sets it again.
			if (SoundManager.soundEnabled) {
				SoundManager.playNumberForCount(correctNumber, this);
			}

			setupAds();
		} catch (Exception ex) {

		}
		
	}

	private void setupAds() {
		adHelper = new AdHelper();
		adView = (AdView) this.findViewById(R.id.ad);
		adView.setAdListener(new AdHelper(this, adView));
		adHelper.loadAd(adView);
	}

	/**
	 * Advances the saved counter by one, wrapping to 0 when counter+1 reaches max, and commits it.
	 * It then fills count consecutive indices starting there, wrapping past max. With max 8, a
	 * saved counter of 6 becomes 7 and gives [7, 0, 1]; a saved counter of 7 wraps to 0 and gives
	 * [0, 1, 2]. The counter parameter shadows the field, so the field keeps the value read before
	 * the call.
	 */
	public int[] pickButtonIndices(int count, int max, SharedPreferences prefs, SharedPreferences.Editor prefsEditor, int counter) {
		int[] buttonIndices = new int[count];
		if(counter+1<max) {
			counter=counter+1;
			prefsEditor.putInt("counter", counter);
			prefsEditor.commit();
			buttonIndices[0]= counter;
		} else {
			counter=0;
			prefsEditor.putInt("counter", counter);
			prefsEditor.commit();
			buttonIndices[0]= counter;
		}
		int k=buttonIndices[0];
		for(int i=0;i<count;i++) {
			if(k<max) {
				buttonIndices[i]= k;
				k++;
			} else {
				buttonIndices[i] = k-max;
				k=buttonIndices[i]+1;
			}
		}
		return buttonIndices;
	}

	/**
	 * Draws count distinct values from 0 to max into a fresh set, and redraws the whole set
	 * whenever any member equals lastNumber[0]. Because one of the max+1 values is excluded, count
	 * must be at most max or the loop never ends. For example, with max 9 and a last answer of 4,
	 * a draw of {1, 4, 7} is discarded and drawing starts over.
	 */
	public Set<Integer> pickUniqueNumbers(int count, int max)
	{
		Set<Integer> uniqueNumbers;
		Boolean sameExists;
		do {
			Random rand = new Random();
			sameExists = false;
			uniqueNumbers = new HashSet<Integer>();

			while(uniqueNumbers.size() < count) {
				uniqueNumbers.add(rand.nextInt(max+1));
			}

			for(Integer i : uniqueNumbers) {
				// Arrays.asList on the boxed int makes a one-element list, so contains is an
				// equality test against the last answer.
				sameExists = Arrays.asList(lastNumber[0]).contains(i);
				if(sameExists) {
					break;
				}
			}
		} while(sameExists);
		return uniqueNumbers;
	}

	//Defines the options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_one_drag, menu);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touches on animalsView fall through with no action. playChoiceSound runs on ACTION_DOWN
		// only, so one tap plays one clip.
		switch (v.getId()) {
		case R.id.count_option_1:
			if (event.getAction() == MotionEvent.ACTION_DOWN) playChoiceSound(option1Number);
			handleOptionTouch(option1Number, option1BgView, event);
			break;
		case R.id.count_option_2:
			if (event.getAction() == MotionEvent.ACTION_DOWN) playChoiceSound(option2Number);
			handleOptionTouch(option2Number, option2BgView, event);
			break;
		case R.id.count_option_3:
			if (event.getAction() == MotionEvent.ACTION_DOWN) playChoiceSound(option3Number);
			handleOptionTouch(option3Number, option3BgView, event);
			break;
		}
		// Returning true consumes every touch on the views this listener is attached to,
		// animalsView included.
		return true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs whichever wobble ended and clears the animations on all six option views together.
		option1View.clearAnimation();
		option1BgView.clearAnimation();

		option2View.clearAnimation();
		option2BgView.clearAnimation();

		option3View.clearAnimation();
		option3BgView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Turns sound back on so the number can be announced again, and restarts the praise cycle
		// from its first clip.
		SoundManager.soundEnabled = true;
		SoundManager.playCount = 0;
		if(SoundManager.effectPlayer != null && SoundManager.effectPlayer.isPlaying()) {
			SoundManager.effectPlayer.stop();
		}
		// A released praise clip never completes, so it starts no next level after the screen is
		// left.
		if(currentPlayer != null) {
			currentPlayer.release();
			currentPlayer = null;
		}
		super.finish();
	}
	
	/**
	 * Turns off the number announcement flag and posts StartCountNumbers on a Handler after 1000
	 * ms, so the praise clip's completion hands off to the next round.
	 * overridePendingTransition(0, 0) requests no transition animation.
	 */
	void goToNextLevel() {
		
		SoundManager.soundEnabled = false;
		overridePendingTransition(0, 0);
		Handler nextPage = new Handler();
		nextPage.postDelayed(new StartCountNumbers(this), 1000);
	}

	/**
	 * The argument is a number index compared with correctNumber. Any clip still held is reset and
	 * released first, so only one plays at a time. A correct choice plays praiseSounds[playCount]
	 * and disables all option views, whose touch listeners then stop receiving presses. A wrong
	 * choice plays encourageSounds[clickCount] instead; four wrong presses play encouragement
	 * clips 0, 1, 2 and 0.
	 */
	void playChoiceSound(int resourceId) {
		if(resourceId == correctNumber) {
			if(currentPlayer != null) {
				currentPlayer.reset();
				currentPlayer.release();
				currentPlayer = null;
			}
			
			if(SoundManager.playCount == 3) {
				SoundManager.playCount = 0;
			}
			
			// playCount wraps at 3, so praiseSounds needs at least three entries.
			currentPlayer = MediaPlayer.create(this, SoundManager.praiseSounds[SoundManager.playCount]);
			currentPlayer.start();
			
			option1View.setEnabled(false);
			option2View.setEnabled(false);
			option3View.setEnabled(false);
			option1BgView.setEnabled(false);
			option2BgView.setEnabled(false);
			option3BgView.setEnabled(false);
			SoundManager.playCount += 1;
		    currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// A later completion returns at once, so only the first one schedules the next
					// level.
					if(finished) {
						return;
					}
					else {
						goToNextLevel();
						finished = true;
					}
					
				}
			});
			
		} else {

			if(currentPlayer != null) {
				currentPlayer.reset();
				currentPlayer.release();
				currentPlayer = null;
			}
			
			if(clickCount == 3) {
				clickCount = 0;
			}

			currentPlayer = MediaPlayer.create(this, SoundManager.encourageSounds[clickCount]);
			currentPlayer.start();
			
			currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					//Do nothing
				}
			});
		}
		
		// Incremented after both branches, so a correct press also advances the encouragement
		// cycle.
		clickCount += 1;
	}

	/**
	 * Paints the touched button's background with the right or wrong image on both press and
	 * release, and the image stays afterwards. A wrong choice also restarts the wobble on all
	 * three buttons. Other actions, such as ACTION_MOVE, change nothing, and the method always
	 * returns true.
	 */
	boolean handleOptionTouch(int optionNumber, ImageView bgView, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if(optionNumber == correctNumber) {
				bgView.setImageResource(R.drawable.countgamebutton_right_2);
			} else {
				bgView.setImageResource(R.drawable.countgamebutton_wrong_2);
				option1View.startAnimation(wobbleAnim);
				option1BgView.startAnimation(wobbleAnim);

				option2View.startAnimation(wobbleAnim2);
				option2BgView.startAnimation(wobbleAnim2);

				option3View.startAnimation(wobbleAnim);
				option3BgView.startAnimation(wobbleAnim);
			}
			bgView.invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			if(optionNumber == correctNumber) {
				bgView.setImageResource(rightButtonRes);

			} else {
				bgView.setImageResource(wrongButtonRes);
				option1View.startAnimation(wobbleAnim);
				option1BgView.startAnimation(wobbleAnim);

				option2View.startAnimation(wobbleAnim2);
				option2BgView.startAnimation(wobbleAnim2);

				option3View.startAnimation(wobbleAnim);
				option3BgView.startAnimation(wobbleAnim);
			}
			bgView.invalidate();
			
			break;
		}

		default:
			break;
		}
		return true;
	}

	@Override
	public void onDestroy() {
	    System.out.println("On destroy");
			
		// adView is still null if onCreate failed before setupAds, hence the check.
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
	    super.onDestroy();
	}
	
	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad view is made visible only when a network is found; otherwise it keeps its
		// layout's visibility.
		if(adHelper.isNetworkAvailable(getApplicationContext())) {
		adView.setVisibility(View.VISIBLE);
		}
		adView.resume();
	}
}
