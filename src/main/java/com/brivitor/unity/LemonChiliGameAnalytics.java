/*
 * Passes game calls straight to the static GameAnalytics SDK methods, covering design, error,
 * business, resource, custom dimension and progression events. No state is kept: each method makes
 * one SDK call, and the method chosen fixes the severity, flow type or progression status.
 */
package com.brivitor.unity;

import android.util.Log;

import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

public class LemonChiliGameAnalytics {
    private static final String TAG = "LCU:GameAnalytics";

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public void SendDesignEvent(String eventId,float value)
    {
        GameAnalytics.addDesignEventWithEventId(eventId, value);
    }

    public void LogError(String error)
    {
        GameAnalytics.addErrorEventWithSeverity(GAErrorSeverity.Error, error);
    }

    public void LogWarning(String warning)
    {
        GameAnalytics.addErrorEventWithSeverity(GAErrorSeverity.Warning, warning);
    }

    /**
     * Arguments go to addBusinessEventWithCurrency in the same order, and amount is passed as the
     * given int with no conversion here.
     */
    public void AddBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId, String cartType,
                                             String receipt, String store, String signature)
    {
        GameAnalytics.addBusinessEventWithCurrency(currency, amount, itemType, itemId, cartType,
                receipt, store, signature);
    }

    /**
     * Sink and Source share one signature and differ only in flow type: Sink records currency
     * spent, Source records currency gained.
     */
    public void SinkVirtualResource(String currency, float amount, String itemType, String itemId)
    {
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, currency, amount, itemType, itemId);
    }

    public void SourceVirtualResource(String currency, float amount, String itemType, String itemId)
    {
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, currency, amount, itemType, itemId);
    }

    public void SetCustomDimension01(String dimension)
    {
        GameAnalytics.setCustomDimension01(dimension);
    }

    public void SetCustomDimension02(String dimension)
    {
        GameAnalytics.setCustomDimension02(dimension);
    }

    public void SetCustomDimension03(String dimension)
    {
        GameAnalytics.setCustomDimension03(dimension);
    }

    /**
     * The progression id is the level zero-padded to three digits: n = 7 gives "level007" and n =
     * 1234 gives "level1234". The two later progression levels are empty strings.
     */
    public void LevelStarted(int n)
    {
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start, String.format("level%03d", n),"","");
    }

    public void LevelAchieved(int n, int score)
    {
        // Uses the same id format as LevelStarted, with the score attached to the completion
        // event.
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, String.format("level%03d", n),"","", score);
    }

    public void LevelFailed(int n, int score)
    {
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail, String.format("level%03d", n),"","", score);
    }

}
