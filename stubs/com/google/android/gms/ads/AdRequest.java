// Stand-in for Google Play Services' ad request and its builder. No network.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	/**
	 * The real library defines this constant as a different device id string.
	 */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public final Set<String> testDevices;

	AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public Builder addTestDevice(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new LinkedHashSet<String>(testDevices));
		}
	}
}
