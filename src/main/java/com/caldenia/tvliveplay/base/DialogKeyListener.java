/*
 * Routes key-down events from BrlfDialogFragment's dialog. Volume and mute codes are swallowed;
 * every other key-down reaches onDialogKey and is left unconsumed, so default dialog handling
 * still runs.
 */
package com.caldenia.tvliveplay.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BrlfDialogFragment dialogFragment;

    DialogKeyListener(BrlfDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so key-up events are ignored entirely.
        if (event.getAction() == 0) {
            // Volume and mute keys are consumed here
            if (keyCode == 24 || keyCode == 25 || keyCode == 164 || keyCode == 91) {
                return true;
            }
            this.dialogFragment.onDialogKey(keyCode, event);
            return false;
        }
        return false;
    }
}
