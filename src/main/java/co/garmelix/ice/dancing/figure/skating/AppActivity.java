/*
 * Hosts the Cocos2d-x game view and runs its ads. onCreate registers an NDKReciever with
 * AndroidNDKHelper so native messages reach it, then builds one shared AdRequest and starts
 * loading an AdMob interstitial. displayInterstitial shows that interstitial when it is loaded and
 * otherwise falls back to a Unity Ads video; interAdLoader loads another ad each time one closes.
 * The static me reference is set in onCreate and is used by setupNative and by the Unity fallback,
 * so both need onCreate to have run. The resume and back-key handlers keep input focus on the GL
 * surface.
 */
package co.garmelix.ice.dancing.figure.skating;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity
{
	NDKReciever crossCom;
    private static View mNativeFBAdView;
    private static NativeExpressAdView mNativeExpressAdView;
    private static boolean NativeExpressAdViewFailed = false;
    private static boolean NativeFBAdViewFailed = false;
	static Context app_context;
	public static Activity me = null;
    private AdRequest adRequest;
    private InterstitialAd interstitial;
    public String policy;
    
    
   private static boolean  alreadyScheduled = false;
    
    boolean isGamePaused = false;  
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		// The smart-banner height in pixels is computed from this activity's display and stored
		// before the parent's onCreate runs.
		heightPixels = AdSize.SMART_BANNER.getHeightInPixels(this);
		super.onCreate(savedInstanceState);
		
        try {
            // Loading AsyncTask here forces its class to be initialised on the main thread; any
            // failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
		
		me=this;
		
        // The receiver's constructor also starts Unity Ads and, when external storage is mounted,
        // creates the photo folder.
        crossCom = new NDKReciever(this);
        AndroidNDKHelper.SetNDKReciever(crossCom);	         
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
        // This request is built before interAdLoader runs, because that method and the reload on
        // close both reuse it.
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("42251F46955AD2F6BF6A5E52062DAD06").addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3").build();
        interAdLoader();
 	}
	
    @Override
	 public Cocos2dxGLSurfaceView onCreateView() {
			Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
			// Asks for 5 red, 6 green, 5 blue and 0 alpha bits, with a 16-bit depth buffer and an
			// 8-bit stencil buffer.
			glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
			return glSurfaceView;
		}	
	
    @Override
    protected void onStart(){
		super.onStart();
    }
		
    @Override 
    protected void onResume() {

        super.onResume();
        // Refocuses the GL surface so that key and touch input reach the game after the activity
        // resumes.
        if(getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()){
        	Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }
    }

    @Override 
    protected void onPause() {
    	
        super.onPause();
     
    }

    @Override
    public void onBackPressed(){
		Log.d(AppsConsts.PROJECT_NAME, "Onbackpressed");
        // super is not called, so Back never finishes the activity; it only moves focus back to
        // the game surface.
        if (getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
        	Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }		
    }

    public void interAdLoader(){       	
    	// With no connection nothing is loaded, and isLoaded stays false until a later call finds
    	// one.
    	if (isConnectingToInternet(this)) {    	
    		interstitial.loadAd(adRequest);
	        // Each call replaces the listener; reloading in onAdClosed keeps a fresh ad ready for
	        // the next display.
	        interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {	    		
	                interstitial.loadAd(adRequest);	           		
	                	Log.e("inter ad closed", "i am closed");           	
	            }
	        });
    	}
    }

    public void displayInterstitial() {
  		if (interstitial != null && interstitial.isLoaded()) {
  			Log.e("AdMob", "Interstitial");
  			interstitial.show();
  		}
  		else{
  			try{
  				// This path runs only when no interstitial is loaded, and any exception on it is
  				// swallowed.
  				if(UnityAds.isReady("video")){
  					UnityAds.show(me, "video");
  				}
  				else{
  					// Fall back to a second interstitial unit
  					interstitial.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
            		interstitial.loadAd(adRequest);
  				}
  			}catch(Exception e) { 
	  				
			} 
  		}
  	
    }
	
	
	/**
	 * Returns true as soon as any network reports CONNECTED; a null service, a null array or no
	 * connected network gives false.
	 */
	public boolean isConnectingToInternet(Context appContext) {
	    ConnectivityManager connectivity = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivity != null){
		    NetworkInfo[] info = connectivity.getAllNetworkInfo();
		    if (info != null)
		        for (int i = 0; i < info.length; i++){
		            if (info[i].getState() == NetworkInfo.State.CONNECTED){
		                return true;
		            }
		        }
	    }
	    return false;
	}
    
      static void setupNative(){
    	  
            // Needs me to be set by onCreate. The 360 by 100 view is requested with a fresh
            // AdRequest that has no test devices.
            mNativeExpressAdView = new NativeExpressAdView(me);
            mNativeExpressAdView.setAdSize(new AdSize(360, 100));
            mNativeExpressAdView.setAdUnitId(AppsConsts.ADMOB_NATIVE_ID);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            mNativeExpressAdView.loadAd(adRequestBuilder.build());
            // The listener sets NativeExpressAdViewFailed on each load result, so the flag follows
            // the latest attempt.
            mNativeExpressAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    NativeExpressAdViewFailed = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("ads", "mNativeExpressAdView onAdFailedToLoad " + errorCode);
                    NativeExpressAdViewFailed = true;
                }

            });
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    me.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!NativeExpressAdViewFailed) {
                                if (mNativeExpressAdView.getParent() == null) {                           

                                }
                            } 
                        }
                    });
                  
                }
            }, 1000 * 120, 1000*240);
            
    }

}
