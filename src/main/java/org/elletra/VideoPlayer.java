/*
 * Plays video through the local P2P service on port 18021. The constructor binds a LiveMediaPlayer
 * to the SurfaceView and attaches the Live* listeners. playStream starts the engine through
 * P2PManager; once its play request returns, ReloadRunnable and RetryRunnable reopen the service
 * root. playFile and playAtOffset reach the same service by other routes, and playAtOffset uses
 * the startPts fetched by requestPts. Every one of these paths ends in playUrl, which resets the
 * player, sets the source and prepares asynchronously; LivePreparedListener then starts playback.
 */
package org.elletra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

public class VideoPlayer
{
	public static final String TAG = VideoPlayer.class.getSimpleName();
	// 得到一个P2P服务实例
	public P2PManager p2p;

	/**
	 * releasePlayer sets this to null. pause, start, seekTo, getCurrentPosition, getDuration and
	 * the set*Listener methods dereference it without a check, so they must not run after stopAll.
	 */
	LiveMediaPlayer mediaPlayer;

	SurfaceHolder surfaceHolder;

	/**
	 * Created on the constructing thread, which must have a Looper; RetryRunnable later runs on
	 * that thread.
	 */
	Handler handler = new Handler();


	// 播放器状态
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_STOPPED = 4;
	public static final int STATE_ERROR = 5;

	private Context context = null;// 上下文

	private com.b.a.a.a_2 httpClient = null; // http 客户端

	/**
	 * Stays -1 until updatePts stores the service's value, and playAtOffset subtracts from it. For
	 * example, startPts 90000 and offset 30000 give shiftpts 60000.
	 */
	private long startPts = -1;// 起始点

	// 视频窗口的宽度和高度
	private int videoWidth;
	private int videoHeight;
	private int visibleWidth;
	private int visibleHeight;

	// 生成mediaplayer对应的事件处理器

	private android.view.SurfaceHolder.Callback surfaceCallback = new LiveSurfaceCallback(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new LiveBufferingListener(
			this);
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new LiveVideoSizeListener(
			this);
	private MediaPlayer.OnSeekCompleteListener seekListener = new LiveSeekListener(
			this);
	private MediaPlayer.OnPreparedListener preparedListener = new LivePreparedListener(
			this);
	private MediaPlayer.OnInfoListener infoListener = new LiveInfoListener(
			this);
	private MediaPlayer.OnCompletionListener completionListener = new LiveCompletionListener(
			this);
	private MediaPlayer.OnErrorListener errorListener = new LiveErrorListener(
			this);


	private SurfaceView surfaceView;

	private FrameLayout frameLayout;

	private OnUrlListener urlListener = null;

	/**
	 * The view must be a SurfaceView whose parent is a FrameLayout, or a ClassCastException is
	 * thrown. initPlayer must run before attachListeners, which uses mediaPlayer.
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	public VideoPlayer(Context context, View view)
	{
		// 获取上下文
		this.context = context;
		surfaceView = (SurfaceView) view;
		// 获取视频画面的父容器
		frameLayout = (FrameLayout) surfaceView.getParent();

		// 初始化多媒体播放器
		initPlayer();

		// 添加事件监听器
		attachListeners();
	}

	/**
	 * Screen-on takes effect through the holder that playUrl passes to setDisplay.
	 */
	private void attachListeners()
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

	// 初始化多媒体播放器
	private void initPlayer()
	{
		httpClient = new com.b.a.a.a_2();
		// 设置超时时间
		httpClient.b(5000);
		// 设置线程数量
		httpClient.a(100);

		// 生成
		mediaPlayer = new LiveMediaPlayer();

		// Shares the process-wide P2PManager, so the url and streamId written through it are
		// visible to every other user of that instance.
		p2p = P2PManager.getInstance();

		// 获取surfaceview的holder
		surfaceHolder = surfaceView.getHolder();

		// 设置holder管理的surface的pixel模式为RGBX_8888
		surfaceHolder.setFormat(PixelFormat.RGBX_8888);

		// 给holder添加回调接口
		surfaceHolder.addCallback(surfaceCallback);

	}

	// 停止
	public void stopAll()
	{
		// 关闭P2P引擎
		p2p.stop2();
		// 清空资源
		releasePlayer();

	}

	// 暂停播放流
	public void pause()
	{
		mediaPlayer.pause();
  	}

	// 开始播放流
	public void start()
	{
		mediaPlayer.start();
	}

	// 清空播放的资源
	private void releasePlayer()
	{
		// Stops before releasing. Afterwards mediaPlayer is null, so resetPlayer does nothing and
		// RetryRunnable skips its reopen.
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	// 判断是否准备播放
	public boolean isReady()
	{
		// Reads the static ElleTraSettings.ready; this instance holds no readiness state of its
		// own.
		return ElleTraSettings.ready;
	}

	// 更新视频画面的大小
	public void updateVideoLayout()
	{

		// The product is 0 when either dimension is 0, so layout is skipped until both are known.
		if (videoWidth * videoHeight != 0)
		{
			int parentWidth = frameLayout.getWidth();
			int parentHeight = frameLayout.getHeight();

			// 设置surface的大小
			surfaceHolder.setFixedSize(videoWidth, videoHeight);

			// 修改surfaceview的布局大小

			ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();


			System.out.println("qwert:mVideovisiblewidth = " + visibleWidth);
			// The arithmetic is integer, so the division truncates before Math.ceil runs. For
			// example, 720 * 1000 / 1280 gives 562, not 562.5.
			lp.width = (int) Math.ceil(videoWidth * parentWidth
                    / visibleWidth);
			lp.height = (int) Math.ceil(videoHeight * parentHeight
					/ visibleHeight);

			// 修改视频播放容器的大小
			surfaceView.setLayoutParams(lp);

			ViewGroup.LayoutParams flp = frameLayout.getLayoutParams();
			// The container gets its own current size back; setLayoutParams still requests a new
			// layout pass.
			flp.width = parentWidth;
			flp.height = parentHeight;
			frameLayout.setLayoutParams(flp);

			surfaceView.invalidate();// 刷新视频画面
		}

	}

	// 播放本地文件，文件id
	public void playFile(String idStr)
	{
		// 采取http get的方式发送本地播放的命令
		String url = "http://127.0.0.1:18021/ctrl/file?fileid=" + idStr;
		// The id is appended unencoded. The URL is stored in p2p.url and opened directly, with no
		// separate play request.
		System.out.println("#####回看url##### " + url);
		// 保存url的地址
		p2p.url = url;
		// 播放
		playUrl(url);
	}

	// 播放视频链接
	public void playUrl(String url)
	{
		try
		{

			// Reset first because MediaPlayer accepts setDataSource only in the Idle state. Every
			// failure in this block is only printed.
			resetPlayer();
			System.out.println(url);
			mediaPlayer.setDataSource(context, Uri.parse(url));
			// The display is set before prepareAsync so decoded frames have a surface to go to.
			mediaPlayer.setDisplay(surfaceHolder);

			// 异步加载媒体内容
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// 播放本地的链接
	public void playLocal()
	{
		// The same service root that RetryRunnable reopens.
		String url = "http://127.0.0.1:18021";
		playUrl(url);
	}

	public void playStream(String streamId)
	{
		System.out.println("#####流的ID是##### " + streamId);
		// Resets the player, starts the engine, then sends the play request. ReloadRunnable runs
		// when that request finishes, successful or not. init runs on every call.
		resetPlayer();
		p2p.init();
		p2p.play(streamId, new ReloadRunnable(this));
	}


	// 开始播放视频的前提是，重置播放器
	public void resetPlayer()
	{
		if (mediaPlayer != null)
			mediaPlayer.reset();
	}


	private void handleMessage(Message msg)
	{
	}

	// 创建消息的方法
	private Message createMessage(int... params)
	{
		// 利用android的消息分发机制
		Message msg = Message.obtain();

		// For other argument counts the obtained message keeps its default fields. For example,
		// createMessage(7, 2) sets what to 7 and arg1 to 2.
		if (params.length == 1)
		{
			msg.what = params[0];
		}
		else if (params.length == 2)
		{
			msg.what = params[0];
			msg.arg1 = params[1];
		}
		else if (params.length == 3)
		{
			msg.what = params[0];
			msg.arg1 = params[1];
			msg.arg2 = params[2];
		}
		return msg;
	}


	// 向服务进程请求pts
	public void requestPts()
	{
		// Asynchronous: the result reaches updatePts through PtsRequestHandler, and a failure
		// leaves startPts unchanged.
		httpClient.b("http://127.0.0.1:18021/ctrl/pts",
				new PtsRequestHandler(this));
	}

	// 更新pts
	void updatePts(PtsResponse data)
	{
		// Only the pts value is kept; the offsets and lengths are read and not used.
		data.getOffsets();
		long p = data.getPts();
		data.getLengths();
		startPts = p;
	}

	// 发送播放的请求
	private void playWithShift(String streamId, String shiftpts)
	{
		// streamId and shiftpts are appended unencoded, along with a fixed tracker parameter.
		String url = "http://127.0.0.1:18021/ctrl/play?streamid=" + streamId
				+ "&shiftpts=" + shiftpts + "&tracker=203.0.113.10";

		httpClient.b(url, new PlayRequestHandler(this));
	}


	// 播放停留的视频点
	public void playAtOffset(String streamId, int offset)
	{
		// Stores mode 1003 so that a BasePlayer's isShifted reports true. The long result is cast
		// to int, so differences outside the int range wrap.
		ElleTraSettings.playMode = 1003;
		int shiftpts = (int) (startPts - offset);
		playWithShift(streamId, "" + shiftpts);
	}

	// 设置各种事件监听器
	public void setErrorListener(MediaPlayer.OnErrorListener listener)
	{
		// A null argument is ignored, so the default Live* listener stays attached; a non-null one
		// replaces it. The other setters below behave the same way.
		if (listener != null)
		{
			mediaPlayer.setOnErrorListener(listener);
		}
	}

	public void setCompletionListener(MediaPlayer.OnCompletionListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnCompletionListener(listener);
		}
	}

	public void setInfoListener(MediaPlayer.OnInfoListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnInfoListener(listener);
		}
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnPreparedListener(listener);
		}
	}

	public void setSeekListener(MediaPlayer.OnSeekCompleteListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnSeekCompleteListener(listener);
		}
	}

	public void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnVideoSizeChangedListener(listener);
		}
	}

	public void setBufferingListener(MediaPlayer.OnBufferingUpdateListener listener)
	{
		if (listener != null)
		{
			mediaPlayer.setOnBufferingUpdateListener(listener);
		}
	}


	public void setUrlListener(OnUrlListener listener){
		urlListener = listener;
	}


	// 跳转到指定的播放位置
	public void seekTo(int position)
	{
		// The position is in milliseconds.
		mediaPlayer.seekTo(position);
	}

	// 视频播放时间点
	public int getCurrentPosition()
	{
		return mediaPlayer.getCurrentPosition();
	}

	// 视频播放长度
	public int getDuration()
	{
		// Unlike BasePlayer.getDuration, this asks MediaPlayer in any state; MediaPlayer returns
		// -1 when no duration is available, as with live content.
		return mediaPlayer.getDuration();
	}

	public static interface OnUrlListener{
		void onUrlReady(String url);
	}


}
