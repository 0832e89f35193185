/*
 * Shared constants: the log tag, the message keys, and the AdMob and Unity Ads identifiers used by
 * the activity and the receivers.
 */
package co.garmelix.ice.dancing.figure.skating;

public class AppsConsts {
	
	public static final String PROJECT_NAME = "Superheroes Doctor Surgery";
	
	/**
	 * JSON key under which both sendInAppMsgToCpp methods store their single string value.
	 */
	public static final String BUNDLE_ID="bundleid";
	public static final String LOAD_APDMOB_INTER="loadAdmobInter";
	
	public static AppActivity contxt;
	
	public static final String LOAD_ADMOB="loadADMob";
	
	public static final String AD_MOB_BANNER_ID="ca-app-pub-0000000000000000/1111111111";
	public static final String AD_MOB_INTERSTITIAL_ID="ca-app-pub-0000000000000000/2222222222";
	public static final String ADMOB_NATIVE_ID="none";
	public static final String UNITY_AD_ID="0000000";
}
