// Stand-in for Google Play Services' analytics entry point: one instance, trackers made from a tracker xml
// resource id, and the activities reported started and not yet stopped. No network.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	public final Set<Activity> runningActivities = new HashSet<Activity>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker(configResId);
	}

	public void reportActivityStart(Activity activity) {
		runningActivities.add(activity);
	}

	public void reportActivityStop(Activity activity) {
		runningActivities.remove(activity);
	}
}
