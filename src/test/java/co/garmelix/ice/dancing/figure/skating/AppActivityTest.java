/*
 * Starts AppActivity under Robolectric and checks three things: the GL view it lays out, the first
 * message it sends to the native side, and that pressing back does not finish it.
 */
package co.garmelix.ice.dancing.figure.skating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startsTheGame() {
		// The recorded messages are static and shared by every test in the run, so they are
		// cleared first; otherwise an earlier test's message would sit at index 0.
		ShadowAndroidNDKHelper.messages.clear();
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
		assertSame(glView, content.getChildAt(0));
		assertTrue(glView.hasFocus());
		assertArrayEquals(new String[] {"returnFromUnity", "{\"bundleid\":\"0\"}"}, ShadowAndroidNDKHelper.messages.get(0));

		// Back is pressed after setup, and the activity must still be running afterwards.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}
}
