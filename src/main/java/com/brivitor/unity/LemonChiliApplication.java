package com.brivitor.unity;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The game's application. It starts Flurry and hands the analytics trackers to the plug-in's
 * classes.
 */
public class LemonChiliApplication extends Application {

    /**
     * Set in onCreate, so it is null before the application is created.
     */
    public static LemonChiliApplication current;

    private Tracker googleTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        // Flurry records nothing before it is built.
        new FlurryAgent.Builder().build(this, getString(R.string.flurry_api_key));
    }

    public FirebaseAnalytics getFirebaseTracker() {
        return FirebaseAnalytics.getInstance(this);
    }

    /**
     * One tracker for the application, made from the tracking id in R.string.google_analytics.
     */
    public synchronized Tracker getGoogleTracker() {
        if (googleTracker == null)
            googleTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.google_analytics));
        return googleTracker;
    }
}
