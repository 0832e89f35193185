package co.garmelix.ice.dancing.figure.skating;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ half: a Robolectric shadow of AndroidNDKHelper's native handler
 * that keeps each message it receives, as {name, parameters}, for a run to read.
 */
@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
	public static final List<String[]> messages = new ArrayList<String[]>();

	@Implementation
	protected static void CPPNativeCallHandler(String methodName, String methodParams) {
		messages.add(new String[] {methodName, methodParams});
	}
}
