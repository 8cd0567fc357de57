/*
 * Lets the child swipe through the numbers 1 to 10, one page each, showing a matching animal
 * picture and the number, with previous and next buttons that move the pager. NumbersPagerAdapter
 * builds a PageFragment per position and passes position plus one as its number, and
 * onPageSelected plays the sound for the newly selected position. The media player and page views
 * live in static fields, and a banner ad is loaded in onCreate and paused, resumed and destroyed
 * with the activity.
 */
package com.alvolia.toddlernumbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class NumbersOneByOne extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

	static NumbersPagerAdapter pagerAdapter;
	static ViewPager pager;
	/**
	 * Holds the clip for the current page; onPageSelected releases it before creating the next,
	 * and onDestroy releases it and sets it to null.
	 */
	static MediaPlayer mediaPlayer;
	/**
	 * Static so the static PageFragment can assign them; they point at the views of whichever page
	 * was built last, which with the pager preloading neighbours need not be the page on screen.
	 */
	static ImageView animalView;
	static ImageView noView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_numbers_one_by_one);

		pagerAdapter = new NumbersPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		SoundManager.playOneByOne(this);
		ImageView previousNumber = (ImageView) findViewById(R.id.imageViewPreviousNumber);
		ImageView nextNumber = (ImageView) findViewById(R.id.imageViewNextNumber);
		previousNumber.setOnTouchListener(this);
		nextNumber.setOnTouchListener(this);
		loadAds();
	}

	AdView adView;
	AdHelper adHelper;

	/**
	 * adHelper is kept for the network check in onResume, while a second AdHelper built with this
	 * activity and the view becomes the ad listener.
	 */
	private void loadAds() {
		adHelper = new AdHelper();
		adView = (AdView) findViewById(R.id.ad); 
		adView.setAdListener(new AdHelper(NumbersOneByOne.this, adView)); 
		adHelper.loadAd(adView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.numbers_one_by_one, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:			
			// Up navigation returns to the parent activity declared in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			result= true;
			break;
		default:
			result= super.onOptionsItemSelected(item);
		}
		return result;

	}
	/**
	 * A fragment containing a simple view.
	 */
	public static class PageFragment extends Fragment {
		/**
		 * Pager positions start at 0 while numbers start at 1, so position 0 is stored as
		 * section_number 1 and position 9 as 10.
		 */
		public static Fragment newInstance(int sectionNumber) {
			Fragment fragment = new PageFragment();
			Bundle args = new Bundle();
			try
			{
				args.putInt("section_number", sectionNumber + 1);
				fragment.setArguments(args);


			}catch(Exception e)
			{

			}
			return fragment;
		}
		public PageFragment() {
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			SharedPreferences prefs = getActivity().getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
			// Numbers 1 to 10 choose the animal and number drawables below; any other value leaves
			// both images as the layout defines them.
			int i=getArguments().getInt("section_number");
			prefs.getInt("language", 0);
			View rootView = inflater.inflate(
					R.layout.fragment_numbers_one_by_one_page_one, container,
					false);
			animalView=(ImageView)rootView.findViewById(R.id.one_by_one__animal);
			noView=(ImageView)rootView.findViewById(R.id.one_by_one_no);
			switch (i) {

			case 1:
				try {
					animalView.setImageResource(R.drawable.countgame_1elephant_1);
					noView.setImageResource(R.drawable.countswipe_no_1);

				} catch (Exception e) {
				}
				break;
			case 2:
				try {
				animalView.setImageResource(R.drawable.countgame_2penguin);
				noView.setImageResource(R.drawable.countswipe_no_2);
			} catch (Exception e) {
			}
			break;
			case 3:
				try {
				animalView.setImageResource(R.drawable.countgame_3monkey_1);
				noView.setImageResource(R.drawable.countswipe_no_3);
			} catch (Exception e) {

			}
			break;
			case 4:

				try {
				animalView.setImageResource(R.drawable.countgame_4cat);
				noView.setImageResource(R.drawable.countswipe_no_4);
			}catch(Exception e)
			{
			}
			break;
			case 5:
				try {
				animalView.setImageResource(R.drawable.countgame_5pig_3);
				noView.setImageResource(R.drawable.countswipe_no_5);
				break;

			}catch(Exception e)
			{
			}
			break;
			case 6:
				try {
				animalView.setImageResource(R.drawable.countgame_6monkey_1);
				noView.setImageResource(R.drawable.countswipe_no_6);
			}catch(Exception e)
			{
			}
			break;
			case 7:
				try {
				animalView.setImageResource(R.drawable.countgame_7elephant_1);
				noView.setImageResource(R.drawable.countswipe_no_7);
			}catch(Exception e)
			{
			}
			break;
			case 8:
				try {
				animalView.setImageResource(R.drawable.countgame_8pig_2);
				noView.setImageResource(R.drawable.countswipe_no_8);
			}catch(Exception e)
			{
			}
			break;
			case 9:
				try {
				animalView.setImageResource(R.drawable.countgame_9penguin);
				noView.setImageResource(R.drawable.countswipe_no_9);
			} catch (Exception e) {
			}
			break;
			case 10:
				try {
				animalView.setImageResource(R.drawable.countgame_10cat);
				noView.setImageResource(R.drawable.countswipe_no_10);
			}catch(Exception e)
			{
			}
			break;


			}

			return rootView;
		}
	}

	/**
	 * A pager adapter that returns a fragment corresponding to
	 * one of the pages.
	 */
	public class NumbersPagerAdapter extends FragmentPagerAdapter {

		public NumbersPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Return a PageFragment with the page number as its argument.
			return PageFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// Show 10 total pages, one per number.
			return 10;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every existing page as stale, so a data-set change rebuilds all
			// pages instead of reusing them.
			return POSITION_NONE;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		try
		{

			int language=getSharedPreferences(MainActivity.prefsName,MODE_PRIVATE).getInt("language", 0);
			if(mediaPlayer!=null)
			{
				mediaPlayer.reset();
				mediaPlayer.release();
			}
			switch(language)
			{
			case 0:
				mediaPlayer=MediaPlayer.create(this, SoundManager.numberSounds[position]);
				break;

			default:
				break;
			}

			mediaPlayer.start();
		}catch(Exception e)
		{

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ViewPager clamps the target to positions 0 through 9, so previous on the first page and
		// next on the last page stay put.
		switch (view.getId()) {
		case R.id.imageViewPreviousNumber:
			pager.setCurrentItem(pager.getCurrentItem() - 1);
			break;
		case R.id.imageViewNextNumber:
			pager.setCurrentItem(pager.getCurrentItem() + 1,true);
			break;
		}
		return false;
	}
	@Override
	public void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    // Released with the screen, so a clip stops when the screen is gone.
	    if(mediaPlayer!=null) {
	    	mediaPlayer.release();
	    	mediaPlayer=null;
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

	   // Shows the ad view only when AdHelper reports a network, relying on adHelper having been
	   // set by loadAds in onCreate.
	   if(adHelper.isNetworkAvailable(getApplicationContext()))
	   adView.setVisibility(View.VISIBLE);
	   adView.resume();
	  }

}
