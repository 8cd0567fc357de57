// Stand-in for Google Play Services' ad listener, under the name the app calls: b() is told that an ad loaded.
package com.google.android.gms.ads;

public class a_2 {
	public void b() {
	}
}
