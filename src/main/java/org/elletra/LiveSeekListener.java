/*
 * Seek-complete listener for VideoPlayer that only prints a line and leaves playback as
 * MediaPlayer left it.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveSeekListener
    implements android.media.MediaPlayer.OnSeekCompleteListener
{

    final VideoPlayer owner;

    LiveSeekListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaplayer)
    {
    	System.out.println("qwert: seek complete");
    }
}
