package co.garmelix.ice.dancing.figure.skating;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge to the game's C++ half. Native code calls the receiver's public methods by name through
 * RecieveCppMessage; the Java side answers through SendMessageWithParameters.
 */
public class AndroidNDKHelper
{
	private static Object callHandler = null;
	private static Handler NDKHelperHandler = null;

	// Implemented by the C++ half: receives the method name and its JSON parameters.
	private static native void CPPNativeCallHandler(String methodName, String methodParams);

	/**
	 * Sets the object whose methods native code calls, and the UI thread handler that runs them.
	 */
	public static void SetNDKReciever(Object callReciever)
	{
		callHandler = callReciever;
		NDKHelperHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				NDKMessage message = (NDKMessage)msg.obj;
				try {
					message.methodToCall.invoke(callHandler, message.methodParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList)
	{
		CPPNativeCallHandler(methodToCall, paramList.toString());
	}

	/**
	 * Called from native code: finds the receiver's public method of that name taking a JSONObject
	 * and runs it on the UI thread. A name the receiver lacks is logged and runs nothing.
	 */
	public static void RecieveCppMessage(String methodName, String methodParams)
	{
		NDKMessage message = new NDKMessage();
		try {
			message.methodToCall = callHandler.getClass().getMethod(methodName, JSONObject.class);
			message.methodParams = new JSONObject(methodParams);
		} catch (NoSuchMethodException e) {
			Log.e(AppsConsts.PROJECT_NAME, "No method " + methodName + " on the NDK receiver");
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Message msg = new Message();
		msg.obj = message;
		NDKHelperHandler.sendMessage(msg);
	}
}
