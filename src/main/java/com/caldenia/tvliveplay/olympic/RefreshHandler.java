/*
 * Handler owned by the data manager. It runs the posted refresh runnables, and a message with what
 * 0 notifies the current listener, if one is set.
 */
package com.caldenia.tvliveplay.olympic;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final OlympicDataManager manager;

    RefreshHandler(OlympicDataManager olympicdatamanager)
    {
        manager = olympicdatamanager;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 0 && manager.callback != null)
        {
            manager.callback.onDataChanged();
        }
    }
}
