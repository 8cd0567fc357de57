/*
 * Runs one round of a missing-number puzzle: three consecutive numbers are shown with one replaced
 * by a placeholder, and the child drags the right answer out of four tiles onto the gap. onCreate
 * picks the run and the gap, fills the four tiles with the answer plus three other numbers in
 * shuffled order, and records the answer's tile position in the static correctSlot.
 * DragStartListener starts a drag from a tile, and DropTargetListener, attached only to the gap
 * view, compares the dragged tile with the one at correctSlot. A correct drop shows the answer and
 * plays praise, and when the drag ends RestartFindMissingNumber is scheduled one second later.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GameFindMissingNumber extends Activity implements View.OnDragListener, View.OnTouchListener, Animation.AnimationListener {
	//Create resource array for images
	private static int[] frameImages = new int[] {
		R.drawable.drag_game_frame_1,
		R.drawable.drag_game_frame_2,
		R.drawable.drag_game_frame_3,
		R.drawable.drag_game_frame_4,
		R.drawable.drag_game_frame_5,
		R.drawable.drag_game_frame_6,
		R.drawable.drag_game_frame_7,
		R.drawable.drag_game_frame_8,
		R.drawable.drag_game_frame_9,
		R.drawable.drag_game_frame_10 };

	private static int[] gameImages = new int[] {
		R.drawable.drag_game_1,
		R.drawable.drag_game_2,
		R.drawable.drag_game_3,
		R.drawable.drag_game_4,
		R.drawable.drag_game_5,
		R.drawable.drag_game_6,
		R.drawable.drag_game_7,
		R.drawable.drag_game_8,
		R.drawable.drag_game_9,
		R.drawable.drag_game_10 };

	private static int[] correctImages = new int[] {
		R.drawable.drag_game_correct_1,
		R.drawable.drag_game_correct_2,
		R.drawable.drag_game_correct_3,
		R.drawable.drag_game_correct_4,
		R.drawable.drag_game_correct_5,
		R.drawable.drag_game_correct_6,
		R.drawable.drag_game_correct_7,
		R.drawable.drag_game_correct_8,
		R.drawable.drag_game_correct_9,
		R.drawable.drag_game_correct_10 };

	/**
	 * Taken from SoundManager.missingFrameDrawable. Only entry 0 is used, as the placeholder shown
	 * in the gap.
	 */
	Integer[] matchImages;
	int[] backgrounds;
	AdView adView;
	AdHelper adHelper;
	private ImageView num1View;
	private ImageView missingView;
	private ImageView num2View;
	private ImageView match1View;
	private ImageView match2View;
	private ImageView match3View;
	private ImageView match4View;
	private Animation slideAnim1;
	private Animation slideAnim2;
	/**
	 * Set by a correct drop; DropTargetListener checks it on ACTION_DRAG_ENDED to decide whether
	 * to move on.
	 */
	boolean dropped = false;
	/**
	 * Index of the missing number, used with correctImages.
	 */
	private int correctNumber = 0;
	/**
	 * Position, 0 to 3, of the answer among the four tiles. It is static and read by
	 * DropTargetListener to find the correct tile view.
	 */
	static int correctSlot;

	//Draggable object
	private final class DragStartListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			try {
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					ClipData data = ClipData.newPlainText("", "");
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
					view.startDrag(data, shadowBuilder, view, 0);
					return true;
				} else {
					return false;
				}
			} catch(Exception e) {
				return true;
			}

		}
	}

	//Drop area listener
	class DropTargetListener implements View.OnDragListener {
		final GameFindMissingNumber findMissingNumber = GameFindMissingNumber.this;
		boolean matched;
		@Override
		public boolean onDrag(View v, DragEvent e) {

			try {
				View view = (View) e.getLocalState();
				view.getTag();
				View correctview;
				switch (correctSlot) {
				case 0:
					correctview = findViewById(R.id.nummatch1);
					break;
				case 1:
					correctview = findViewById(R.id.nummatch2);
					break;
				case 2:
					correctview = findViewById(R.id.nummatch3);
					break;
				default:
					correctview = findViewById(R.id.nummatch4);
					break;
				}

				//Handle various events for drop targets
				switch (e.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					if(view == correctview)
					{
						matched = true;
					}
					else
					{						
						if(boingPlayer != null) {
							boingPlayer.reset();
							boingPlayer.release();
							boingPlayer = null;
						}
						boingPlayer = MediaPlayer.create(GameFindMissingNumber.this, R.raw.boing);
						boingPlayer.start();
						matched = true;
					}
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					matched = false;
					break;
				case DragEvent.ACTION_DROP:

					//Dropped, show the matched number in the target
					if (v != correctview && view != correctview) {
						matched = false;
					} else {
						matched = true;
					}
					if(matched)
					{
						view.setVisibility(View.INVISIBLE);
						
						ImageView currentimage = (ImageView)v;
						ImageView dragImage = (ImageView)view;
						Integer dragId = dragImage.getId();
						currentimage.setImageResource(correctImages[correctNumber]);												
						
						// The tag keeps the id of the tile last dropped here. If there is one,
						// that tile is made visible again before the new id is stored.
						Object tagObj = currentimage.getTag();
						if (tagObj != null) {
							int x = (int) tagObj;
							findViewById(x).setVisibility(View.VISIBLE);
						}
						currentimage.setTag(dragId);
						
						if(currentPlayer != null) {
							currentPlayer.reset();
							currentPlayer.release();
							currentPlayer = null;
						}
						
						// Uses the same three-step praise cycle as the counting game, shared
						// through SoundManager.playCount.
						if(SoundManager.playCount == 3) {
							SoundManager.playCount = 0;
						}
						
						currentPlayer = MediaPlayer.create(GameFindMissingNumber.this, SoundManager.praiseSounds[SoundManager.playCount]);
						currentPlayer.start();
						num1View.clearAnimation();
						num2View.clearAnimation();
						missingView.clearAnimation();
						SoundManager.playCount += 1;	
						dropped = true;
					}
					else
					{
						View dragView = (View) e.getLocalState();
						dragView.setVisibility(View.VISIBLE);
					}
					break;
					
				// Arrives after the drop and posts the restart only if a correct drop set dropped.
				// The Runnable receives this listener instance, not the activity.
				case DragEvent.ACTION_DRAG_ENDED:
					try {
						//Make view visible if drop result rejected
						if (isDropRejected(e) && (view.getVisibility() != View.VISIBLE)) {
							view.setVisibility(View.VISIBLE);
						}
						if(dropped)
						{
							Handler nextPage = new Handler();
							nextPage.postDelayed(new RestartFindMissingNumber(this), 1000);
						}
					} catch (Exception e2) {

					}

					break;
				default:
					break;
				}
			} catch(Exception ex) {
				return true;
			}

			return true;
		}
	}

	static MediaPlayer currentPlayer;
	static MediaPlayer boingPlayer;

	//onCreate() handles setup
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_find_missing_number);

		backgrounds = new int[] { R.drawable.bg_32, R.drawable.bg_33, R.drawable.bg_34 };
		LinearLayout numberScoreLayout = (LinearLayout)findViewById(R.id.linearLayout_DragGameTwo);
		Random rand = new Random();

		// One of the three backgrounds is chosen at random for each round.
		int n = rand.nextInt(backgrounds.length);
		numberScoreLayout.setBackgroundResource(backgrounds[n]);
		slideAnim1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_draggame_1);
		slideAnim1.setAnimationListener(this);
		slideAnim2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_draggame_2);
		slideAnim2.setAnimationListener(this);

		try {

			MainActivity.prefs.getInt("language", 0);
			// Find our widgets
			missingView = (ImageView)findViewById(R.id.nummissing);
			num1View = (ImageView)findViewById(R.id.num1); 
			num2View = (ImageView)findViewById(R.id.num2);
			match1View = (ImageView)findViewById(R.id.nummatch1);
			match2View = (ImageView)findViewById(R.id.nummatch2);
			match3View = (ImageView)findViewById(R.id.nummatch3);
			match4View = (ImageView)findViewById(R.id.nummatch4);

			num1View.startAnimation(slideAnim1);
			num2View.startAnimation(slideAnim2);
			missingView.startAnimation(slideAnim1);

			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				num1View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				num2View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				missingView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			matchImages = SoundManager.missingFrameDrawable;

			int[] layoutId = new int[3];
			Random rand2 = new Random();

			//Three consecutive numbers, wrapping around after the last frame
			int m = rand2.nextInt(frameImages.length - 2);

			int z = m;
			if(m == 9) {
				z = -1;
			}

			int r = z + 1;
			if(z + 1 == 9) {
				z = -2;
			}

			int missingIndex = z + 2;
			// Chooses which of the three views shows the placeholder, and correctNumberTemp
			// becomes the frame index hidden there. For example, m = 4 with missingSlot 1 shows
			// frame 4, then the placeholder, then frame 6, with answer 5.
			int missingSlot = new Random().nextInt(layoutId.length); 
			int correctNumberTemp = 0;
			if(missingSlot == 0) {
				num1View.setImageResource(matchImages[0]);
				correctNumberTemp = m;
			} else {
				num1View.setImageResource(frameImages[m]);
			}


			if(missingSlot == 1) {
				num2View.setImageResource(matchImages[0]);
				correctNumberTemp = r;
			} else {
				num2View.setImageResource(frameImages[r]);
			}

			if(missingSlot == 2) {
				missingView.setImageResource(matchImages[0]);
				correctNumberTemp = missingIndex;
			} else {
				missingView.setImageResource(frameImages[missingIndex]);
			}

			int j = 0;
			List<Integer> list = new ArrayList<Integer>();

			// Draws four distinct indices other than the answer. The one at list position 1 is
			// then replaced by the answer, for example [0, 3, 7, 9] becomes [0, 5, 7, 9] for
			// answer 5, before shuffling.
			for(Integer number: pickDistinctNumbers(4, gameImages.length - 1, correctNumberTemp))
			{
				list.add(j, number);
				j++;
			}

			list.remove(1);
			list.add(1, correctNumberTemp);
			Collections.shuffle(list);
			// list.get unboxes, so == compares values. correctSlot stays 3 when the answer is not
			// among the first three positions.
			correctSlot = 3;
			if(list.get(0) == correctNumberTemp) {
				correctSlot = 0;
			} else if(list.get(1) == correctNumberTemp) {
				correctSlot = 1;
			} else if(list.get(2) == correctNumberTemp) {
				correctSlot = 2;
			}
			correctNumber = correctNumberTemp;
			match1View.setImageResource(gameImages[list.get(0)]);
			match2View.setImageResource(gameImages[list.get(1)]);
			match3View.setImageResource(gameImages[list.get(2)]);
			match4View.setImageResource(gameImages[list.get(3)]);

			match1View.setOnTouchListener(new DragStartListener());
			match2View.setOnTouchListener(new DragStartListener());
			match3View.setOnTouchListener(new DragStartListener());
			match4View.setOnTouchListener(new DragStartListener());

			if (SoundManager.soundEnabled) {
				SoundManager.playNumberForMissing(0, this);
			}
			//Add the drop listener to the view showing the missing number
			switch (missingSlot) {
			case 0:
				num1View.setOnDragListener(new DropTargetListener());
				break;
			case 1:
				num2View.setOnDragListener(new DropTargetListener());
				break;
			default:
				missingView.setOnDragListener(new DropTargetListener());
				break;
			}
			// Sound is switched off after the announcement and stays off for later rounds until
			// onBackPressed turns it back on.
			SoundManager.soundEnabled = false;
			// boingPlayer is static, so a player left from an earlier round is released before a
			// fresh one is created.
			if(boingPlayer != null) {
				boingPlayer.release();
			}
			boingPlayer = MediaPlayer.create(this, R.raw.boing);
			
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
	 * Keeps drawing from 0 to max and adds each value other than matched until count distinct ones
	 * are collected. Because one of the max+1 values is excluded, count must be no greater than
	 * max or the loop never ends.
	 */
	public Set<Integer> pickDistinctNumbers(int count, int max, int matched)
	{
		Random rand = new Random();
		Set<Integer> distinctNumbers = new HashSet<Integer>();
		while(distinctNumbers.size() < count) {
			int x = rand.nextInt(max+1);
			if(x != matched)
				distinctNumbers.add(x);
		}
		return distinctNumbers;
	}

	//Animation listeners
	@Override
	public void onAnimationEnd(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	/**
	 * Determine if a drop has been rejected.
	 */
	private boolean isDropRejected(DragEvent event) {
		// On ACTION_DRAG_ENDED, getResult reports what the drop target returned for ACTION_DROP;
		// DropTargetListener returns true there even for a wrong tile.
		return !event.getResult();
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Does not call super.onBackPressed. It turns sound back on, restarts the praise cycle,
		// stops any effect clip and closes the screen.
		SoundManager.soundEnabled = true;
		SoundManager.playCount = 0;
		if(SoundManager.effectPlayer != null && SoundManager.effectPlayer.isPlaying()) {
			SoundManager.effectPlayer.stop();
		}
		super.finish();
		finish();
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
	public void onPause() {
		// adView stays null when onCreate failed before setupAds.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null) {
			if(adHelper.isNetworkAvailable(getApplicationContext())) {
				adView.setVisibility(View.VISIBLE);
			}
			adView.resume();
		}

		super.onResume();
	}
}
