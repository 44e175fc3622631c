/*
 * Checks the format of LemonChiliHardware's memory report, and that its exit-dialog switch changes
 * what Back does in LemonChiliActivity.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest {

    /**
     * Field initialisers run for each test instance, so every test gets a freshly started
     * activity.
     */
    private final LemonChiliActivity activity = TestGame.start();
    private final LemonChiliHardware hardware = new LemonChiliHardware();

    @Test
    public void memoryInfoGivesTheThreeSizesInKilobytes() {
        // Each of the three sizes, prv, shr and pss, is digits and commas followed by k.
        assertTrue(hardware.GetMemoryInfo().matches("prv [\\d,]+k shr [\\d,]+k pss [\\d,]+k"));
    }

    @Test
    public void backWithTheExitDialogOnAsksAndItsPositiveButtonFinishes() {
        hardware.EnableExitSystemDialog(true);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so work queued by the click runs before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheExitDialogOffGoesStraightOn() {
        hardware.EnableExitSystemDialog(true);
        // Turning the dialog off again must restore plain Back, which finishes the activity with
        // no dialog shown.
        hardware.EnableExitSystemDialog(false);
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
