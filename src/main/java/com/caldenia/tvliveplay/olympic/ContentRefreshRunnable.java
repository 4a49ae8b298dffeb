/*
 * The manager posts this with a delay when cached live channel data is still fresh, and it
 * notifies the current listener.
 */
package com.caldenia.tvliveplay.olympic;

class ContentRefreshRunnable implements Runnable {
    final OlympicDataManager manager;

    ContentRefreshRunnable(OlympicDataManager olympicdatamanager)
    {
        manager = olympicdatamanager;
    }

    @Override
    public void run()
    {
        manager.callback.onDataChanged();
    }
}
