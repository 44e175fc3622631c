/* Part of the stand-in for the GameAnalytics SDK (not served here): the values the plug-in uses. */
package com.gameanalytics.sdk;

public enum GAErrorSeverity {
    Error, Warning
}
