/*
 * Base dialog fragment that keeps its dialog non-cancelable and applies the app's dialog theme.
 * Once the dialog exists, key-down events go through DialogKeyListener to the overridable
 * onDialogKey hook. On resume and pause it reports page start and end to MobclickAgent under the
 * subclass's simple name.
 */
package com.caldenia.tvliveplay.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.umeng.analytics.MobclickAgent;

public class BrlfDialogFragment extends DialogFragment {
    public IDialogMessage dialogMessage = null;
    DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, used together with the app's dialog theme id.
        setStyle(2, Resources2.DimenIds.dialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The key listener is attached here, after the dialog exists, because getDialog() returns the
        // dialog only once it has been created.
        getDialog().setOnKeyListener(this.keyListener);
    }

    public void setDialogMessage(IDialogMessage dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    /**
     * Overridable hook that DialogKeyListener calls for each key-down it does not swallow.
     */
    public void onDialogKey(int i, KeyEvent keyEvent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
