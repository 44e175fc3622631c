/*
 * Lets Unity script code check and request the write-external-storage runtime permission through
 * the current Unity activity. Callers pass a string key, and only "WriteExternalStorage" is
 * recognized. AskForPermission routes that key to CheckWriteStoragePermissionGranted, which shows
 * the system request only when needed.
 */
package com.brivitor.unity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class LemonChiliPermissions {
    private final static String TAG = "LCU:Permissions";
    private static void log(String msg) {
        Log.i(TAG,msg);
    }

    void CheckWriteStoragePermissionGranted() {
        log("CheckWriteStoragePermissionGranted() Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT);
        // Before API 23 (M), permissions are granted at install time, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity.getApplicationContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                log("WRITE_EXTERNAL_STORAGE Permission is granted1");
            } else {
                log("WRITE_EXTERNAL_STORAGE Permission is revoked1");
                // Request code 2 tags this request in the activity's permission result callback.
                // The result is not handled in this class, so callers must check
                // PermissionIsGranted afterwards.
                ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            log("WRITE_EXTERNAL_STORAGE Permission is granted2 (Build.VERSION.SDK_INT < 23)");
        }
    }

    public boolean PermissionIsGranted(String permissionKey) {
        log("PermissionIsGranted " + permissionKey);
        boolean granted = false;
        // An unrecognized key matches no case and returns false.
        switch (permissionKey) {
            case "WriteExternalStorage":
                granted = (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity.getApplicationContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED);
                log("WriteExternalStorage granted " + granted);
                break;
        }
        return granted;
    }
    public void AskForPermission(String permissionKey) {
        log("AskForPermission: "+permissionKey);
        // An unrecognized key does nothing.
        switch (permissionKey) {
            case "WriteExternalStorage":
                CheckWriteStoragePermissionGranted();
                break;
        }
    }
}
