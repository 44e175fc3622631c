/*
 * Manages InMobi interstitial ads keyed by placement name and reports each step to the
 * "PlatformServices" Unity object. Regular and rewarded calls share one path. CacheAdDelayed waits
 * 21 seconds on the UI thread, and then CacheAd creates and loads an interstitial, which it stores
 * in the ads map. PlayAd shows a ready ad and schedules its replacement, while a missing or
 * unready ad causes a failure message and another cache attempt. Failed loads reschedule
 * themselves, so caching for a placement retries every 21 seconds until a load succeeds.
 */
package com.brivitor.unity;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LemonChiliInMobi {
    private static final String TAG = "LCU:InMobi";
    /**
     * Keyed by the placement name that Unity passes in, not by the numeric InMobi id. It is a
     * concurrent map because entries are written on the UI thread and read on the calling thread.
     */
    private Map<String, InMobiInterstitial> ads;

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public LemonChiliInMobi() {
        ads = new ConcurrentHashMap<>();
    }

    public void Init()
    {

    }

    public boolean PlayRegularAd(final String placement)
    {
        // InMobi does not distinguish by ad type, so PlayRegularAd works exactly like PlayRewardedAd
        log("PlayRegularAd");
        return PlayAd(placement);
    }

    public boolean PlayRewardedAd(final String placement)
    {
        log("PlayRewardedAd");
        return PlayAd(placement);
    }

    public void CacheRegularAd(String placement)
    {
        // Even the first cache waits 21000 ms, so no ad can be ready before that delay plus the
        // load time.
        CacheAdDelayed(21000, placement);
    }

    public void CacheRewardedAd(String placement)
    {
        CacheAdDelayed(21000, placement);
    }

    public boolean IsRegularAdReady(String placement)
    {
        // InMobi does not distinguish by ad type, so IsRegularAdReady works exactly like IsRewardedAdReady
        return IsAdReady(placement);
    }

    public boolean IsRewardedAdReady(String placement)
    {
        return IsAdReady(placement);
    }

    private boolean PlayAd(final String placement)
    {
        Activity activity = UnityPlayer.currentActivity;
        boolean result;
        final InMobiInterstitial ad = ads.get(placement);

        // Returning true only means show was queued on the UI thread; the ad is not on screen yet
        // when this returns.
        if (ad != null && ad.isReady())
        {
            UnityPlayer.UnitySendMessage("PlatformServices", "SendAdStarted", "");
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ad.show();
                    // Schedules a fresh interstitial for this placement, which later replaces the
                    // shown one in the map.
                    CacheAdDelayed(21000, placement);
                }
            });

            result = true;
        }
        else
        {
            log("Ad not ready!");
            UnityPlayer.UnitySendMessage("PlatformServices", "SendAdNetworkFailed", "inmobi");

            CacheAdDelayed(21000, placement);

            result = false;
        }

        return result;
    }


    private boolean IsAdReady(String placement)
    {
        boolean result;

        // A miss sends SendAdNetworkNotReady every time this is polled.
        if (ads.get(placement) != null && ads.get(placement).isReady())
        {
            result = true;
        }
        else
        {
            UnityPlayer.UnitySendMessage("PlatformServices", "SendAdNetworkNotReady", "inmobi");
            result = false;
        }

        return result;
    }

    private void CacheAd(final String placement)
    {
        log("Trying to load an ad in placement " + placement);
        Activity activity = UnityPlayer.currentActivity;

        // Builds the resource name from the placement, so "rewarded" becomes
        // inmobi_placement_rewarded. getIdentifier returns 0 when no such string exists, and then
        // nothing is cached and no retry is scheduled.
        int placementId = activity.getResources().getIdentifier("inmobi_placement_" + placement, "string", activity.getPackageName());

        if (placementId == 0)
        {
            log("Placement id not found in resources for placemente " + placement);
        }
        else
        {
            // The resource must hold a decimal number, because Long.parseLong throws
            // NumberFormatException otherwise.
            String placementIdStr = activity.getResources().getString(placementId);

            // Replaces any earlier interstitial for this placement, so an ad that is still loading
            // or already ready is dropped.
            ads.put(placement, new InMobiInterstitial(activity, Long.parseLong(placementIdStr), new InMobiInterstitial.InterstitialAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad) {

                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {

                    // Retries after another 21 seconds, with no limit while loads keep failing.
                    CacheAdDelayed(21000, placement);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial ad) {
                    UnityPlayer.UnitySendMessage("PlatformServices", "SendAdEnded", "");
                    UnityPlayer.UnitySendMessage("PlatformServices", "SendAdNetworkDisplayedAd", "inmobi");
                }

                @Override
                public void onAdDismissed(InMobiInterstitial ad) {

                }

                @Override
                public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> map)
                {
                    UnityPlayer.UnitySendMessage("PlatformServices", "SendAdNetworkClicked", "inmobi");
                }

                @Override
                public void onAdRewardActionCompleted(InMobiInterstitial ad,Map<Object, Object> rewards)
                {
                    log("InMobi onAdRewardActionCompleted");
                    UnityPlayer.UnitySendMessage("PlatformServices", "SendVideoAdReward","");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial ad) {

                }


            }));

            ads.get(placement).load();
        }
    }

    /**
     * Each call schedules its own load, so overlapping calls load twice and the later put wins.
     */
    private void CacheAdDelayed(final long delay, final String placement)
    {
        Activity activity = UnityPlayer.currentActivity;

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Created inside runOnUiThread so it binds to the main looper; calling new
                // Handler() on a thread without a Looper throws.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        CacheAd(placement);
                    }
                }, delay);
            }
        });
    }
}
