package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the AdMob SDK: an ad's size in density-independent pixels. The smart banner spans
 * the screen's width and is 32, 50 or 90 dp high on screens up to 400 dp, up to 720 dp and taller.
 */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int height;

	public AdSize(int width, int height) {
		this.height = height;
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int dp = height;
		if (this == SMART_BANNER) {
			float screenDp = metrics.heightPixels / metrics.density;
			dp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
		}
		return Math.round(dp * metrics.density);
	}
}
