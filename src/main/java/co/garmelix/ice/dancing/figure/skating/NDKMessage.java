package co.garmelix.ice.dancing.figure.skating;

import java.lang.reflect.Method;

import org.json.JSONObject;

 // Holds a method to call and the JSON parameters to pass to it.
public class NDKMessage
{
    /**
     * Both fields start null; the code that builds the message must set them.
     */
    public Method methodToCall;
    public JSONObject methodParams;
}
