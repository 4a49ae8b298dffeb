/*
 * Info listener for VideoPlayer that prints each what and extra pair and returns false, reporting
 * the info as unhandled. It changes no state.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveInfoListener
    implements android.media.MediaPlayer.OnInfoListener
{

    final VideoPlayer owner;

    LiveInfoListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra)
    {
    	System.out.println("qwert: info: what="+what+" extra="+extra);
        return false;
    }
}
