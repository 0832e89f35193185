/*
 * Drives the game's Java receiver the way the native side does. Each test starts AppActivity under
 * Robolectric, then sends a method name with empty JSON through
 * AndroidNDKHelper.RecieveCppMessage. It idles the main looper so the queued call runs, then reads
 * views, toasts, logs, files and the messages recorded by ShadowAndroidNDKHelper. Connectivity is
 * set on the activity before setup, so each test picks the online or offline path. Files and
 * folders a test creates are noted in made and deleted after it.
 */
package co.garmelix.ice.dancing.figure.skating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Calls each method as the C++ half does: a method name through AndroidNDKHelper, then the UI thread runs it. */
@RunWith(RobolectricTestRunner.class)
public class NDKRecieverTest {
	/**
	 * The PNG that savePhoto and setWallpaper read; writePng creates it here.
	 */
	private static final String PNG = "/data/data/co.garmelix.ice.dancing.figure.skating/files/GalleryImageName.png";
	/**
	 * The folder the saved JPEG is expected in, named after AppsConsts.PROJECT_NAME.
	 */
	private static final File PHOTOS = new File("/mnt/sdcard/" + AppsConsts.PROJECT_NAME);
	private final List<File> made = new ArrayList<File>();

	@Before
	public void setUp() {
		ShadowAndroidNDKHelper.messages.clear();
	}

	@After
	public void removeWhatTheTestWrote() {
		// File.delete does not remove a folder that still has entries, so each entry's direct
		// children go first; for a plain file listFiles returns null and the inner loop is
		// skipped.
		for (File f : made) {
			File[] children = f.listFiles();
			for (int i = 0; children != null && i < children.length; i++) {
				children[i].delete();
			}
			f.delete();
		}
	}

	/** Notes a file and the folders above it that are not there yet, deepest first, for removal after. */
	private void track(File file) {
		// Walks up until a path exists. If only /data/data exists, it notes GalleryImageName.png,
		// then files, then the package folder. It must run before mkdirs, or every path already
		// exists and nothing is noted.
		for (File f = file; !f.exists(); f = f.getParentFile()) {
			made.add(f);
		}
	}

	private AppActivity start(boolean online) {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		// Set before setup so the chosen network state is already in place when the activity is
		// created.
		setOnline(controller.get(), online);
		return controller.setup().get();
	}

	private static void setOnline(Context context, boolean online) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(online);
	}

	private static void call(String method) {
		// RecieveCppMessage only posts the call to the main looper, and idling runs it, so
		// assertions after call see its effects.
		AndroidNDKHelper.RecieveCppMessage(method, "{}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> sent(String name) {
		List<String> values = new ArrayList<String>();
		// Keeps only the parameters of messages with the given name, in send order, so a test can
		// index the nth answer.
		for (String[] message : ShadowAndroidNDKHelper.messages) {
			if (message[0].equals(name)) {
				values.add(message[1]);
			}
		}
		return values;
	}

	/** Makes the 6 x 4 PNG that the C++ half writes, and the folders it needs, to be removed after. */
	private void writePng() throws Exception {
		track(new File(PNG));
		new File(PNG).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(PNG);
		// The 6 x 4 size lets later width and height checks tie an image back to this file; the
		// quality argument does not affect PNG, which is lossless.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Keeps the rows inserted, with the legacy DATA column that Robolectric's own media provider refuses. */
	static class MediaProvider extends ContentProvider {
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Each row is kept for assertions; the returned URI ends in the row count, 1 for the
			// first insert.
			rows.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void unknownMethodRunsNothing() {
		AppActivity activity = start(true);
		// Cleared after start because setup itself sends returnFromUnity, so the emptiness check
		// covers only the unknown call.
		ShadowAndroidNDKHelper.messages.clear();
		call("noSuchMethod");
		assertTrue(ShadowAndroidNDKHelper.messages.isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bannerIsBuiltOnceOnlineAndReportsItsFirstLoad() {
		AppActivity activity = start(false);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Offline, the content view keeps only the GL view, so no banner overlay is added.
		call("loadAdMobBanner");
		assertEquals(1, content.getChildCount());

		// NDKReciever.loaded is static and may be left true by an earlier test; it is reset so the
		// load below counts as the first.
		NDKReciever.loaded = false;
		setOnline(activity, true);
		call("loadAdMobBanner");
		// The second online call must not add another overlay, so the child count stays at 2.
		call("loadAdMobBanner");
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		assertEquals(2, content.getChildCount());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
		assertEquals(NDKReciever.NDKRecieverMe.adMobAdView, overlay.getChildAt(0));

		// onAdLoaded is posted to the main looper, so the looper is idled before returnFromBanner
		// is counted.
		NDKReciever.NDKRecieverMe.adMobAdView.loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sent("returnFromBanner").size());
	}

	@Test
	public void bannerShowsAndHides() {
		start(true);
		// hideAd before any banner exists must run without failing the test.
		call("hideAd");
		call("loadAdMobBanner");
		View banner = NDKReciever.NDKRecieverMe.adMobAdView;
		call("hideAd");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertFalse(banner.isEnabled());
		call("showAd");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isEnabled());
	}

	@Test
	public void interstitialIsRequestedShownAndReloaded() {
		AppActivity activity = start(false);
		call("loadAdMobInterstitial");
		// The two answers are the one sent at startup and the one from the offline load.
		assertEquals(2, sent("returnFromUnity").size());

		setOnline(activity, true);
		call("requestAdMobInterstitial");
		call("loadAdMobInterstitial");
		call("loadAdMobInterstitial");
		// Two closes come from the two online loads; they show the ad only if it was loaded again
		// after the first close, and neither sends another returnFromUnity.
		assertEquals(2, ShadowLog.getLogsForTag("inter ad closed").size());
		assertEquals(2, sent("returnFromUnity").size());
	}

	@Test
	public void rewardedVideoAnswersWithTheCallersNumber() {
		start(true);
		UnityAd unityAd = NDKReciever.NDKRecieverMe.unityAdObj;
		// Index 1, because index 0 is the startup answer; a completed finish answers with the
		// number in the method name, 21.
		call("callUnityAd21");
		assertEquals("{\"bundleid\":\"21\"}", sent("returnFromUnity").get(1));

		// Skipped and errored finishes send no answer, so the count stays at 2.
		unityAd.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
		unityAd.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
		assertEquals(2, sent("returnFromUnity").size());

		// The error and callUnityAd10 together add three answers, in the order 5, 0 and 10.
		unityAd.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, "error");
		call("callUnityAd10");
		assertEquals(Arrays.asList("{\"bundleid\":\"5\"}", "{\"bundleid\":\"0\"}", "{\"bundleid\":\"10\"}"),
				sent("returnFromUnity").subList(2, 5));

		// A fresh UnityAd answers 5 for showUnityAd(10), not 10.
		new UnityAd().showUnityAd(10);
		assertEquals("{\"bundleid\":\"5\"}", sent("returnFromUnity").get(5));
	}

	@Test
	public void savePhotoWritesAJpegToTheGallery() throws Exception {
		writePng();
		start(true);
		// External storage is not mounted yet, so savePhoto only shows this toast.
		call("savePhoto");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());

		MediaProvider media = new MediaProvider();
		// Registered under the media authority so the gallery insert lands in this provider and
		// its DATA column can be read back.
		ShadowContentResolver.registerProviderInternal("media", media);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Tracked before the second start so that the folder savePhoto creates is removed after
		// the test.
		track(PHOTOS);
		start(true);
		call("savePhoto");

		File[] photos = PHOTOS.listFiles();
		assertEquals(1, photos.length);
		// The name is game_, eight digits, an underscore, six digits and .jpg.
		assertTrue(photos[0].getName().matches("game_\\d{8}_\\d{6}\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(photos[0].getPath());
		// The JPEG keeps the PNG's 6 x 4 size, which shows it was made from that file.
		assertEquals(6, jpeg.getWidth());
		assertEquals(4, jpeg.getHeight());
		// The gallery row's DATA column holds the photo's absolute path.
		assertEquals(photos[0].getAbsolutePath(), media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("Image has been saved successfully in your device Gallery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperUsesThePng() throws Exception {
		writePng();
		AppActivity activity = start(true);
		call("setWallpaper");
		// Robolectric's WallpaperManager shadow keeps the bitmap set for the system wallpaper, so
		// its size can be checked against the PNG.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(6, wallpaper.getWidth());
		assertEquals(4, wallpaper.getHeight());
	}
}
