package org.elletra;

import android.media.MediaPlayer;

/**
 * Only logs the end of playback; the fragment's per-second check detects the end of a programme.
 */
class BaseCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final BasePlayer owner;

    BaseCompletionListener(BasePlayer baseplayer)
    {
        super();
        owner = baseplayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        // Only the log is written; no PlayerCallback method is called when playback completes.
        owner.logEvent("OnCompletionListener", "play complete");
    }
}
