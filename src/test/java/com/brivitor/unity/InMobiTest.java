/*
 * Exercises LemonChiliInMobi's caching, ready checks and playback by placement name, following the
 * messages sent to Unity.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InMobiTest {

    private final LemonChiliInMobi inMobi = new LemonChiliInMobi();

    @Before
    public void startGame() {
        TestGame.start();
    }

    private static void waitForTheLoad() {
        // Advances the main looper's clock by 21 seconds so a queued ad load can finish.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
    }

    @Test
    public void cachedAdPlaysAndTellsUnity() {
        inMobi.CacheRegularAd("intermission");
        waitForTheLoad();
        assertTrue(inMobi.IsRegularAdReady("intermission"));
        // A placement cached as a regular ad also plays through PlayRewardedAd. It reports start,
        // end, the network and a reward to Unity in that order, and the played ad is no longer
        // ready.
        assertTrue(inMobi.PlayRewardedAd("intermission"));
        assertEquals("PlatformServices.SendAdStarted()\nPlatformServices.SendAdEnded()\n"
                + "PlatformServices.SendAdNetworkDisplayedAd(inmobi)\nPlatformServices.SendVideoAdReward()\n",
                TestGame.logs("Unity"));
        assertFalse(inMobi.IsRegularAdReady("intermission"));
    }

    @Test
    public void adsNotCachedAreNotReadyAndPlayQueuesALoad() {
        assertFalse(inMobi.IsRewardedAdReady("intermission"));
        // Playing an uncached ad returns false and reports not ready, then failed, yet it queues a
        // load, after which the rewarded ready check is true.
        assertFalse(inMobi.PlayRegularAd("intermission"));
        assertEquals("PlatformServices.SendAdNetworkNotReady(inmobi)\nPlatformServices.SendAdNetworkFailed(inmobi)\n",
                TestGame.logs("Unity"));
        waitForTheLoad();
        assertTrue(inMobi.IsRewardedAdReady("intermission"));
    }

    @Test
    public void unknownPlacementLoadsNothing() {
        inMobi.CacheRewardedAd("nowhere");
        waitForTheLoad();
        // A placement name with no matching resource only logs and leaves nothing ready.
        assertTrue(TestGame.logs("LCU:InMobi").contains("Placement id not found in resources for placemente nowhere"));
        assertFalse(inMobi.IsRewardedAdReady("nowhere"));
    }
}
