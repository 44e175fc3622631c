/*
 * Forwards user properties and events from the game to Firebase Analytics through the tracker held
 * by LemonChiliApplication.current. SendEvent turns each "key@value" string into a Bundle entry
 * and logs all of them under one event name.
 */
package com.brivitor.unity;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LemonChiliFirebase {

    private static final String TAG = "LCU:Firebase";

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public void SetCustomDimension(String name,String value)
    {
        log("Sending CustomDimension "  + name + ":" + value);
        FirebaseAnalytics mTracker = LemonChiliApplication.current.getFirebaseTracker();
        mTracker.setUserProperty(name,value);
    }


    public void SendEvent(String event,String[] eventValue)
    {
        //event param format key@value
        FirebaseAnalytics mTracker = LemonChiliApplication.current.getFirebaseTracker();

        String paramsVerbose = "";

        // Build and send an Event.
        Bundle bundle = new Bundle();
        for(String p : eventValue)
        {
            paramsVerbose+=p+";";
            // Splits on @: "score@12" gives key score and value "12", a bare "score" gives value
            // "", and any text after a second @ is dropped.
            String[] splitParam = p.split("@");
            String paramValue = splitParam.length == 1 ? "" : splitParam[1];
            bundle.putString(splitParam[0], paramValue);
        }

        log("Sending Event " + event + ":{" + paramsVerbose + "}");
        mTracker.logEvent(event, bundle);
    }
}
