/*
 * Builds one Flurry event at a time across three calls: EventOpen sets the id and a fresh
 * parameter map, EventAddParam fills the map, and EventSend posts it. A timed event is started at
 * open and closed with its parameters at send; an untimed one is logged only at send.
 */
package com.brivitor.unity;

import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class LemonChiliFlurry {
    private static final String TAG = "LCU:Flurry";

    private String eventId;
    private Map<String,String> eventParams;
    private boolean eventTimed;

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public void EventOpen(String id, boolean timed)
    {
        log("Opening event "  +id);

        eventId = id;
        // EventAddParam writes into this map, so EventOpen must come first; each new open discards
        // earlier params.
        eventParams = new HashMap<>();
        eventTimed = timed;
        if(timed)
            FlurryAgent.logEvent(eventId, true);
    }

    public void EventAddParam(String key,String value)
    {
        log("Adding param "  + key + " " + value);
        eventParams.put(key,value);
    }

    public void EventSend()
    {
        log("Sending event " + eventId);
        if(eventTimed)
            FlurryAgent.endTimedEvent(eventId,eventParams);
        else
            FlurryAgent.logEvent(eventId,eventParams);
    }

    public void LogError(String id, String message)
    {
        log("Sending error " + id);
        FlurryAgent.onError(id,message,"Unity");
    }
}
