package org.elletra;

/**
 * 播放器与显示层的接口
 *
 */
public interface PlayerCallback
{
	// 播放器错误信息回调
	void onPlayerError(int what, int extra);

	// 播放器info信息回调
	void onPlayerInfo(int what, int extra);

	// 关于缓冲区的回调
	void onBufferingUpdate(int percent);

	// 视频尺寸变化的回调
	void onVideoSizeChanged(int width, int height);

	// Surface的变化情况
	boolean onSurfaceEvent(int event);
}
