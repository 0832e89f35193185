/*
 * Wraps Unity Ads rewarded video and reports each outcome to native code as a returnFromUnity
 * message. It sends 0 when the placement becomes ready, 5 when a show is refused or loading fails,
 * and the caller's id when a video completes. fatchUnityAd must be called first, because it stores
 * the activity that initialisation and showing use.
 */
package co.garmelix.ice.dancing.figure.skating;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAd implements IUnityAdsListener{


	// Identify the Log messages
	private final String _unityAdLogTag = "UnityAds";
	/**
	 * Gates showUnityAd: true after a ready callback, false after an error.
	 */
	private Boolean adLoadStatus = false;
	/**
	 * Last requested id; if a second show request arrives before the first video finishes, the
	 * second id is the one sent.
	 */
	private int customerNumber;
	
	AppActivity context;
	
    
	public void fatchUnityAd(AppActivity mainActivityRef){	  	
		Log.d(_unityAdLogTag,"unity ad load called");
		context=mainActivityRef;
		
		localFatchUnityAd();
				
	}
	
	public void localFatchUnityAd(){		
		UnityAds.setDebugMode(false);
		UnityAds.initialize(context, AppsConsts.UNITY_AD_ID, this);
		UnityAds.setListener(this);
		// Calls the ready callback directly when the placement is already ready, instead of
		// waiting for the SDK to call it.
		if ( UnityAds.isReady("rewardedVideo") ) {
			onUnityAdsReady("rewardedVideo");
		}		
	}
	
	public void showUnityAd(int cId){	
		customerNumber=cId;
		// Example: showUnityAd(21) with a ready placement plays the video and sends "21" if it
		// completes; otherwise it sends "5" at once.
		if(adLoadStatus){
			if ( UnityAds.isReady("rewardedVideo") ) {
				UnityAds.show(context, "rewardedVideo");
			}
			else{
				Log.e(_unityAdLogTag,"unity ad not available");
				sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));
			}
		}
		else{
			Log.e(_unityAdLogTag,"unity ad not available");
			sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));
		}
	}
	

	@Override
	public void onUnityAdsReady(String placementId) {
		Log.e(_unityAdLogTag,"unity ad load complete");
		adLoadStatus = true;
		sendInAppMsgToCpp("returnFromUnity", Integer.toString(0));
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		Log.e(_unityAdLogTag,"unity ad load failed");
		// Reports 5 and then restarts initialisation, which reports 0 at once if the placement is ready.
		adLoadStatus = false;
		sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));
		localFatchUnityAd();
	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {   
		Log.e(_unityAdLogTag,placementId);
	        // A skipped or failed video sends nothing, so no reward id is returned.
	        if(finishState!=UnityAds.FinishState.COMPLETED){
	        	Log.d(_unityAdLogTag,"Video was skipped!");  
	        }
	        else{
	        	Log.e(_unityAdLogTag,"Video Completed!");	
	        	// to give reward to users 
	        	sendInAppMsgToCpp("returnFromUnity", Integer.toString(customerNumber));   
	        }
		  
	}

	@Override
	public void onUnityAdsStart(String placementId) {     
		Log.d(_unityAdLogTag,"Video Started!"); 
	}
	
    /**
     * Wraps one string under the BUNDLE_ID key, the same way NDKReciever.sendInAppMsgToCpp does.
     */
    public static void sendInAppMsgToCpp(String methodName,String paramsToCpp){
	  
        JSONObject params = new JSONObject();
        try
        {
        	params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
        } catch(JSONException e){
            e.printStackTrace();
        }
  
        AndroidNDKHelper.SendMessageWithParameters(methodName, params);
    }




}
