// Stand-in for Google Play Services' ad request and its builder, under the names the app calls. No network.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class c_2 {
	public static final String a_4 = "emulator";

	public final Set<String> testDevices;

	c_2(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class a {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public a b(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		public c_2 a() {
			return new c_2(new LinkedHashSet<String>(testDevices));
		}
	}
}
