package org.elletra;

import android.media.MediaPlayer;

/**
 * Marks the owner prepared, starts playback and reports event 1 to the PlayerCallback.
 */
class BasePreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final BasePlayer owner;

    BasePreparedListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        owner.logEvent("OnPreparedListener", "prepared");
        // getDuration of the players reads this flag, and nothing else sets it.
        owner.prepared = true;
        // Playback starts before the PlayerCallback hears of it, so when event 1 arrives, start
        // has already been called.
        mediaplayer.start();

        if (owner.listener != null)
        {
            // Event code 1 marks the prepared state for the PlayerCallback.
            owner.listener.onSurfaceEvent(1);
        }
    }
}
