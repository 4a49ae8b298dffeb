package org.elletra;

import android.media.MediaPlayer;

/**
 * Forwards errors to the PlayerCallback. Returning true marks the error as handled, so MediaPlayer
 * does not call the completion listener after it.
 */
class BaseErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    final BasePlayer owner;

    BaseErrorListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        owner.logEvent("OnErrorListener", (new StringBuilder("what: ")).append(what).append(" extra: ").append(extra).toString());

        // With no PlayerCallback set, an error is only logged.
        if (owner.listener != null)
        {
            owner.listener.onPlayerError(what, extra);
        }
        // Must stay true, or the completion listener would also run after every error.
        return true;
    }
}
