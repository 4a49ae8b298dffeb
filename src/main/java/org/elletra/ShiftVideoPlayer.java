/*
 * Plays through a P2P service on the local host, driven by control URLs given to httpClient.
 * playSource chooses live (playMode 1001, tracker.play plus a delayed reload) or catch-up (1002, a
 * local file URL). A time shift runs as a chain: playShifted stores the stream id and offset,
 * setMuted requests the pts endpoint, and PtsResponseHandler feeds onPlayResult. onPlayResult
 * records the window and calls onPlaybackEnd, whose PlayStartHandler ends in onPlaybackStop.
 * hideSurface and StatusResponseHandler fill the three status strings that getTracks returns.
 */
package org.elletra;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.caldenia.tvliveplay.entities.TvProgram;

import java.io.IOException;

/**
 * 主要是利用P2P播放器实现播放、时移、回看
 *
 */
public class ShiftVideoPlayer extends BasePlayer{

	public static final String TAG6 = VideoPlayer.class.getSimpleName();
	
	/** 通过HTTP调用时移、回看、播放、暂停的方法 */
	private com.b.a.a.a_2 httpClient = null;
	/** 直播时移到的时长 */
	private long shiftCurrent = -1;
	/** 直播时移中最多支持时移的开始时间*/
	private long shiftStart = -1;
	/** 流Id */
	private String streamId = "";
	/** 回看多少秒 */
	private int seekSeconds = 0;
	/** 利用P2P播放器方法 */
	public P2PManager tracker;
	/** 下载状态信息 */
	String statusFirst = "";
	/**
	 * These stay package-private so StatusResponseHandler can write them; they are empty until it
	 * first does.
	 */
	String statusSecond = "";
	String statusThird = "";
	
	
	/**
	 * 设置直播时移最大长度
	 */
	public void setShiftLength(long ptsMax) {
		// This value lasts only until onPlayResult recomputes pts while live.
		this.pts = ptsMax;
	}
	
	@Override
	public void createPlayer() {
		super.createPlayer();
		// httpClient exists only after createPlayer, so setMuted, onPlaybackEnd and hideSurface
		// need init to have run.
		httpClient = new com.b.a.a.a_2();
		httpClient.b(5 * 1000);
		httpClient.a(100);
		tracker = P2PManager.getInstance();
	}

 	@Override
	public void playVod(Object ob) {
		TvProgram tp = (TvProgram) ob;
 		// The program id is kept in url and sent as the fileid; tracker.url gets the same local
 		// URL.
 		url = tp.getId();//流地址
		String localUrl = "http://127.0.0.1:18021/ctrl/file?fileid="+url;
		System.out.println("#####回看url##### " + localUrl);
		tracker.url = localUrl;
		playUrl(localUrl);
	}
	
	@Override
	public void playUrl(String streamUrl) {
		if (context == null || mediaPlayer == null) {
			return;
		}
		try {
			// reset keeps the player object but returns it to idle, so setDataSource can be called
			// on it again.
			this.reset();
			System.out.println(streamUrl);
			mediaPlayer.setDataSource(context, Uri.parse(streamUrl));
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			onPlaybackStart();
		} catch (SecurityException e) {
			e.printStackTrace();
			onPlaybackStart();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			onPlaybackStart();
		} catch (IOException e) {
			e.printStackTrace();
			onPlaybackStart();
		}	
	}
	
	@Override
	public void onPlaybackStart() {
		if (listener != null) {
			listener.onSurfaceEvent(6);
		}
	}
	
	@Override
	public void onPlaybackStop() {
		playUrl("http://127.0.0.1:18021");
	}
	
	@Override
    public void playLive(Object ob) {
		TvProgram tp = (TvProgram) ob;
    	System.out.println("#####流ID##### " + tp.getCid());
    	url = tp.getLocalCid();//流地址
		this.reset();
		// The player is reset first. The PlayDelayRunnable, when run, waits a further 200 ms
		// through PlayRetryRunnable before loading the local stream.
		tracker.play(tp.getCid(), new PlayDelayRunnable(this));   // 延迟200ms播放
    }
	
	@Override
	public void setMuted(boolean flag) {
		// flag only travels through PtsResponseHandler to onPlayResult; true there leads on to
		// onPlaybackEnd.
		httpClient.b("http://127.0.0.1:18021/ctrl/pts",
				new PtsResponseHandler(this, flag));
	}

	@Override
	public void playShifted(String cmsId, int seconds) {
		// Both fields must be set before setMuted(true), because the chain ends in onPlaybackEnd,
		// which reads them.
		this.seekSeconds = seconds;
		this.streamId = cmsId;
		this.setMuted(true);
	}
	
	@Override
	public void onPlayResult(PtsResponse pr, boolean flag) {
		shiftStart = pr.getStartPts();
		long shiftCur =  pr.getCurPts();
		long shiftend =  pr.getEndPts();
		// In shifted mode (1003) the end pts is the reference, otherwise the current pts. So the
		// first shift from live counts back from cur, and later shifts from end.
		if (ElleTraSettings.playMode == 1003) {
			 shiftCurrent = shiftend;
		}else{
			 shiftCurrent = shiftCur;
		}
		// pts is recomputed only while live and when start is below cur, e.g. start 1000 and cur
		// 4600 give 3600; otherwise the previous pts stays.
		if (shiftStart < shiftCur && ElleTraSettings.playMode == 1001) {
			pts = shiftCur-shiftStart;
		}
		System.out.println("#####请求回来的时移的最大长度时： #####  " + pts);
		System.out.println("#####请求回来的时移的start： #####  " + shiftStart);
		System.out.println("#####请求回来的时移的cur： #####  " + shiftCur);
		System.out.println("#####请求回来的时移的end： #####  " + shiftend);
		if (flag) {
			onPlaybackEnd();
		}
	}
	
	@Override
	public void onPlaybackEnd() {
		System.out.println("#####接受到的sec是#####  " + seekSeconds);
		// playMode becomes 1003 before the request is built, so isShifted is true from here on and
		// the next onPlayResult measures from the end pts.
		ElleTraSettings.playMode = 1003;
		System.out.println("#####本台的时移时长是#####  " + shiftCurrent);
		// e.g. shiftCurrent 5000 and seekSeconds 300 give shiftpts 4700; before any pts reply,
		// shiftCurrent is still -1.
		long timepts = shiftCurrent - seekSeconds;
		System.out.println("#####准备要传入时移方法的时间#####  " + timepts);
		String url = "http://127.0.0.1:18021/ctrl/play?streamid=" + streamId
				+ "&shiftpts=" + timepts + "&tracker=tracker.example";
		System.out.println("#####时移URL#####" + url);
		httpClient.b(url,new PlayStartHandler(this));
	}
	
	@Override
	public void setListener(PlayerCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public void init(Context context, Object targetView, PlayerCallback listener) {
		System.out.println("#####开始初始化播放器#####");
    	this.context = context;
    	surfaceView = (SurfaceView) targetView;
		frameLayout = (FrameLayout) surfaceView.getParent();
		this.listener = listener;
		createPlayer();
		initListeners();
	}
	
	@Override
	public void playSource(Object ob,boolean isTimeShift) {
		// playMode is set before the play call, so isLive answers correctly during it.
		if (isTimeShift) {
			ElleTraSettings.playMode = 1001;
			playLive(ob);
		}else {
			ElleTraSettings.playMode = 1002;
			playVod(ob);
		}
	}
	

	@Override
	public void release() {
		if (mediaPlayer != null) {
     		System.out.println("#####播放器释放#####");
			tracker.stop2();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void seekTo(int msec) {
		com.ab.f.p.b(TAG6, "seek到" + msec + "毫秒");
		mediaPlayer.seekTo(msec);
	}

	@Override
	public void reset() {
		com.ab.f.p.b(TAG6, "重置播放器！");
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	@Override
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void start() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		//getDuration获取当前数据源的时长(单位毫秒)
		return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public boolean isLive() {
		return ElleTraSettings.playMode == 1001;
	}

	@Override
	public long getPts() {
		return pts;
	}

	@Override
	public boolean isShifted() {
		return ElleTraSettings.playMode == 1003;
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	@Override
	public void setTopmost(boolean isTopmost) {
		if (surfaceView != null) {
			surfaceView.setZOrderOnTop(isTopmost);
		}
	}

	@Override
	public String getUrl() {
		return this.url;
	}
	
	@Override
	public void clearUrl() {
		this.url = "";
	}

	@Override
	public String[] getTracks() {
		// Empty fields are set to "0" in place, so before any status reply the result is
		// {"0","0","0"}, ordered speed in, speed out, cache bytes.
		if (statusFirst.equals("")) {
			statusFirst = "0";
		}
		if (statusSecond.equals("")) {
			statusSecond = "0";
		}
		if (statusThird.equals("")) {
			statusThird = "0";
		}
		String[] sts = new String[] {statusFirst,statusSecond,statusThird};
		return sts;
	}

	@Override
	public void hideSurface() {
		// 请求下载状态信息
		String url0 = "http://127.0.0.1:18021/ctrl/stat";
		// Only starts the request; the strings change later, when StatusResponseHandler.b runs, so
		// getTracks may still return the older values.
		httpClient.b(url0,new StatusResponseHandler(this));
	}
}
