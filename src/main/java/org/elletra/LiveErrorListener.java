/*
 * Error listener for VideoPlayer that prints the what and extra codes and returns false.
 * MediaPlayer treats that as unhandled and then invokes the completion listener.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    final VideoPlayer owner;

    LiveErrorListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
    	System.out.println("qwert: error: what="+what+" extra="+extra);
        return false;
    }
}
