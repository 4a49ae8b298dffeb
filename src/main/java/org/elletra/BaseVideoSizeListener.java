/*
 * Relays video size changes for a BasePlayer: each width and height pair is logged through
 * logEvent and forwarded to the owner's PlayerCallback when one is set.
 */
package org.elletra;

import android.media.MediaPlayer;

class BaseVideoSizeListener
    implements android.media.MediaPlayer.OnVideoSizeChangedListener
{

    final BasePlayer owner;

    BaseVideoSizeListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height)
    {
        owner.logEvent("OnVideoSizeChangedListener", (new StringBuilder("width: ")).append(width).append(" height: ").append(height).toString());

        if (owner.listener != null)
        {
            owner.listener.onVideoSizeChanged(width, height);
        }
    }
}
