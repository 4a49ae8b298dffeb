/*
 * Relays MediaPlayer buffering progress for a BasePlayer: each update goes to the owner's logEvent
 * first, then its percent is forwarded to the owner's PlayerCallback when one is set.
 */
package org.elletra;

import android.media.MediaPlayer;

class BaseBufferingListener
    implements android.media.MediaPlayer.OnBufferingUpdateListener
{

    final BasePlayer owner;

    BaseBufferingListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent)
    {
        owner.logEvent("OnBufferingUpdateListener", (new StringBuilder("percent: ")).append(percent).toString());

        if (owner.listener != null)
        {
            owner.listener.onBufferingUpdate(percent);
        }
    }
}
