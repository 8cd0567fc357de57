/*
 * Runs one round of a drag-to-match number game: onCreate picks three distinct indexes into the
 * parallel image arrays, shows each as a frame, and offers one of them as a loose number to drag.
 * Touching the number starts a platform drag whose clip text is the number's tag. Each frame's own
 * DragListener compares that tag with the frame's tag when the drag enters and when it drops. A
 * matching drop swaps in the solved image and plays a praise sound, and the end of the drag then
 * posts the next round one second later via StartOneDrag. The static players and the SoundManager
 * flags outlive the activity and are shared across rounds.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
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

public class GameOneDrag extends Activity implements View.OnDragListener, View.OnTouchListener, Animation.AnimationListener {

	/**
	 * Static, so a praise player left by an earlier instance is still reachable and is reset and
	 * released before each new praise sound.
	 */
	static MediaPlayer successPlayer;
	
	/**
	 * Static like successPlayer; onCreate releases any leftover instance, and each wrong entry
	 * replaces it with a fresh player.
	 */
	static MediaPlayer wrongPlayer;

	AdView adView;

	AdHelper adHelper;
	

	boolean isReady=false;

	int[] backgroundIds;

	/**
	 * correctImages, frameImages and numberImages are parallel: index 0 holds the _10 drawable and
	 * index n the _n drawable for 1 to 9, so one index picks the matching frame, solved frame and
	 * loose number.
	 */
	private static int[] correctImages = {
			R.drawable.drag_game_correct_10, R.drawable.drag_game_correct_1,
			R.drawable.drag_game_correct_2, R.drawable.drag_game_correct_3,
			R.drawable.drag_game_correct_4, R.drawable.drag_game_correct_5,
			R.drawable.drag_game_correct_6, R.drawable.drag_game_correct_7,
			R.drawable.drag_game_correct_8, R.drawable.drag_game_correct_9 };

	private static int[] frameImages = { R.drawable.drag_game_frame_10,
			R.drawable.drag_game_frame_1, R.drawable.drag_game_frame_2,
			R.drawable.drag_game_frame_3, R.drawable.drag_game_frame_4,
			R.drawable.drag_game_frame_5, R.drawable.drag_game_frame_6,
			R.drawable.drag_game_frame_7, R.drawable.drag_game_frame_8,
			R.drawable.drag_game_frame_9 };

	private static int[] animalImages = { R.drawable.drag_game_monkey_4,
			R.drawable.drag_game_hathi_4, R.drawable.drag_game_penguin_4 };

	private static int[] numberImages = { R.drawable.drag_game_10,
			R.drawable.drag_game_1, R.drawable.drag_game_2,
			R.drawable.drag_game_3, R.drawable.drag_game_4,
			R.drawable.drag_game_5, R.drawable.drag_game_6,
			R.drawable.drag_game_7, R.drawable.drag_game_8,
			R.drawable.drag_game_9 };

	private ImageView num1View, missingView, num2View, matchView, animalView;

	private AnimationDrawable frameAnimation;

	private Animation dragAnimation1, dragAnimation2, incorrectAnimation,
			bounceAnimation;

	private String missingTag, firstTag, secondTag, thirdTag;

	/**
	 * The index the child must place; DragListener compares each frame's tag against it. onCreate
	 * sets it from a local of the same name, so from that point the field and the local agree.
	 */
	private int missingIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_one_drag);
		backgroundIds = new int[] { R.drawable.bg_32, R.drawable.bg_33,
				R.drawable.bg_34, };
		LinearLayout myLayout = (LinearLayout) findViewById(R.id.linearLayoutDragGameOne);
		int lowLimit = 0;
		int highLimit = 3;
		// nextInt(3) + 0 yields 0, 1 or 2, one slot for each entry of backgroundIds.
		int randomBg = new Random().nextInt(highLimit - lowLimit) + lowLimit;
		myLayout.setBackgroundResource(backgroundIds[randomBg]);

		dragAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_draggame_1);
		// All four animations report to this activity, whose listener methods are empty, so
		// nothing is chained off their starts or ends.
		dragAnimation1.setAnimationListener(this);
		dragAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_draggame_2);
		dragAnimation2.setAnimationListener(this);
		incorrectAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_frame_incorrect);
		incorrectAnimation.setAnimationListener(this);
		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce_1);
		bounceAnimation.setAnimationListener(this);

		try {
			missingView = (ImageView) findViewById(R.id.nummissing);
			num1View = (ImageView) findViewById(R.id.num1);
			num2View = (ImageView) findViewById(R.id.num2);
			matchView = (ImageView) findViewById(R.id.matchnum);
			
			// Only on API 19 (KITKAT) are the four number views switched to software rendering;
			// other levels keep their default layer.
			if (Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
				num1View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				num2View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				matchView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				missingView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			animalView = (ImageView) findViewById(R.id.animal_image3);

			// set the animation to the ImageView
			animalView.setBackgroundResource(R.drawable.frame_anim1);
			// The frame animation is kept here and only started once the window has focus, in
			// onWindowFocusChanged.
			frameAnimation = (AnimationDrawable) animalView.getBackground();

			// Three distinct values from 0 to 9, since range is frameImages.length - 1 = 9 and
			// randomDistinctSet draws from 0 to range inclusive.
			Set<Integer> randomSet3 = randomDistinctSet(3,
					frameImages.length - 1);

			int j = 0;
			int[] threeNumbers = new int[3];
			// Copies the set into an array in the HashSet's iteration order; j ends at 3.
			for (Iterator<Integer> i = randomSet3.iterator(); i.hasNext(); ) {
				
				threeNumbers[j] = i.next(); 
				j++;
			}
			
			Random rand = new Random();
			// The missing number is one of the three shown, chosen uniformly; e.g. threeNumbers
			// {2, 5, 7} and nextInt(3) = 1 make 5 the number to drag, so only the frame tagged "5"
			// accepts it.
			int missingIndex = threeNumbers[rand.nextInt(threeNumbers.length)];
			int firstIndex = threeNumbers[0];
			int secondIndex = threeNumbers[1];
			int thirdIndex = threeNumbers[2];

			this.missingIndex = missingIndex;

			num1View.setImageResource(frameImages[firstIndex]);
			num2View.setImageResource(frameImages[secondIndex]);
			matchView.setImageResource(frameImages[thirdIndex]);
			// The frames show frameImages, while the loose number shows numberImages at the
			// missing index.
			missingView.setImageResource(numberImages[missingIndex]);
			missingView.setOnTouchListener(new TouchListener());


			// Tags are the indexes as decimal strings; the drag clip carries the missing view's
			// tag, and DragListener parses both back to int to compare them.
			firstTag = Integer.toString(firstIndex);
			secondTag = Integer.toString(secondIndex);
			thirdTag = Integer.toString(thirdIndex);
			missingTag = Integer.toString(missingIndex);
			num1View.setTag(firstTag);
			num2View.setTag(secondTag);
			matchView.setTag(thirdTag);
			missingView.setTag(missingTag);



			// Each frame gets its own DragListener, so each dragInside flag tracks only its own
			// frame.
			num1View.setOnDragListener(new DragListener());
			num2View.setOnDragListener(new DragListener());
			matchView.setOnDragListener(new DragListener());

			
				// The spoken number plays only while SoundManager.soundEnabled is true, and the
				// flag is cleared right after. Later rounds stay silent here until onBackPressed
				// sets it true again.
				if (SoundManager.soundEnabled) 
				{
				SoundManager.playNumberForDrag(missingIndex, this);
				
				}
			
			SoundManager.soundEnabled=false;
			
			if(wrongPlayer!=null){
				wrongPlayer.release();
			}
			// Releases any player left from an earlier instance before creating this instance's
			// wrong-answer sound.
			GameOneDrag.wrongPlayer=MediaPlayer.create(this, R.raw.boing);
			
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





	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Starts the animal's frame animation each time the window regains focus, rather than
			// in onCreate.
			frameAnimation.start();
		}
	}

	// Returns a set of non-repeating specified number of random integers
	public Set<Integer> randomDistinctSet(int size, final int range) {
		// Draws from 0 to range inclusive, and the set drops duplicates until size values are
		// held, so size must not exceed range + 1 or the loop never finishes; e.g. size 3 with
		// range 9 leaves three distinct values in 0 to 9.
		final Random random = new Random();
		final Set<Integer> all = new HashSet<Integer>();
		while (all.size() < size) {
			all.add(random.nextInt(range + 1));
		}
		return all;

	}

	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	
	public void scheduleNextRound(){
		
		 
		  // The Handler binds to the calling thread's looper, and StartOneDrag runs with this
		  // activity after 1000 ms.
		  new Handler().postDelayed(new StartOneDrag(this), 1000);
		
		
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_one_drag, menu);
		return true;
	}

	@Override
	public boolean onDrag(View arg0, DragEvent arg1) {
		// The activity's own drag and touch callbacks do nothing; frames use DragListener and the
		// number uses TouchListener.
		return false;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

			// Resets the shared SoundManager state, so the next game start speaks its number again
			// and praise restarts at its first sound.
			SoundManager.soundEnabled = true;
			SoundManager.playCount = 0;
			
			if(SoundManager.effectPlayer!=null){
				if (SoundManager.effectPlayer.isPlaying()) {
					SoundManager.effectPlayer.stop();
				}
			
			}
			
			super.finish();
		}

		
		@Override
		public void onDestroy() {
			if (adView != null) {
				adView.removeAllViews();
				adView.destroy();
			}
			super.onDestroy();
		}
		
		@Override
		public void onPause(){
			  adView.pause();
			  super.onPause();
			  
		}
		  
		@Override
		public void onResume(){
			if (adHelper.isNetworkAvailable(getApplicationContext())) {
				adView.setVisibility(View.VISIBLE);
			}
			adView.resume();
			
			super.onResume();
			  
		}
	
	
	
	class DragListener implements View.OnDragListener {

		/**
		 * Set on ACTION_DRAG_ENTERED and cleared on ACTION_DRAG_EXITED; ACTION_DROP acts only
		 * while it is true.
		 */
		boolean dragInside = false;

		@Override
		public boolean onDrag(View layoutview, DragEvent dragEvent) {
			try {
			
				// The local state is the dragged number view that TouchListener passed to
				// startDrag.
				View view = (View) dragEvent.getLocalState();

				String currentTag = (String) layoutview.getTag();

				// Frame tags are decimal indexes, so this yields 0 to 9; a tag that doesn't parse
				// falls to the outer catch, and the method returns true.
				int dragCurrentTag = Integer.parseInt(currentTag);

				switch (dragEvent.getAction()) {

				case DragEvent.ACTION_DRAG_STARTED:

					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					dragInside = true;
					// Only frames that don't hold the missing number shake and play the boing;
					// entering the right frame gives no feedback until the drop.
					if (dragCurrentTag != missingIndex) {
						layoutview.clearAnimation();
						layoutview.startAnimation(incorrectAnimation);
						
						if(wrongPlayer!=null){
							// The old player is reset and released before a new one is created, so
							// each wrong entry restarts the sound from the beginning.
							wrongPlayer.reset();
							wrongPlayer.release();
							wrongPlayer=null;
							
						}
						
						wrongPlayer=MediaPlayer.create(GameOneDrag.this, R.raw.boing);
						wrongPlayer.start();

					}
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					dragInside = false;
					if (dragCurrentTag != missingIndex) {
						layoutview.clearAnimation();
						// Leaving a wrong frame replaces its incorrect shake with dragAnimation1.
						layoutview.startAnimation(dragAnimation1);
					}
					break;
				// Every frame listener gets this event. getResult is true only when a frame's
				// ACTION_DROP returned true. On a match, only the matching frame's listener calls
				// scheduleNextRound; on a miss, each one shows the dragged view and bounces it.
				case DragEvent.ACTION_DRAG_ENDED:

				try{	
					if (dragEvent.getResult()) {

						if (dragCurrentTag == missingIndex) scheduleNextRound();

					} else {

						if(view.getVisibility()!=View.VISIBLE){
						view.setVisibility(View.VISIBLE);
						}
						view.startAnimation(bounceAnimation);

					}
				}
				catch(Exception e){

				}

					
					
					break;
				case DragEvent.ACTION_DROP:

					if (dragInside) {

						// The clip's first item holds the dragged number's tag, set in
						// TouchListener.
						ClipData cd = dragEvent.getClipData();
						String startTag = cd.getItemAt(0).getText().toString();
						int dragStartTag = Integer.parseInt(startTag);
						final ImageView image = (ImageView) layoutview;

						// Compares the dragged tag with this frame's tag; e.g. dragging "5" onto
						// the frame tagged "5" matches, while dragging it onto "2" does not.
						if (dragStartTag == dragCurrentTag) {

							// The number stays hidden, and the frame switches to its solved image
							// at the same index.
							view.setVisibility(View.INVISIBLE);
							image.setImageResource(correctImages[dragCurrentTag]);
							
							if(successPlayer!=null){
								successPlayer.reset();
								successPlayer.release();
								successPlayer=null;
								
							}
							
							// playCount walks 0, 1, 2 through praiseSounds and wraps to 0 before
							// it would reach 3.
							if(SoundManager.playCount==3){
								SoundManager.playCount = 0;
							}
					
							successPlayer=MediaPlayer.create(GameOneDrag.this,SoundManager.praiseSounds[SoundManager.playCount]);
						
							successPlayer.start();
							
							// Stops any shake or drift still running on all four views.
							num1View.clearAnimation();
							num2View.clearAnimation();
							matchView.clearAnimation();
							missingView.clearAnimation();
							

							SoundManager.playCount++;
							// Leaves the switch rather than the method, so the drop returns true
							// and ACTION_DRAG_ENDED later reports success.
							break;
							

						} else {

							// A mismatched drop restores the frame's normal image and restarts its
							// drift animation.
							layoutview.clearAnimation();
							image.setImageResource(frameImages[dragCurrentTag]);
							image.startAnimation(dragAnimation1);

						}

					}

					// a drop that did not match is reported as failed, so the number bounces back
					return false;

				}

			} catch (Exception e) {

			}
			return true;
		}

	}


	private final class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			boolean status = false;
			try {

				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

					// The tag goes both into the clip item, which ACTION_DROP reads back, and into
					// the clip label; the view itself becomes the drag's local state.
					ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
					String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
					ClipData data = new ClipData((CharSequence) view.getTag(),
							mimeTypes, item);
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
							view);
					// The shadow is built from the view before it is hidden, so a copy of the
					// number follows the finger while its slot looks empty.
					view.startDrag(data, shadowBuilder, view, 0);
					view.clearAnimation();
					view.setVisibility(View.INVISIBLE);

					status = true;

				}
			} catch (Exception e) {
				// Any exception during drag setup still reports the touch as consumed.
				status = true;
			}
			// Only ACTION_DOWN, or a failure, consumes the touch; other actions return false.
			return status;
		}

	}
	
	
}
