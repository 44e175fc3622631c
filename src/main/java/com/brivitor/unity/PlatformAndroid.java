/*
 * Lazily creates the single PlatformAndroid, which holds one GameServicesHelper for the process
 * and writes plug-in exceptions to the error log with their stack traces.
 */
package com.brivitor.unity;

import android.util.Log;

/**
 * One per process: owns the game services helper and reports the plug-in's exceptions.
 */
public class PlatformAndroid {

    private static final String TAG = "LCU:PlatformAndroid";

    private static PlatformAndroid instance;

    private final GameServicesHelper gameServices = new GameServicesHelper();

    /**
     * Synchronized so two threads calling it first at once cannot create two instances.
     */
    public static synchronized PlatformAndroid getInstance() {
        if (instance == null)
            instance = new PlatformAndroid();
        return instance;
    }

    public GameServicesHelper getGameServices() {
        return gameServices;
    }

    public void logException(Exception ex) {
        Log.e(TAG, "Exception: " + ex.getMessage(), ex);
    }
}
