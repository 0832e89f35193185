/*
 * Carries out calls from the native game side on Android; its public methods that take a
 * JSONObject act as handlers, and most ignore that parameter. Ad handlers forward to the
 * activity's interstitial, to UnityAd with a fixed id, or to a banner that loadAdMob builds once
 * inside a full-screen overlay layout. Photo handlers turn the game's PNG in the app's files
 * directory into a gallery JPEG or into the wallpaper. Results go back to native code through
 * sendInAppMsgToCpp. The constructor sets the static context, which all of these share.
 */
package co.garmelix.ice.dancing.figure.skating;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {
	// AppActivity reference
    static  AppActivity context;
	/**
	 * Overlay created by loadAdMob; setAdToAdLayout needs it to exist, so a banner can only be
	 * placed after loadAdMob has run.
	 */
	static RelativeLayout adLayoutNew;
	static NDKReciever NDKRecieverMe;
    UnityAd unityAdObj;
    /**
     * Static, so returnFromBanner is sent once per process even though later banner loads fire
     * onAdLoaded again.
     */
    static boolean loaded = false;
    
	//Save Image
    private boolean      isSdCardAvailable;
    private String       photoFolderPath;
    private String          toastString;
    
    /**
     * Set by the first loadAdMob call made while connected; it also tells hideAdLocal and
     * showAdLocal that adMobAdView exists.
     */
    boolean adCalled = false;
    
    public NDKReciever(AppActivity mainActivityRef){
		NDKRecieverMe    =this;	
        context=mainActivityRef;
        
        // Unity Ads starts initialising while the receiver is built, so readiness can be reported
        // before any show request.
        unityAdObj = new UnityAd();
        unityAdObj.fatchUnityAd(context);
        
        // The folder is created only when external storage is mounted. Otherwise photoFolderPath
        // stays null, and savePhoto checks the same flag.
        isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSdCardAvailable){
        	photoFolderPath = "/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
        	Log.d("Paths", "Folder Path: "+photoFolderPath);
        	File photoFolder = new File(photoFolderPath);
        	photoFolder.mkdirs();
        }
    }
 // These methods are looked up by name at run time and called with the message parameters
    public void loadAdMobBanner(JSONObject objParams) {	
    	loadAdMob();
    }
    
    public void loadAdMobInterstitial(JSONObject objParams) {	
    	context.displayInterstitial();
    }
    
    public void requestAdMobInterstitial(JSONObject objParams) {	
    	context.interAdLoader();
    }
     
    /**
     * Each callUnityAd handler passes a fixed id. UnityAd sends that id back under returnFromUnity
     * only when the video completes, so callUnityAd21 yields "21".
     */
    public void callUnityAd10(JSONObject objParams){ 
    	Log.e("reciver","add called 10");
    	unityAdObj.showUnityAd(10);	
    }
    
    public void callUnityAd20(JSONObject objParams){ 
    	Log.e("reciver","add called 20");
    	unityAdObj.showUnityAd(20);		
    }
    
    public void callUnityAd30(JSONObject objParams){    	
    	Log.e("reciver","add called 30");
    	unityAdObj.showUnityAd(30);		
    }
    
    public void callUnityAd11(JSONObject objParams){    	
    	Log.e("reciver","add called 11");
    	unityAdObj.showUnityAd(11);		
    }
    
    public void callUnityAd21(JSONObject objParams){    	
    	Log.e("reciver","add called 21");
    	unityAdObj.showUnityAd(21);		
    }
    
    public void callUnityAd31(JSONObject objParams){    	
    	Log.e("reciver","add called 31");
    	unityAdObj.showUnityAd(31);		
    }
    
    public void callUnityAd12(JSONObject objParams){    	
    	Log.e("reciver","add called 12");
    	unityAdObj.showUnityAd(12);		
    }
    
    public void callUnityAd22(JSONObject objParams){    	
    	Log.e("reciver","add called 22");
    	unityAdObj.showUnityAd(22);		
    }
    
    public void callUnityAd32(JSONObject objParams){    	
    	Log.e("reciver","add called 32");
    	unityAdObj.showUnityAd(32);		
    }
    
    public void callUnityAd13(JSONObject objParams){    	
    	Log.e("reciver","add called 13");
    	unityAdObj.showUnityAd(13);		
    }
    
    public void callUnityAd23(JSONObject objParams){    	
    	Log.e("reciver","add called 23");
    	unityAdObj.showUnityAd(23);		
    }
    
    public void callUnityAd33(JSONObject objParams){    	
    	Log.e("reciver","add called 33");
    	unityAdObj.showUnityAd(33);		
    }   
    
	public void savePhoto(JSONObject prms){		
		if(isSdCardAvailable){
			// The source is the fixed PNG in the app's private files directory; its path is built
			// from the package name.
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
			Log.d("Paths", "File Path = "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			
			
			// Named by the second of the 24-hour clock; an existing file with that name is deleted first.
			String fname = new SimpleDateFormat( "'game_'yyyyMMdd_HHmmss'.jpg'" ).format(new Date());
			File file = new File(photoFolderPath, fname);
			if (file.exists())
				file.delete();		
			FileOutputStream out = null;
			try {
				   out = new FileOutputStream(file);
				    // If the PNG is missing, decodeFile returns null and the resulting exception
				    // is caught below, which closes and deletes the unfinished JPEG; no toast is shown.
				    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				    out.flush();
				    // Clearing out marks the JPEG as finished: if gallery registration then
				    // throws, the catch sees null and keeps the file.
				    out.close();		
				    out = null;
				    
					addImageToGallery(file.getAbsolutePath());				
					
					
				    toastString = "Image has been saved successfully in your device Gallery";
					showToast();
				   
				} catch (Exception e) {
				   e.printStackTrace();
				   if (out != null) {
					   try { out.close(); } catch (IOException ignored) { }
					   file.delete();
				   }
				}	

		}
		else
		{
			toastString = "SD Card not found.";
			showToast();
		}
	}	
	
	/**
	 * Adds a MediaStore row with the file path, the current time and the JPEG type; the returned
	 * Uri is not used.
	 */
	public void addImageToGallery(String path) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");			
		values.put(MediaStore.MediaColumns.DATA, path);
		
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ;		
		

	}	
	
	/**
	 * Decodes the same PNG that savePhoto uses and hands it to WallpaperManager; an IOException is
	 * only printed.
	 */
	public void setWallpaper(JSONObject prms){		
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);			
		try {			
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
			Log.d("Paths", "File Path2: "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			wallpaperManager.setBitmap(imageBitmap);
		} catch (IOException e) {
			e.printStackTrace();
			
		}

    }
   
    /**
     * Shows whatever toastString holds, so callers must set that field first.
     */
    private void showToast(){
		try {
	  		// Any exception is swallowed.
	  		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {}
     }
    	
    static void setAdToAdLayout(View view,int adWidth,int adHeight){
		// Removing every child first makes the count check below true, so the layout holds only
		// the new view.
		adLayoutNew.removeAllViews();
		adLayoutNew.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		if(adLayoutNew.getChildCount() == 0)
		adLayoutNew.addView(view,new RelativeLayout.LayoutParams(adWidth,adHeight));
		
		adLayoutNew.invalidate();
    }
   		
	//Banner
	AdView adMobAdView;
    /**
     * Pixel height of the banner; it is read on each load and sent to native code on the first
     * load.
     */
    int height=0;
    
	private void loadAdMob(){
		try {
			// When offline, adCalled stays false, so a later call can still create the banner.
			if(context.isConnectingToInternet(context)){
				if(!adCalled){
					
				}
				else{
					return;
				}
				
				adCalled=true;
			
				// create new relative layout
				adLayoutNew = new RelativeLayout(context);
	
				RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				// The overlay fills the content area above the game view; the banner is added to
				// it only once it has loaded.
				context.addContentView(adLayoutNew, lay);
				Log.d("AdMob", "Inside Admob");
				
				adMobAdView = new AdView(context);	
				adMobAdView.setAdSize(AdSize.SMART_BANNER);
				adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("42251F46955AD2F6BF6A5E52062DAD06").addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3").build();
				
		        adMobAdView.setAdListener(new AdListener() {
	                @Override
	                public void onAdLoaded() {
	                	height = adMobAdView.getHeight();
	                	Log.d("Ad load Status", "Value: "+Integer.toString(height));
	                	
	                	   
	                    // Full width and content height, centred at the top by the gravity that
	                    // setAdToAdLayout sets.
	                    setAdToAdLayout(adMobAdView,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    		             if(!loaded){
    		            	 loaded=true;
    		            	 Log.d("Ad load Status", "loaded and returning");
                        	 sendInAppMsgToCpp("returnFromBanner",Integer.toString(height));
    		             }
		             
	                }
	                @Override
	                public void onAdFailedToLoad(int errorCode) {
	                }
	                @Override
	                public void onAdOpened() {
	                    // Opening the ad, closing it and leaving the app all end by returning
	                    // focus to the game surface.
	                    onAdLeftApplication();
	                }
	                @Override
	                public void onAdClosed() {
	                    onAdLeftApplication();
	                }
	                @Override
	                public void onAdLeftApplication() {
	                	if (context.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
	                		Cocos2dxGLSurfaceView.getInstance().requestFocus();
	                	}
	        	    }
	            });
	        	
		        adMobAdView.loadAd(adRequest);
		     }
		
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Ad load Status", "Failed");
		}
	}
	public void hideAd(JSONObject prms){
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();
    };
    

    public void showAd(JSONObject prms){
    	Log.d("Ad load Status", "Visible");
    		showAdLocal();
		
    };
    
    // Hide the Banner
    private void hideAdLocal(){
    	// Views are changed on the UI thread, and nothing happens before the banner exists.
    	// INVISIBLE, unlike GONE, keeps the banner's space in the layout.
    	context.runOnUiThread(new Runnable() {
           public void run() {
        	if(adCalled){	    
    			if(adMobAdView.isEnabled()){
    				adMobAdView.setEnabled(false);
    			}
    			if(adMobAdView.getVisibility() != View.INVISIBLE){
    				adMobAdView.setVisibility(View.INVISIBLE);
    			}
        	}
         }
      });
    
    }
	
    // Show the Banner
	private void showAdLocal(){
		context.runOnUiThread(new Runnable() {
           public void run() {
        	if(adCalled){
        		if(!adMobAdView.isEnabled()){
        			adMobAdView.setEnabled(true);
    			}

    			if(adMobAdView.getVisibility() == View.INVISIBLE){
    				adMobAdView.setVisibility(View.VISIBLE);
    			}
        	}
         }
		});	
	}
	
	
    /**
     * Wraps one string under the BUNDLE_ID key and sends it as the named message; for example
     * ("returnFromBanner", "50") sends {"bundleid":"50"}. A JSONException is printed and the
     * message is still sent.
     */
    public static void sendInAppMsgToCpp(String methodName,String paramsToCpp)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
        } catch(JSONException e)
        {
            e.printStackTrace();
        }

        AndroidNDKHelper.SendMessageWithParameters(methodName, params);
    }
    
}
