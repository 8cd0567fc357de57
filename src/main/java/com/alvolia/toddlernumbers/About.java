/*
 * Shows an about screen whose text comes from an HTML string resource, and lets the action bar's
 * home button navigate up; each lifecycle step catches any exception and hands it to an
 * ErrorLogger with the class and method names.
 */
package com.alvolia.toddlernumbers;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

public class About extends Activity {
	
	ErrorLogger logger;
	
	/**
	 * The logger is made in the constructor so it already exists when the first lifecycle callback
	 * runs and may need it.
	 */
	public About() {
		logger = new ErrorLogger();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_about);
			ScrollView scroll = (ScrollView)findViewById(R.id.aboutScrollView);
			TextView aboutText = (TextView)findViewById(R.id.aboutText);
			// Html.fromHtml turns the markup in the string resource into styled text, so its tags
			// render rather than show as text.
			aboutText.setText(Html.fromHtml(getString(R.string.about))); 
		} catch (Exception e) {
			logger.logException("About", "onCreate", e);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Up navigation is handled only on Honeycomb and later; on older versions, and for
			// every other item, the call falls through to the default handling.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				switch (item.getItemId()) {
				case android.R.id.home:
					NavUtils.navigateUpFromSameTask(this);
					return true;
				}
			}
		} catch (Exception e) {
			logger.logException("About", "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStop() {
		try {
			super.onStop();
		} catch (Exception e) {
			logger.logException("About", "onStop", e);
		}
		
	}
	
	@Override
	public void onStart() {
		try {
			super.onStart();
		} catch (Exception e) {
			logger.logException("About", "onStart", e);
		}
		
	}

}
