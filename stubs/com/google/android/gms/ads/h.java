// Stand-in for Google Play Services' interstitial ad, under the name the app calls: a load completes on the main
// thread, and showing it only records that it was shown. No network, nothing on the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
	public String adUnitId;
	private boolean loaded;
	public boolean shown;

	public h(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(c_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		shown = true;
	}
}
