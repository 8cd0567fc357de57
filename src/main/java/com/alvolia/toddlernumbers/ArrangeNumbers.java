/*
 * Runs a drag-and-drop counting round: the first slot shows a random start number from 1 to 7, and
 * the child drags the next three numbers, shown in shuffled order, into slots two to four.
 * onCreate picks the numbers and gives each draggable image a TouchHandler, which starts a drag
 * and attaches a DragHandler only to the slot that fits the touched number. Each accepted drop
 * shows the number's correct image, plays a praise sound and counts the placement in static state;
 * after the third, the drag end schedules a RestartArrangeNumbers task one second later.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ArrangeNumbers extends Activity implements View.OnDragListener, View.OnTouchListener  {
	
	private ImageView missingImage;

	/**
	 * Static, so the slot views are shared by all instances and overwritten by each onCreate;
	 * slots two to four get a DragHandler only while their own number is being dragged.
	 */
	private static ImageView firstSlot;
	private static ImageView secondSlot;
	private static ImageView thirdSlot;
	private static ImageView fourthSlot;
	
	int baseNumber;
	
	/**
	 * The start number, 1 to 7, shown in the first slot; it is never dragged.
	 */
	int missingNumber; 
	
	/**
	 * numberPlusOne to numberPlusThree hold the start plus 1, 2 and 3; each one belongs to one
	 * target slot, second to fourth.
	 */
	int numberPlusOne;
	
	int numberPlusTwo;
	
	int numberPlusThree;
	
	int soundIndex;
	
	/**
	 * Number on the image last touched, from 2 to 10; the drop handler uses it to pick the correct
	 * image.
	 */
	int chose;
	
	Bundle savedBundle;
	
	/**
	 * Released and recreated on each accepted drop, so at most one praise player is held at a
	 * time.
	 */
	static MediaPlayer dragSound;
	
	static MediaPlayer boingSound;
	
	/**
	 * Set by TouchHandler to 1, 2 or 3 for the slot offset of the touched number, or left at 0
	 * when none matches.
	 */
	int score = 0;
	
	/**
	 * Set when placedCount reaches 3 during a drop; the drag-end event that follows clears it and
	 * schedules the next round.
	 */
	static boolean allPlaced = false;
	/**
	 * Counts successful drops in the current round. It is reset when it reaches 3 and the drag
	 * ends, and when a round is created.
	 */
	static int placedCount = 0;

	AdHelper adHelper;
	
	private int playedSound = 0;
	
	/**
	 * Indexed by number minus 1, so entry 0 is for 1; the start number 1 to 7 uses entries 0 to 6.
	 */
	private static int[] gameOneImagesMissing = { R.drawable.missinggame_frame_missing_1,
	   R.drawable.missinggame_frame_missing_2,
	   R.drawable.missinggame_frame_missing_3,
	   R.drawable.missinggame_frame_missing_4,
	   R.drawable.missinggame_frame_missing_5,
	   R.drawable.missinggame_frame_missing_6,
	   R.drawable.missinggame_frame_missing_7,
	   R.drawable.missinggame_frame_missing_8,
	   R.drawable.missinggame_frame_missing_9,
	   R.drawable.missinggame_frame_missing_10,
	};
	
	/**
	 * Images for the draggable numbers, with the same number-minus-1 indexing; answers 2 to 10 use
	 * entries 1 to 9.
	 */
	private static int[] gameOneImagesDrag = { 
		R.drawable.drag_game_1,
		R.drawable.drag_game_2,
		R.drawable.drag_game_3,
		R.drawable.drag_game_4,
		R.drawable.drag_game_5,
		R.drawable.drag_game_6,
		R.drawable.drag_game_7,
		R.drawable.drag_game_8,
		R.drawable.drag_game_9,
		R.drawable.drag_game_10
	};
	
	/**
	 * Shown in a slot once its number has been dropped there, indexed the same way.
	 */
	private static int[] gameOneImagesCorrect = { 
		R.drawable.drag_game_correct_1,
		R.drawable.drag_game_correct_2,
		R.drawable.drag_game_correct_3,
		R.drawable.drag_game_correct_4,
		R.drawable.drag_game_correct_5,
		R.drawable.drag_game_correct_6,
		R.drawable.drag_game_correct_7,
		R.drawable.drag_game_correct_8,
		R.drawable.drag_game_correct_9,
		R.drawable.drag_game_correct_10
	};
	
	private ImageView dragImageOne;
	private ImageView dragImageTwo;
	private ImageView dragImageThree;
	
	int backgroundIds[];
	
	static int pendingRound = 0;
	
	ErrorLogger logger = new ErrorLogger();
	
	/**
	 * Matches the touched image's number against the three successors, lets only the matching slot
	 * accept a drop, records the number in chose, and starts a drag on ACTION_DOWN.
	 */
	private final class TouchHandler implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			score = 0;
			switch(view.getId()){
			case R.id.num11:
				score = 0;
				if(answerOne == numberPlusOne){
					score += 1;
					// A new DragHandler starts with hovering false, and clearing the other two
					// slots leaves them without a listener, so a drop there is rejected.
					secondSlot.setOnDragListener(new DragHandler());
					thirdSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				} 
				else if(answerOne == numberPlusTwo){
					score += 2;
					thirdSlot.setOnDragListener(new DragHandler());
					secondSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				}
				else if(answerOne == numberPlusThree){
					score += 3;
					secondSlot.setOnDragListener(null);
					thirdSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(new DragHandler());
				}
				// Example: start 4 and answerOne 6 give score 2, a listener on the third slot
				// only, and chose 6.
				chose = answerOne;
				break;
			case R.id.num12:
				score = 0;
				if(answerTwo == numberPlusOne){
					score += 1;
					secondSlot.setOnDragListener(new DragHandler());
					thirdSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				} 
				else if(answerTwo == numberPlusTwo){
					score += 2;
					thirdSlot.setOnDragListener(new DragHandler());
					secondSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				}
				else if(answerTwo == numberPlusThree){
					score += 3;
					secondSlot.setOnDragListener(null);
					thirdSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(new DragHandler());
				}
				chose = answerTwo;
				break;
			case R.id.num13:
				score = 0;
				if(answerThree == numberPlusOne){
					score += 1;
					secondSlot.setOnDragListener(new DragHandler());
					thirdSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				} 
				else if(answerThree == numberPlusTwo){
					score += 2;
					thirdSlot.setOnDragListener(new DragHandler());
					secondSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(null);
				}
				else if(answerThree == numberPlusThree){
					score += 3;
					thirdSlot.setOnDragListener(null);
					secondSlot.setOnDragListener(null);
					fourthSlot.setOnDragListener(new DragHandler());
				}
				chose = answerThree;
				break;
			default:
				break;
			}
			// Only ACTION_DOWN starts a drag; move and up events return false.
			boolean handledHere = false;
		    try {
			    switch(motionEvent.getAction()){
			    case MotionEvent.ACTION_DOWN: handledHere = startDrag(view);
			        break;
			    default :
			        break;
			    }
		    } catch (Exception e) {
		    	// a failed drag start still counts as handled
		    	handledHere = true;
		    }
		    return handledHere;
		}
		private boolean startDrag(View view){
	        // The view's tag goes into the clip as plain text; if the tag is not a CharSequence
	        // the cast throws, and onTouch catches it.
	        ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
	        String[] clipDescription = new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN };
	        ClipData dragData = new ClipData((CharSequence) view.getTag(), clipDescription, item);
	        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
	        // Passing the view as local state lets DragHandler hide it, show it again and store
	        // its id.
	        view.startDrag(dragData,  // the data to be dragged
	                       myShadow,  // the drag shadow builder
	                       view,      // local state, read back by the drag listener
	                       0          // flags
	                       );
		    return true;
		}
	}
	
	//views drag handler
	class DragHandler implements View.OnDragListener{
		final ArrangeNumbers arrangeNumbers = ArrangeNumbers.this;
		 
		/**
		 * True between ACTION_DRAG_ENTERED and ACTION_DRAG_EXITED for this slot; it decides
		 * whether a drop places the number or shows it again.
		 */
		boolean hovering;
		 
		/**
		 * Handles the drag events for one target slot; any exception is swallowed and true is
		 * always returned, so the slot keeps getting this drag's events.
		 */
		@Override
		public boolean onDrag(View v, DragEvent event) {
			try {
				View dragView = (View) event.getLocalState();
				int action = event.getAction();
			     switch (action) {
					case DragEvent.ACTION_DRAG_ENTERED:
				         hovering = true;
				         break;
				    case DragEvent.ACTION_DRAG_EXITED:
				         hovering = false;
				         break;
				    case DragEvent.ACTION_DROP:	
				         // Dropped outside the slot: show the dragged number again
						 if (!hovering) {
						    dragView.setVisibility(View.VISIBLE);
						 }
						 if(hovering) {
							dragView.setVisibility(View.INVISIBLE);
					        ImageView slot = (ImageView)v;
					        ImageView i = (ImageView)dragView;
					        // chose minus 1 indexes the correct images, so chose 7 selects entry
					        // 6.
					        slot.setImageResource(gameOneImagesCorrect[chose-1]);
					        // show again the number that was placed in this slot before
							Object tag = slot.getTag();
				            // The slot's tag holds the id of the image dropped there before; that
				            // image becomes visible again before the new id is stored, so the slot
				            // hides only the image it now holds.
				            if(tag != null){
				            	int imageId = (Integer) tag;
				            	View img = findViewById(imageId);
				            	img.setVisibility(View.VISIBLE);
				            }
					        slot.setTag(i.getId());
					        // The previous praise player is reset and released before a new one is
					        // created.
					        if(dragSound != null) {
								dragSound.reset();
								dragSound.release();
								dragSound = null;
							}
							// playCount wraps from 3 to 0 before it is used, so praiseSounds
							// entries 0, 1 and 2 play in turn.
							if(SoundManager.playCount == 3){
								SoundManager.playCount = 0;
							}
							dragSound = MediaPlayer.create(ArrangeNumbers.this, SoundManager.praiseSounds[SoundManager.playCount]);
							dragSound.start();
							// On the third accepted drop allPlaced is set; the round itself ends
							// in the drag-end event, not here.
							placedCount++;
							SoundManager.playCount++;
							if(placedCount == 3){
							 allPlaced = true;
							}
						 }
					     break;
					// On drag end, a rejected drop shows the dragged image again, and after the
					// third placement the counters reset and RestartArrangeNumbers runs 1000 ms
					// later on this thread's Handler.
					case DragEvent.ACTION_DRAG_ENDED:
						try {
							if(isDropRejected(event)) {
								if(dragView.getVisibility() != View.VISIBLE) {
									dragView.setVisibility(View.VISIBLE);
								}
							}
							if(allPlaced) {
								placedCount = 0;
								allPlaced = false;
								Handler handler = new Handler();
								handler.postDelayed(new RestartArrangeNumbers(this), 1000);
							}
						} catch (Exception e) {
							
						}    
					    break;
				 }
			} catch (Exception e) {
			}
			return true;
		}
	}
	
	/**
	 * On ACTION_DRAG_ENDED, getResult reports whether a listener accepted the drop, so its
	 * negation means the drop was rejected, for example when it was released outside the matching
	 * slot.
	 */
	private boolean isDropRejected(DragEvent event) {
		return !event.getResult();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_game_arrange_numbers);
	
		savedBundle = savedInstanceState;
		// placedCount is static, so it is cleared here in case an earlier instance left a partial
		// count.
		placedCount = 0;
		
		try {
			// to change background for the layout from the array of integer values				
			backgroundIds = new int[] {R.drawable.bg_32, R.drawable.bg_33,R.drawable.bg_34};
			LinearLayout ll = (LinearLayout) this.findViewById(R.id.linearlayoutDragGameMissing);
				
			Random rand = new Random();
			// nextInt of the length gives 0 to 2, which picks one of the three backgrounds.
			int randAnswer = rand.nextInt(backgroundIds.length);
			ll.setBackgroundResource(backgroundIds[randAnswer]);
			
		    int language = MainActivity.prefs.getInt("language", 0);
			
			this.missingImage = (ImageView)(this.findViewById(R.id.nummissing));
			setFirstSlot((ImageView)this.findViewById(R.id.num1));
			this.firstSlot = ((ImageView)this.findViewById(R.id.num1));
			this.secondSlot = ((ImageView)this.findViewById(R.id.num2));
			this.thirdSlot = ((ImageView)this.findViewById(R.id.num3));
			this.fourthSlot = ((ImageView)this.findViewById(R.id.num4));
			
			/***************************************Random Image Setup*******************************************/
			this.dragImageOne = ((ImageView)this.findViewById(R.id.num11));		
			this.dragImageTwo = ((ImageView)this.findViewById(R.id.num12));		
			this.dragImageThree = ((ImageView)this.findViewById(R.id.num13));		
			int[] nums = new int[4];
			// randomInt(1, 7) gives 1 to 7, so the largest successor is 10, the last entry of each
			// image array; for example base 4 gives 4, 5, 6 and 7.
			int base = randomInt(1, 7);
			baseNumber = base;
			nums[0] = base;
			nums[1] = base + 1;
			nums[2] = base + 2;
			nums[3] = base + 3;
			List<Integer> successors = new ArrayList<Integer>(3);
			successors.add(nums[1]);
			successors.add(nums[2]);
			successors.add(nums[3]);
			// Only the successors are shuffled, so the draggable images appear in random order
			// while the slots stay in ascending order.
			Collections.shuffle(successors);
			
			this.missingNumber = nums[0];
			this.numberPlusOne = nums[1];
			this.numberPlusTwo = nums[2];
			this.numberPlusThree = nums[3];
			this.answerOne = successors.get(0);
			this.answerTwo = successors.get(1);
			this.answerThree = successors.get(2);
			// to play a sound
			if(SoundManager.soundEnabled) {
				SoundManager.playNumberForArrange(soundIndex, this);
			}
			playedSound = soundIndex;
			this.firstSlot.setImageResource(gameOneImagesMissing[missingNumber-1]);
			
			this.dragImageOne.setImageResource(gameOneImagesDrag[answerOne-1]);
			this.dragImageTwo.setImageResource(gameOneImagesDrag[answerTwo-1]);
			this.dragImageThree.setImageResource(gameOneImagesDrag[answerThree-1]);
			/***************************************Random Image Setup*******************************************/	
			
			
			this.dragImageOne.setOnTouchListener(new TouchHandler());
			this.dragImageTwo.setOnTouchListener(new TouchHandler());
			this.dragImageThree.setOnTouchListener(new TouchHandler());
			
			// Sound is switched off after the prompt, so later onCreate calls skip it until
			// onBackPressed turns it on again.
			SoundManager.soundEnabled = false;
			// The static boing player from any earlier instance is released before it is replaced.
			if(boingSound != null) {
				boingSound.release();
			}
			boingSound = MediaPlayer.create(ArrangeNumbers.this, R.raw.boing);
			initAds();
		} catch(Exception e) {
			logger.logException("OnCreate", "Arrangumbers", e);
		}
		
	}
	
	AdView adView;
	/**
	 * One AdHelper loads the ad, and a second, built with this activity and the view, listens to
	 * its events; adHelper is set before adView, so a non-null adView in onResume means adHelper
	 * is set too.
	 */
	private void initAds() {
		adHelper = new AdHelper();
		adView = (AdView)this.findViewById(R.id.ad);
		adView.setAdListener(new AdHelper(this, adView));
		adHelper.loadAd(adView);
	}
	
	/**
	 * nextInt(max - min + 1) + min gives min to max inclusive; if anything throws, 0 is returned.
	 */
	public int randomInt(int min, int max) {
		int randomInt = 0;
		try {	
			Random rand = new Random();
			randomInt = rand.nextInt((max - min) + 1) + min;
		} catch (Exception e) {
			logger.logException("ArrangeNumbers", "randInt", e);
		}
		return randomInt;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_one_drag, menu);
		return true;
	}


	/**
	 * The activity's own drag and touch callbacks return false; the inner TouchHandler and
	 * DragHandler do the real handling.
	 */
	@Override
	public boolean onDrag(View view, DragEvent event) {
		return false;
	}


	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Turns sound back on and restarts the praise cycle for the next screen, and stops any
		// effect still playing before the activity finishes.
		SoundManager.soundEnabled = true;
		SoundManager.playCount = 0;
		if(SoundManager.effectPlayer != null && SoundManager.effectPlayer.isPlaying()) {
			SoundManager.effectPlayer.stop();
		}
		super.finish();
		this.finish();
	}
	
	@Override
	public void onDestroy() {
		// The ad view is cleared and destroyed with the activity, but only if initAds created it.
		if(adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
	    super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// adView is null when onCreate failed before initAds.
		if(adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			// The ad is made visible only when a network is available, and it is resumed either
			// way.
			if(adHelper.isNetworkAvailable(getApplicationContext())) {
				adView.setVisibility(View.VISIBLE);
			}
			adView.resume();
		}
	}
	
	/**
	 * Writes the static first slot; onCreate sets it this way and then assigns it directly as
	 * well.
	 */
	public void setFirstSlot(ImageView imageView) {
		firstSlot = imageView;
	}
	
	/**
	 * The three successors in shuffled order, one per draggable image; TouchHandler compares them
	 * with numberPlusOne to numberPlusThree.
	 */
	int answerOne;

	int answerTwo;

	int answerThree;
	
}
