/*
 * Opens the system share chooser for files from the game: a JSON file, a PNG image, or a zip that
 * bundles a log and a screenshot. Each method builds an ACTION_SEND intent with the file as
 * EXTRA_STREAM and starts the chooser from the current Unity activity.
 */
package com.brivitor.unity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LemonChiliMediaShare {

    private static final String TAG = "LCU:MediaShare";

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public LemonChiliMediaShare() {

    }

    public void MailJSONFile(String filePath) {
        log("sharing json " + filePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/json");

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));

        UnityPlayer.currentActivity.startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    public void ShareImage(String imagePath) {
        log("sharing image " + imagePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));

        UnityPlayer.currentActivity.startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    public void MailIssue(String serializedLog,String screenshotPath)
    {
        log("sharing issue log "+serializedLog + " screenshot " + screenshotPath);

        // Compress log and screenshot into a zip file
        File zipFile = new File(UnityPlayer.currentActivity.getExternalCacheDir(), "issue_data.zip");
        // The zip always has the same name in the external cache directory, so each issue
        // overwrites the previous one.
        try (FileOutputStream dest = new FileOutputStream(zipFile);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
            addFileToZip(out, serializedLog, "unity_log.txt");
            addFileToZip(out, screenshotPath, "screenshot.png");
            out.close();
        } catch (Exception ex) {
            // On any failure, including a missing input file, the exception is logged and no
            // chooser is shown.
            PlatformAndroid.getInstance().logException(ex);
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/zip");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zipFile));
        // Started for result with request code 100, which the activity receives when the chooser
        // returns.
        UnityPlayer.currentActivity.startActivityForResult(Intent.createChooser(shareIntent, "Share using"), 100);
    }

    /**
     * Reads the whole source file into one buffer sized to its length and writes it as a single
     * entry with the given name. A missing file throws FileNotFoundException to the caller.
     */
    private void addFileToZip(ZipOutputStream out, String file, String name) throws Exception
    {
        File srcFile = new File(file);
        FileInputStream fi = new FileInputStream(srcFile);
        byte[] buffer = new byte[(int)srcFile.length()];
        fi.read(buffer);
        fi.close();
        ZipEntry zipEntry = new ZipEntry(name);
        out.putNextEntry(zipEntry);
        out.write(buffer);
        out.closeEntry();
    }

}
