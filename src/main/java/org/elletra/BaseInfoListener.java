package org.elletra;

import android.media.MediaPlayer;

/**
 * Forwards info events to the PlayerCallback. Returning false tells MediaPlayer the event was not
 * handled here.
 */
class BaseInfoListener
    implements android.media.MediaPlayer.OnInfoListener
{

    final BasePlayer owner;

    BaseInfoListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra)
    {
        owner.logEvent("OnInfoListener", (new StringBuilder("what: ")).append(what).append(" extra: ").append(extra).toString());

        // With no PlayerCallback set, the event is only logged.
        if (owner.listener != null)
        {
            // what and extra reach the callback exactly as MediaPlayer passed them.
            owner.listener.onPlayerInfo(what, extra);
        }
        return false;
    }
}
