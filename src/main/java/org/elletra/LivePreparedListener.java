/*
 * Starts playback as soon as prepareAsync finishes, so VideoPlayer.playUrl needs no separate start
 * call.
 */
package org.elletra;

import android.media.MediaPlayer;

class LivePreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final VideoPlayer owner;

    LivePreparedListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
    	System.out.println("qwert: play prepared");
    	mediaplayer.start();
    }
}
