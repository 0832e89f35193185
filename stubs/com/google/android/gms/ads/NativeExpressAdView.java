package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's native express ad: a blank ad that loads as the banner does.
 */
public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context) {
		super(context);
	}
}
