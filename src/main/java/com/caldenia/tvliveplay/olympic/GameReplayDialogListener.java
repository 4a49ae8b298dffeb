/*
 * Dialog callback for the game replay screen: it asks the shared data manager for live channels,
 * with the activity cast to its data listener.
 */
package com.caldenia.tvliveplay.olympic;

import com.ab.fragment.AbDialogFragment;

class GameReplayDialogListener
    implements AbDialogFragment.a_2
{

    final GameReplayActivity activity;

    GameReplayDialogListener(GameReplayActivity gamereplayactivity)
    {
        activity = gamereplayactivity;
    }

    @Override
    public void a()
    {
        OlympicDataManager.getInstance().loadLiveChannels((OlympicDataManager.DataListener) activity);
    }
}
