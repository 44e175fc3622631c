/*
 * Turns Back into a question whenever the exit-dialog flag is set; with the flag off, Back goes to
 * the Unity activity's own handling unchanged.
 */
package com.brivitor.unity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's Unity activity. While the exit dialog is on, Back asks whether to leave the game.
 */
public class LemonChiliActivity extends UnityPlayerActivity {

    /**
     * False until EnableExitSystemDialog turns it on, so Back behaves normally by default.
     */
    private boolean exitSystemDialog;

    public void EnableExitSystemDialog(boolean enable) {
        exitSystemDialog = enable;
    }

    @Override
    public void onBackPressed() {
        if (!exitSystemDialog) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("Leave the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes only this activity; Cancel has no listener and just
                        // dismisses the dialog.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
