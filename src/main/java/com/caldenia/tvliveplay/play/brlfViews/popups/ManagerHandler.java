/*
 * Handles the manager's MSG_TICK messages on the Looper of the thread that built the PopupManager:
 * while running, each tick calls the tick listener, then checks the current popup for inactivity.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler
{
    final PopupManager manager;
    
    ManagerHandler(PopupManager manager)
    {
        this.manager = manager;
    }
    
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg)
    {
        // 计时消息
        if (msg.what == PopupManager.MSG_TICK && manager.running)
        {
            manager.tickListener.tick();

            if (manager.currentPopup != null
                    && manager.currentPopup.lastActivityTime > 0)
            {
                // With the default 3000 ms and one-second ticks, a popup shown at t hides on the
                // first tick at or after t+3000, roughly 3 to 4 seconds later.
                if (System.currentTimeMillis()
                        - manager.currentPopup.lastActivityTime >= PopupManager.displayTimeoutMs)
                {
                    // 隐藏当前窗口
                    manager.hideCurrent();
                }

            }

        }

    }
};
