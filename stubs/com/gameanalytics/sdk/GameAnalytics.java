/*
 * Stand-in for the GameAnalytics SDK (not served here): each event is logged, under the tag
 * "GameAnalytics", with all its fields and the custom dimensions set so far.
 */
package com.gameanalytics.sdk;

import android.util.Log;

import java.util.Arrays;

public class GameAnalytics {
    private static final String[] dimensions = new String[3];

    /**
     * Only writes the event to the log; unlike the GameAnalytics SDK, nothing is queued or sent to
     * its servers, no initialization is required first, and no fields or dimension values are
     * validated.
     */
    private static void send(String category, Object... fields) {
        Log.i("GameAnalytics", category + " " + Arrays.toString(fields) + " dimensions " + Arrays.toString(dimensions));
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        send("design", eventId, value);
    }

    public static void addErrorEventWithSeverity(GAErrorSeverity severity, String message) {
        send("error", severity, message);
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
                                                    String cartType, String receipt, String store, String signature) {
        send("business", currency, amount, itemType, itemId, cartType, receipt, store, signature);
    }

    public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount,
                                                    String itemType, String itemId) {
        send("resource", flowType, currency, amount, itemType, itemId);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
                                                                String progression02, String progression03) {
        send("progression", status, progression01, progression02, progression03);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
                                                                String progression02, String progression03, int score) {
        send("progression", status, progression01, progression02, progression03, score);
    }

    public static void setCustomDimension01(String dimension) {
        dimensions[0] = dimension;
    }

    public static void setCustomDimension02(String dimension) {
        dimensions[1] = dimension;
    }

    public static void setCustomDimension03(String dimension) {
        dimensions[2] = dimension;
    }
}
