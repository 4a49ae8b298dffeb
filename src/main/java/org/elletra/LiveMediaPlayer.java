/*
 * MediaPlayer subclass that only adds a TAG constant; all behaviour comes from the platform
 * player.
 */
package org.elletra;

import android.media.MediaPlayer;

public class LiveMediaPlayer extends MediaPlayer
{
	public static final String TAG = LiveMediaPlayer.class.getSimpleName();

}
