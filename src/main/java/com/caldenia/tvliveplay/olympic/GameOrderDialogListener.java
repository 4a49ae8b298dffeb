/*
 * Dialog callback for the game order screen: it asks the shared data manager for replay channels,
 * with the activity as listener.
 */
package com.caldenia.tvliveplay.olympic;

import com.ab.fragment.AbDialogFragment;

class GameOrderDialogListener
    implements AbDialogFragment.a_2
{

    final GameOrderActivity activity;

    GameOrderDialogListener(GameOrderActivity gameorderactivity)
    {
        activity = gameorderactivity;
    }

    @Override
    public void a()
    {
        OlympicDataManager.getInstance().loadReplayChannels(activity);
    }
}
