/*
 * Checks LemonChiliGoogleTagManager with no active network. It covers pushes to the data layer,
 * and Init loading the default container and telling Unity when it is ready.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TagManagerTest {

    private final LemonChiliGoogleTagManager tagManager = new LemonChiliGoogleTagManager();

    @Before
    public void startGameOffline() {
        TestGame.start();
        // A null active network makes the device look offline to anything asking
        // ConnectivityManager.
        shadowOf((ConnectivityManager) LemonChiliApplication.current.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void pushedVariablesLandInTheDataLayer() {
        tagManager.PushVariable("mode", "hard");
        tagManager.PushVariable("lives", 3);
        tagManager.PushVariable("speed", 1.5f);
        DataLayer dataLayer = TagManager.getInstance(LemonChiliApplication.current).getDataLayer();
        assertEquals("hard", dataLayer.get("mode"));
        // Values keep their Java types: the int 3 and the float 1.5f are stored as such, not as
        // strings.
        assertEquals(3, dataLayer.get("lives"));
        assertEquals(1.5f, dataLayer.get("speed"));
    }

    @Test
    public void initLoadsTheDefaultContainerAndTellsUnity() {
        // Before Init, and after it for an unknown key, GetString gives an empty string.
        assertEquals("", tagManager.GetString("ad_frequency"));
        tagManager.Init("GTM-TEST");
        // Two seconds of main-looper time let the container load and the update reach Unity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("PlatformServices.SendGoogleTagManagerUpdate()\n", TestGame.logs("Unity"));
        assertEquals("3", tagManager.GetString("ad_frequency"));
        assertEquals("", tagManager.GetString("missing"));
    }
}
