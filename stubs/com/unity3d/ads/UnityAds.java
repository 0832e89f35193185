package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK: after initialize every placement is ready, and show() tells the
 * listener of a start and a completed finish.
 */
public class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR, INTERNAL_ERROR }

	private static boolean initialized;
	private static IUnityAdsListener listener;

	public static void setDebugMode(boolean debugMode) {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		initialized = true;
	}

	public static void setListener(IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static boolean isReady(String placementId) {
		return initialized;
	}

	public static void show(Activity activity, String placementId) {
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
