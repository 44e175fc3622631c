/*
 * Bridges Unity scripts to Google Tag Manager. The PushVariable overloads write key/value pairs
 * into the data layer. Init loads a container whose values GetString reads later. Init asks for a
 * saved or network container, falls back to the bundled default resource, and waits at most two
 * seconds for the result callback. A successful result is stored in currentContainerHolder, and a
 * refresh listener swaps in newer containers. After the first load and after each refresh, the
 * "PlatformServices" Unity object is told to read the values again.
 */
package com.brivitor.unity;

import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

public class LemonChiliGoogleTagManager {
    private static final String TAG = "LCU:GoogleTagManager";

    /**
     * Written only from the load and refresh callbacks and read by GetString; it stays null until
     * Init's callback succeeds.
     */
    private ContainerHolder currentContainerHolder;

    // Send message to Log
    private static void log(String message) {
        Log.i(TAG, message);
    }

    public LemonChiliGoogleTagManager() {

    }

    public void PushVariable(String key, String value)
    {
        TagManager tagManager = TagManager.getInstance(UnityPlayer.currentActivity);
        DataLayer dl = tagManager.getDataLayer();
        dl.push(key, value);
    }

    public void PushVariable(String key, int value)
    {
        TagManager tagManager = TagManager.getInstance(UnityPlayer.currentActivity);
        DataLayer dl = tagManager.getDataLayer();
        dl.push(key, value);
    }

    public void PushVariable(String key, float value)
    {
        TagManager tagManager = TagManager.getInstance(UnityPlayer.currentActivity);
        DataLayer dl = tagManager.getDataLayer();
        dl.push(key, value);
    }

    public void Init(String id)
    {
        TagManager tagManager = TagManager.getInstance(UnityPlayer.currentActivity);

        // Uses a stored or freshly fetched container for id, and the bundled default container
        // only when neither is available.
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(id, R.raw.gtm_default_container);

        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                // On failure nothing is stored and no listener is registered, so GetString keeps
                // returning an empty string.
                if (!containerHolder.getStatus().isSuccess())
                {
                    log("Failed to load GTM container!");
                    return;
                }
                else
                {
                    currentContainerHolder = containerHolder;

                    containerHolder.getContainer();
                    // Fires on later container refreshes; swapping the holder lets GetString see
                    // the new values.
                    containerHolder.setContainerAvailableListener(new ContainerHolder.ContainerAvailableListener()
                    {
                        @Override
                        public void onContainerAvailable(ContainerHolder containerHolder, String string)
                        {
                            currentContainerHolder = containerHolder;

                            containerHolder.getContainer();

                            processNewContainer();
                        }
                    });
                    processNewContainer();
                }
            }
        } , 2, TimeUnit.SECONDS);
    }

    public String GetString(String key)
    {
        // Both null checks return an empty string, so callers cannot tell a missing container from
        // a key whose value is empty.
        if(currentContainerHolder == null)
            return "";

        Container container = currentContainerHolder.getContainer();

        if(container == null)
            return "";

        return container.getString(key);
    }

    private void processNewContainer()
    {
        log("Processing new GTM container.");
        UnityPlayer.UnitySendMessage("PlatformServices", "SendGoogleTagManagerUpdate", "");
    }

}
