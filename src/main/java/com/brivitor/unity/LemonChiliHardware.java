/*
 * Exposes process memory figures and the exit dialog switch to Unity scripts.
 */
package com.brivitor.unity;

import android.os.Debug;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class LemonChiliHardware {

    private static final String TAG = "LCU:Hardware";
    private Debug.MemoryInfo memInfo = new Debug.MemoryInfo();

    private static void log(String message) {
        Log.i(TAG,message);
    }

    public String GetMemoryInfo()
    {
        // Refills the one reused MemoryInfo. The totals are in kilobytes with the default locale's
        // grouping, so 51234 prints as 51,234k.
        Debug.getMemoryInfo(memInfo);
        return String.format("prv %,dk shr %,dk pss %,dk", memInfo.getTotalPrivateDirty(),memInfo.getTotalSharedDirty(),memInfo.getTotalPss());
    }


    public void EnableExitSystemDialog(boolean enable)
    {
        // Throws ClassCastException unless the current activity is a LemonChiliActivity.
        LemonChiliActivity act = (LemonChiliActivity)UnityPlayer.currentActivity;

        act.EnableExitSystemDialog(enable);
    }

}
