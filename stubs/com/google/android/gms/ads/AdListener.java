// Stand-in for Google Play Services' ad listener: onAdLoaded() is told that an ad loaded.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
