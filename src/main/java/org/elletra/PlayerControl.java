package org.elletra;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The playback contract used by the display layer. init must be called before any other method.
 */
public interface PlayerControl
{
	/**
	 * 初始化播放器
	 *
	 * @param context  context
	 * @param obj      SurfaceView
	 * @param callback 播放器回调
	 */
	void init(Context context, Object obj, PlayerCallback callback);

	void setSurface(Object tag);

	/**
	 * 播放源
	 *
	 * @param source source
	 * @param isLive 是否为直播
	 */
	void playSource(Object source, boolean isLive);

	/**
	 * 播放流
	 *
	 * @param url 地址
	 */
	void playStream(String url);

	void playShifted(String streamid, int offset);

	void setTopmost(boolean topmost);

	/**
	 * seekTo
	 *
	 * @param offset 间隔
	 */
	void seekTo(int offset);

	/**
	 * 暂停
	 */
	void pause();

	void setUrl(String url);

	void stop();

	/**
	 * release
	 */
	void release();

	/**
	 * reset
	 */
	void reset();

	void start();

	/**
	 * 当前播放点
	 *
	 * @return 当前播放点
	 */
	int getCurrentPosition();

	/**
	 * returns the duration
	 *
	 * @return 时长
	 */
	int getDuration();

	/**
	 * returns is live,是否为直播
	 *
	 * @return true false
	 */
	boolean isLive();

	/**
	 * 是否为播放状态
	 *
	 * @return true false
	 */
	boolean isPlaying();

	/**
	 * get pts
	 */
	long getPts();

	/**
	 * Returns true only when the shared play mode is 1003, which playAtOffset sets.
	 */
	boolean isShifted();

	/**
	 * getUrl
	 *
	 * @return url
	 */
	String getUrl();

	void clearUrl();

	String[] getTracks();

	void hideSurface();

	/**
	 * Is paused.
	 */
	boolean isPaused();

	MediaPlayer getMediaPlayer();
	
	void refresh();
}
