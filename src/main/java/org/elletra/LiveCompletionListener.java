/*
 * Completion listener for VideoPlayer that only prints a line when playback ends. It changes no
 * state and does not restart playback.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final VideoPlayer owner;

    LiveCompletionListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
    	System.out.println("qwert: play complete");
    }
}
