package com.alvolia.toddlernumbers;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public class MyApplication extends Application {

	public static int trackerCount=0;
	public enum TrackerId {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}

	HashMap<TrackerId, com.google.android.gms.analytics.l> trackers = new HashMap<TrackerId, com.google.android.gms.analytics.l>();

	/**
	 * Lazily creates one tracker per id and caches it for the life of the process. Synchronized so
	 * that two callers cannot each create one for the same id. Any id other than APP_TRACKER or
	 * GLOBAL_TRACKER gets the ecommerce config.
	 */
	synchronized com.google.android.gms.analytics.l getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {
			com.google.android.gms.analytics.h analytics = com.google.android.gms.analytics.h.a((Context)this);
			com.google.android.gms.analytics.l t;
			if(trackerId == TrackerId.APP_TRACKER)
				t = analytics.a(R.xml.app_tracker);
			else if (trackerId == TrackerId.GLOBAL_TRACKER)
				t = analytics.a(R.xml.global_tracker);
			else
				t=analytics.a(R.xml.ecommerce_tracker);
			trackers.put(trackerId,t);
			

		}
		return trackers.get(trackerId);
	}
}
