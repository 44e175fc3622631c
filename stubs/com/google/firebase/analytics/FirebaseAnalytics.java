/*
 * Stand-in for Firebase Analytics (every served version breaks Google Analytics 8.4.0 on the same
 * class path): it keeps the user properties and logs each event, under the tag "FirebaseAnalytics",
 * with its parameters and the user properties in force, so that a run shows what would be sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Map<String, String> userProperties = new TreeMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        for (String key : params.keySet())
            values.put(key, params.get(key));
        Log.i("FirebaseAnalytics", "event " + name + " params " + values + " user " + userProperties);
    }
}
