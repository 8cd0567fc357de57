/*
 * Keeps the app's analytics trackers, creating each on first request from its XML configuration
 * and caching it by TrackerId.
 */
package com.alvolia.toddlernumbers;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

	public static int trackerCount=0;
	public enum TrackerId {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}

	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

	/**
	 * Synchronized so callers asking at the same time share one cached tracker per id; any id
	 * other than APP_TRACKER or GLOBAL_TRACKER uses the ecommerce configuration.
	 */
	synchronized Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if(trackerId == TrackerId.APP_TRACKER)
				t = analytics.newTracker(R.xml.app_tracker);
			else if (trackerId == TrackerId.GLOBAL_TRACKER)
				t = analytics.newTracker(R.xml.global_tracker);
			else
				t=analytics.newTracker(R.xml.ecommerce_tracker);
			trackers.put(trackerId,t);
			

		}
		return trackers.get(trackerId);
	}
}
