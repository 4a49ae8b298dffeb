/*
 * Base fragment that turns marked activity times into a delayed idle callback. The mark methods
 * store the current time, and a watcher thread started in onCreate polls those stamps. About 650
 * ms after a stamp with no newer mark, the watcher messages the fragment's handler, which calls
 * the overridable onIdleTimeout. onDestroy clears the stamps and sets destroyed so the watcher
 * exits, and page start and end go to MobclickAgent.
 */
package com.caldenia.tvliveplay.base;

import android.os.Bundle;
import android.os.Handler;

import com.ab.fragment.AbFragment;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.ChannelProgramCallback;
import com.umeng.analytics.MobclickAgent;

public class BrlfFragment extends AbFragment {
    public int pageIndex = -1;
    public IDialogMessage dialogMessage = null;
    public ChannelProgramCallback dialogListener = null;
    public long lastActionTime = -1;
    public long lastEventTime = -1;
    public long lastClickTime = -1;
    boolean destroyed = false;
    private Runnable idleWatcher = new FragmentIdleWatcher(this);
    /**
     * Created during construction with that thread's Looper, so onIdleTimeout runs on that thread
     * and not on the watcher thread.
     */
    Handler handler = new FragmentHandler(this);

    public void markActionTime() {
        this.lastActionTime = System.currentTimeMillis();
    }

    public void markClickTime() {
        this.lastClickTime = System.currentTimeMillis();
    }

    public void markTouchTime() {
        this.lastClickTime = System.currentTimeMillis();
    }

    public void onIdleTimeout() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One watcher thread per onCreate; it stops only after onDestroy sets destroyed.
        new Thread(this.idleWatcher).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the stamps to -1 cancels any pending idle callback before the watcher sees
        // destroyed.
        this.lastActionTime = -1L;
        this.lastClickTime = -1L;
        this.lastEventTime = -1L;
        this.destroyed = true;
    }

    public IDialogMessage getDialogMessage() {
        return this.dialogMessage;
    }

    public void setDialogMessage(IDialogMessage dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public void onShowHook() {
    }

    public void onHideHook() {
    }

    public void onPrepare() {
    }

    public void onRefresh() {
    }

    public void onRelease() {
    }

    public void setDialogListener(ChannelProgramCallback channelProgramCallback) {
        this.dialogListener = channelProgramCallback;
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
