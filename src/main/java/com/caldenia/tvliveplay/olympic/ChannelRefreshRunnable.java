/*
 * The manager posts this with a delay when cached replay channels are still fresh, and it calls
 * the manager's current listener.
 */
package com.caldenia.tvliveplay.olympic;

class ChannelRefreshRunnable
    implements Runnable {
    final OlympicDataManager manager;

    ChannelRefreshRunnable(OlympicDataManager olympicdatamanager)
    {
        manager = olympicdatamanager;
    }

    @Override
    public void run()
    {
        manager.callback.onDataChanged();
    }
}
