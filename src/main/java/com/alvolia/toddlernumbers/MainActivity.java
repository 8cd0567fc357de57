/*
 * Splash screen that fades in three images, loads the shared preferences and saved language,
 * reports a screen view to the app tracker, and opens LearnActivity when the root layout is
 * touched. Analytics start and stop are reported from onStart and onStop, and any exception there
 * goes to SoundManager's error logger.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity implements View.OnTouchListener {

	int language;
	static String prefsName = "alvolia.numberKids";
	/**
	 * Static and set only in onCreate, so they stay null until this activity has been created
	 * once.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;
	private ImageView splashTop;
	private ImageView splashElephantCat;
	private ImageView splashMonkeyPenguin;
	private Animation topFadeIn;
	private Animation fadeIn;
	String screenName = "Toddler Numbers MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout main = (LinearLayout) findViewById(R.id.linearLayoutMainActivity);
		splashElephantCat = (ImageView) findViewById(R.id.spalsh_sceen_elephant_cat);
		splashMonkeyPenguin = (ImageView) findViewById(R.id.spalsh_sceen_monkey_penguin);
		splashTop = (ImageView) findViewById(R.id.spalsh_sceen_top);
		topFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.splash_screen_fadein_2);

		splashTop.startAnimation(topFadeIn);
		fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.splash_screen_fadein);
		splashElephantCat.startAnimation(fadeIn);
		// Both views run the same Animation object, so they fade in together.
		splashMonkeyPenguin.startAnimation(fadeIn);
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

		prefsEditor = prefs.edit();
		// Defaults to 0 when no language has been saved; NumbersOneByOne plays its number sounds
		// only for language 0.
		language = prefs.getInt("language", 0);

		main.setOnTouchListener(this);
		// Report this screen to the app tracker.
		MyApplication application = (MyApplication) getApplication();
	    // MyApplication creates this tracker on first request and returns the cached one
	    // afterwards.
	    Tracker t = application.getTracker(
	        MyApplication.TrackerId.APP_TRACKER);
	t.setScreenName(screenName);
	t.send(new HitBuilders.ScreenViewBuilder().build());


	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try
		{
		// Any touch event on the layout opens the menu with no transition, since both pending
		// animations are 0; a failure to start it is swallowed.
		Intent learnActivityIntent = new Intent(MainActivity.this, LearnActivity.class);
		startActivity(learnActivityIntent);
		overridePendingTransition(0, 0);
		}catch(Exception e){
			
		}
		return false;
	}
	@Override
	protected void onStop() {
	   
		 super.onStop();
		try{
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
			}
			catch(Exception e)
			{
				SoundManager.errorLogger.logException("MainActivity", "onStop", e);
			}
	    
	}
			 @Override
			  public void onStart() {
			    super.onStart();
			    try{
			  	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
			    }
				catch(Exception e)
				{
					
					SoundManager.errorLogger.logException("MainActivity", "onStart", e);
				}

			  }
		
}
