package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK: a request for an ad; a blank ad needs none of its settings.
 */
public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
