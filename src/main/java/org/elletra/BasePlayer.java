/*
 * Implements PlayerControl around a LiveMediaPlayer drawn on a SurfaceView. init stores the
 * context, the view, its parent FrameLayout and the callback, then calls createPlayer to build the
 * player and register the surface callback, and initListeners to attach the Base* listener
 * objects. Each of those listener objects holds this instance and reads its public fields, such as
 * listener. The play mode lives in the static ElleTraSettings.playMode: playSource sets 1001 or
 * 1002, VideoPlayer.playAtOffset sets 1003, and isLive and isShifted read it back.
 */
package org.elletra;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.velraNix.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BasePlayer implements PlayerControl
{

	public static final String TAG = BasePlayer.class.getSimpleName();
	// 是否调试模式
	public final boolean DEBUG = false;
	public LiveMediaPlayer mediaPlayer;

	public SurfaceView surfaceView;

	public SurfaceHolder surfaceHolder;

	public FrameLayout frameLayout;

	// 视频窗口的高宽
	public int videoWidth;
	public int videoHeight;

	// 播放位置，以及时间戳
	public int position;
	/**
	 * Returned as-is by getPts; it starts at 0.
	 */
	public long pts = 0;

	// 播放地址和handler
	public String url = "";
	/**
	 * Created on whichever thread constructs this object, so that thread must have a Looper.
	 */
	public Handler handler = new Handler();

	public Context context = null;
	public boolean prepared = false;

	public int bufferedPercent;

	public long lastPts = -1;

	public boolean paused = false;

	/**
	 * Target for forwarded player events. The buffering and video-size listeners and the surface
	 * callback check it for null, so events are dropped while it is unset.
	 */
	public PlayerCallback listener = null;

	/**
	 * Each listener object is built during field initialisation with this instance as its owner,
	 * so all of them exist before init wires them to the player.
	 */
	private android.view.SurfaceHolder.Callback surfaceCallback = new BaseSurfaceCallback(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BaseBufferingListener(this);

	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new BaseVideoSizeListener(this);

	private MediaPlayer.OnSeekCompleteListener seekListener = new BaseSeekListener(this);

	private MediaPlayer.OnPreparedListener preparedListener = new BasePreparedListener(this);

	private MediaPlayer.OnInfoListener infoListener = new BaseInfoListener(this);

	private MediaPlayer.OnCompletionListener completionListener = new BaseCompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener = new BaseErrorListener(this);

	/**
	 * Dereferences mediaPlayer, so it must run after createPlayer; init calls them in that order.
	 * Each setter replaces any listener previously set on the same player.
	 */
	public void initListeners()
	{
		// 播放时屏幕常亮
		mediaPlayer.setScreenOnWhilePlaying(true);

		// 设置各种事件监听器
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnInfoListener(infoListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnSeekCompleteListener(seekListener);
		mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
	}

	public void setListener(PlayerCallback listener)
	{
		this.listener = listener;
	}


	/**
	 * Needs surfaceView to be set first, as init does. The surface callback added here fires
	 * later, when the surface is created, and stores the new holder back on this object.
	 */
	public void createPlayer()
	{
		// 生成
		mediaPlayer = new LiveMediaPlayer();

		// 获取surfaceview的holder
		surfaceHolder = surfaceView.getHolder();

		// 设置holder管理的surface的pixel模式为RGBX_8888
		surfaceHolder.setFormat(PixelFormat.RGBX_8888);

		// 给holder添加回调接口
		surfaceHolder.addCallback(surfaceCallback);

	}

	/**
	 * 播放器初始化方法
	 *
	 * @param context  context
	 * @param view     SurfaceView
	 * @param callback 播放器回调
	 */
	@Override
	public void init(Context context, Object view, PlayerCallback callback)
	{
		System.out.println("#####开始初始化播放器#####");
		this.context = context;
		// The view is cast to SurfaceView and its parent to FrameLayout, so passing anything else
		// throws ClassCastException.
		this.surfaceView = (SurfaceView) view;

		frameLayout = (FrameLayout) surfaceView.getParent();
		this.listener = callback;

		// createPlayer must come before initListeners, because initListeners dereferences
		// mediaPlayer.
		createPlayer();

		initListeners();

	}

	@Override
	public void setSurface(Object tag)
	{

	}

	// 1001 为直播，1002 为点播
	@Override
	public void playSource(Object source, boolean isLive)
	{
		// The mode is recorded in the shared static before dispatch. After a live source isLive
		// returns true (1001); after VOD it returns false (1002).
		if (isLive)
		{
			ElleTraSettings.playMode = 1001;
			playLive(source);
		}
		else
		{
			ElleTraSettings.playMode = 1002;
			playVod(source);
		}
	}


	public void onPlaybackStop()
	{
	}

	public void playVod(Object url)
	{

	}

	public void playUrl(String url)
	{

	}

	/**
	 * The address the player opens for a stream. While descrambleEnabled is set, the whole URL is
	 * percent-encoded, scheme and "&playseek" included, and passed as the single query value of
	 * the local descrambling service on port 18022. Otherwise the URL is handed over unencoded.
	 */
	static String sourceUrl(String url)
	{
		if (!ChannelConfig.descrambleEnabled) {
			return url;
		}
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "需要解扰，拼接服务器地址");
		StringBuilder sb = new StringBuilder("http://127.0.0.1:18022?url=");
		try {
			// UTF-8 is always available. If the catch did run, only the prefix would be returned,
			// with an empty url value.
			sb.append(URLEncoder.encode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public void playLive(Object url)
	{

	}

	@Override
	public void playShifted(String streamid, int offset)
	{

	}

	public void onPlayResult(PtsResponse data, boolean success)
	{

	}

	public void onPlaybackEnd()
	{

	}

	public void onPlaybackStart()
	{

	}

	public void setMuted(boolean muted)
	{

	}



	@Override
	public void seekTo(int offset)
	{
		com.ab.f.p.b(TAG, "seek到" + offset + "毫秒");

		// Offset is in milliseconds. Unlike pause or stop there is no null check here, so calling
		// this before init throws NullPointerException.
		mediaPlayer.seekTo(offset);
	}

	@Override
	public void release()
	{
	}

	@Override
	public void reset()
	{
		com.ab.f.p.b(TAG, "重置播放器！");
		// The null check turns reset, stop, pause and start into no-ops before init.
		if (mediaPlayer != null)
		{
			mediaPlayer.reset();
		}
	}

	@Override
	public void stop()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
		}
	}

	@Override
	public void pause()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.pause();
		}
	}

	@Override
	public void start()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.start();
		}

	}

	@Override
	public int getCurrentPosition()
	{
		// Returns 0 instead of failing when no player exists.
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration()
	{
		System.out.println("PlayVideoBase->getDuration");
		// Returns 0 whenever the player is not playing, including while it is paused, not only
		// when the player is missing.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			System.out.println("PlayVideoBase->当前的播放时长=" + mediaPlayer.getDuration());
			return mediaPlayer.getDuration();
		}
		return 0;
	}

	@Override
	public void playStream(String streamId)
	{

	}


	void logEvent(String event, String message)
	{
		// DEBUG is the constant false, so this never logs. If it were on, the tag would read e.g.
		// "BasePlayer/OnBufferingUpdateListener".
		if (DEBUG)
			Log.d((new StringBuilder(TAG)).append("/").append(event).toString(), message);
	}

	@Override
	public boolean isLive()
	{
		// Reads the static mode, so it reflects the most recent playSource or playAtOffset call on
		// any instance.
		return ElleTraSettings.playMode == 1001;
	}

	@Override
	public long getPts()
	{
		return pts;
	}

	@Override
	public boolean isShifted()
	{
		// 1003 is the value VideoPlayer.playAtOffset stores.
		return ElleTraSettings.playMode == 1003;
	}

	@Override
	public boolean isPlaying()
	{
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	@Override
	public void setTopmost(boolean topmost)
	{
		// The null check makes this a no-op before init. Passing true places the surface above its
		// window.
		if (surfaceView != null)
		{
			surfaceView.setZOrderOnTop(topmost);
		}
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public void clearUrl()
	{
		// Resets to the empty string, so getUrl returns null only if setUrl was given null.
		url = "";
	}

	@Override
	public void setUrl(String url)
	{
		this.url = url;
	}

	@Override
	public String[] getTracks()
	{
		// Returns null, so callers must handle the absence of a track array.
		return null;
	}

	@Override
	public void hideSurface()
	{
	}


	@Override
	public boolean isPaused()
	{
		// pause and start here do not change this flag; it only holds whatever was last assigned
		// to the public field.
		return paused;
	}

	@Override
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	@Override
	public void refresh() {

	}

}
