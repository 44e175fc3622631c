/*
 * Checks the share intents that LemonChiliMediaShare starts and the storage permission handling in
 * LemonChiliPermissions, using the test activity. Share calls start a chooser wrapping an
 * ACTION_SEND intent with a type and a stream uri. Issue reports zip a log and a screenshot first,
 * and start nothing if a file is missing. Permissions are named by strings such as
 * WriteExternalStorage.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPermissionsTest {

    private LemonChiliActivity activity;
    private final LemonChiliMediaShare share = new LemonChiliMediaShare();
    private final LemonChiliPermissions permissions = new LemonChiliPermissions();

    @Before
    public void startGame() {
        activity = TestGame.start();
    }

    /** The ACTION_SEND intent inside the chooser, after checking its type and stream. */
    private static Intent assertShared(Intent chooser, String type, String stream) {
        // The chooser carries the send intent itself in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // A null stream skips the uri check, for callers whose uri is not known ahead of time,
        // like the zip.
        if (stream != null)
            assertEquals(Uri.parse(stream), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void jsonFileIsShared() {
        share.MailJSONFile("/sdcard/save.json");
        assertShared(shadowOf(activity).getNextStartedActivity(), "application/json", "file:///sdcard/save.json");
    }

    @Test
    public void imageIsShared() {
        share.ShareImage("/sdcard/shot.png");
        assertShared(shadowOf(activity).getNextStartedActivity(), "image/png", "file:///sdcard/shot.png");
    }

    @Test
    public void issueIsMailedAsAZipOfLogAndScreenshot() throws Exception {
        File log = new File(activity.getCacheDir(), "log.txt");
        File shot = new File(activity.getCacheDir(), "shot.png");
        Files.write(log.toPath(), "line 1\n".getBytes());
        // The screenshot bytes only need to differ from the log's, since the test compares
        // contents rather than image validity.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        share.MailIssue(log.getPath(), shot.getPath());

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // MailIssue starts for result with request code 100, while the plain shares use
        // startActivity.
        assertEquals(100, started.requestCode);
        Uri zip = assertShared(started.intent, "application/zip", null).getParcelableExtra(Intent.EXTRA_STREAM);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.getPath()))) {
            // Entries must come in order, log first and screenshot second, renamed unity_log.txt
            // and screenshot.png whatever the source names, each holding its file's bytes
            // unchanged.
            for (File file : new File[]{log, shot}) {
                ZipEntry entry = in.getNextEntry();
                assertEquals(file == log ? "unity_log.txt" : "screenshot.png", entry.getName());
                assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void issueWithAMissingFileIsReportedAndNotMailed() {
        share.MailIssue("/nowhere/log.txt", "/nowhere/shot.png");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The failure goes to PlatformAndroid's exception log, whose message names the missing log
        // path.
        assertTrue(TestGame.logs("LCU:PlatformAndroid").contains("/nowhere/log.txt"));
    }

    @Test
    public void storagePermissionIsCheckedAndAskedFor() {
        assertFalse(permissions.PermissionIsGranted("WriteExternalStorage"));
        permissions.AskForPermission("WriteExternalStorage");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // WriteExternalStorage maps to WRITE_EXTERNAL_STORAGE with request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A grant made through the application shadow is seen by the check; Camera, never granted,
        // stays false.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(permissions.PermissionIsGranted("WriteExternalStorage"));
        assertFalse(permissions.PermissionIsGranted("Camera"));
    }
}
