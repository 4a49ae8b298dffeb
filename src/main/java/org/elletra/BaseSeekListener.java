package org.elletra;

import android.media.MediaPlayer;

/**
 * Reports a finished seek to the PlayerCallback as event 2.
 */
class BaseSeekListener
    implements android.media.MediaPlayer.OnSeekCompleteListener
{

    final BasePlayer owner;

    BaseSeekListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaplayer)
    {
        owner.logEvent("OnSeekCompleteListener", "seek complete");

        // With no PlayerCallback set, a finished seek is only logged, and no event 2 is sent.
        if (owner.listener != null)
        {
            // Event code 2 marks a completed seek for the PlayerCallback.
            owner.listener.onSurfaceEvent(2);
        }
    }
}
