/*
 * Callback that ManagerHandler calls once per tick while the manager runs.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

public interface Tickable {
    void tick();
}
