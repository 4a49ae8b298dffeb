/*
 * Prints the reported size and calls start on the player. It neither stores the size nor calls
 * VideoPlayer.updateVideoLayout.
 */
package org.elletra;

import android.media.MediaPlayer;

class LiveVideoSizeListener
    implements android.media.MediaPlayer.OnVideoSizeChangedListener
{

    final VideoPlayer owner;

    LiveVideoSizeListener(VideoPlayer videoplayer)
    {
        super();
        owner = videoplayer;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height)
    {
    	System.out.println("qwert: onVideoSizeChanged : width="+width+" height="+height);
    	mediaplayer.start();
    }
}
