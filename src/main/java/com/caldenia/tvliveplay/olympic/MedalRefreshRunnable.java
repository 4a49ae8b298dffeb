/*
 * Posted with a delay by the manager when cached search results are still fresh; it calls the
 * current listener.
 */
package com.caldenia.tvliveplay.olympic;

class MedalRefreshRunnable implements Runnable {
    final OlympicDataManager manager;

    MedalRefreshRunnable(OlympicDataManager olympicdatamanager)
    {
        manager = olympicdatamanager;
    }

    @Override
    public void run()
    {
        manager.callback.onDataChanged();
    }
}
