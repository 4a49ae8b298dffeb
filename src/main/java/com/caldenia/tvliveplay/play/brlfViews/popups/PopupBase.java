/*
 * Shared base for popups that PopupManager tracks: it holds the shown flag, the lastActivityTime
 * that the manager's handler times out against, and the listeners.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.view.KeyEvent;

import com.caldenia.tvliveplay.entities.IDialogMessage;

public class PopupBase {
    // 是否显示
    public boolean shown = false;
    // 最后操作时间
    public long lastActivityTime = 0;
    public IDialogMessage messageListener = null;

    public DismissListener dismissListener = null;

    public PopupBase() {
        super();
    }

    public void show(Object data) {
        shown = true;
    }

    public boolean hide() {
        shown = false;
        // Returning false tells PopupManager.hideCurrent to keep this popup as current; subclasses
        // that return true let it be dropped.
        return false;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void onKeyEvent(int keyCode, KeyEvent event) {

    }

    public void setMessageListener(IDialogMessage listener) {
        messageListener = listener;
    }
}
