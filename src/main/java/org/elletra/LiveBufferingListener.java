/*
 * Buffering listener for VideoPlayer that ignores every update. The owner reference is stored but
 * never read.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveBufferingListener
    implements android.media.MediaPlayer.OnBufferingUpdateListener
{

    final VideoPlayer owner;

    LiveBufferingListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent)
    {
    }
}
