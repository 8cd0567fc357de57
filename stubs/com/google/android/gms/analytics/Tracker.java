// Stand-in for Google Play Services' analytics tracker: it keeps every hit sent, with the screen name set at the
// time. No network.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final int configResId;
	private String screenName;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(int configResId) {
		this.configResId = configResId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("&cd", screenName);
		hits.add(sent);
	}
}
