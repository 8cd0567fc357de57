// Stand-in for Google Play Services' analytics entry point, under the name the app calls: one instance, trackers
// made from a tracker xml resource id, and the activities reported started and not yet stopped. No network.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class h {
	private static h instance;
	public final Set<Activity> runningActivities = new HashSet<Activity>();

	public static synchronized h a(Context context) {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	public l a(int configResId) {
		return new l(configResId);
	}

	public void a(Activity activity) {
		runningActivities.add(activity);
	}

	public void c(Activity activity) {
		runningActivities.remove(activity);
	}
}
