package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK: the callbacks an ad gives its listener.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
