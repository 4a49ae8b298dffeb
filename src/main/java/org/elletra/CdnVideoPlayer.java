/*
 * Plays CDN streams for a channel on the inherited mediaPlayer and SurfaceView. playLive,
 * playShifted and playVod find the channel in ChannelConfig.allChannels whose id matches and take
 * its tracker server string. Live appends "1" and shift appends "2&npt=-seconds". Catch-up first
 * turns PLTV into TVOD, then appends "3&playseek=start-end". Each of these, and setSurface, passes
 * its URL through sourceUrl into playUrl, so init must run first to set context, surface and
 * player; isLive and isShifted read the shared static ElleTraSettings.playMode.
 */
package org.elletra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.velraNix.log.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CDN视频播放器控制类
 */
@SuppressLint("NewApi")
public class CdnVideoPlayer extends BasePlayer {
	
    public static final String TAG5 = CdnVideoPlayer.class.getSimpleName();
	
    /**最大可时移回看时长*/
	private long maxShiftSeconds = 4 * 60 * 60;
	/** CDN播放器的直播URL参数 */
	private String trackerServer = "";
	
	
	
	@Override
	public void playVod(Object ob) {
		TvProgram tp = (TvProgram) ob;
		// There is no break, so if several channels share the id the last one wins. If none
		// matches, trackerServer keeps whatever an earlier call left in it, and the TVOD swap is
		// skipped.
		for (TvChannel tc : ChannelConfig.allChannels) {
			if (tc.getId().equals(tp.getLocalCid())) {
				trackerServer = tc.getTrackerServer();
				trackerServer = trackerServer.replace("PLTV", "TVOD");
			}
		}
		 // The url field keeps the program id for getUrl; the URL actually played is built from
		 // trackerServer.
		 url = tp.getId();//流地址
		// playDtime must be "yyyy-MM-dd HH:mm", so that adding ":00" fits the pattern addMinutes
		// parses.
		String localTime = tp.getPlayDtime()+":00";//播放开始时间
		// When these checks flag the timeout, it is logged and replaced by "5", which addMinutes
		// reads as five minutes.
		if (com.ab.f.x.b(tp.getTimeOut()) || !com.ab.f.x.g(tp.getTimeOut())) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"#####回看节目时长返回有误#### " + "时长是：" + tp.getTimeOut());
			tp.setTimeOut("5");
		}
		// Both ends come out as yyyyMMddHHmmss: start by stripping '-', ' ' and ':' from
		// localTime, end from addMinutes. For example, 23:50:00 with a timeout of 15 ends at
		// 00:05:00 the next day. If parsing fails, endTime is empty.
		String endTime = addMinutes(localTime, Integer.valueOf(tp.getTimeOut()));
		String start = localTime.replace("-", "").replace(" ", "").replace(":", "");
		
		String vodUrl = trackerServer + "3" + "&playseek="+ start+"-"+endTime;
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"#####回看url##### " + vodUrl);
		playUrl(sourceUrl(vodUrl));
		
	}

	/**
	 * Sets playMode to 1002, so neither isLive nor isShifted reports true. The local url shadows
	 * the field, which this method leaves unchanged.
	 */
	@Override
	public void setSurface(Object ob) {
		ElleTraSettings.playMode = 1002;
		SubjectNewsRes news  = (SubjectNewsRes) ob;//资讯
		String url = news.getPlayUrl().replace("PLTV", "TVOD");
		System.out.println("#####新闻资讯URL： "+url);
		playUrl(sourceUrl(url));
	}
	
	
	/**
	 * Converts "yyyy-MM-dd HH:mm:ss" plus id minutes into "yyyyMMddHHmmss". If parsing fails, an
	 * empty time is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	private String addMinutes(String sdd, int id) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(sdd);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// id minutes become milliseconds before being added, e.g. 15 adds 900000.
		date = new Date(date.getTime() + id * 60 * 1000);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf2.format(date);
	}
	
	@Override
	public void playUrl(String streamUrl) {
		super.playUrl(streamUrl);
		// super.playUrl always runs, but without a context or player nothing is played, e.g. after
		// reset has nulled the player.
		if (context == null || mediaPlayer == null) {
			return;
		}
	   this.clearPauseFlag();
	   try {
		   mediaPlayer.setDataSource(context, Uri.parse(streamUrl.toString()));
		   System.out.println("#####:"+streamUrl.toString()+"   @@@:"+Uri.parse(streamUrl.toString()).toString());
		   // prepareAsync returns at once, and isConnected becomes true only if none of these
		   // calls threw.
		   mediaPlayer.setDisplay(surfaceView.getHolder());
		   Logger.getInstance().info("播放地址：" + streamUrl);
		   mediaPlayer.prepareAsync();
		   ChannelConfig.isConnected = true;
		   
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
			System.out.println("####: mediaplaer = "+mediaPlayer);
			e.printStackTrace();
			onPlaybackStart();
		}
    
	}

	@Override
	public void playStream(String streamUrl) {
		super.playStream(streamUrl);
		// Unlike the other play methods, this passes the URL to playUrl as given, without
		// sourceUrl.
		playUrl(streamUrl);
		
	}
	
	@Override
	public void onPlaybackStart() {
		super.onPlaybackStart();
		if (listener != null) {
			listener.onSurfaceEvent(6);
		}
	}

	@Override
	public void playLive(Object ob) {
		super.playLive(ob);
		TvProgram tp = (TvProgram) ob;
   		for (TvChannel tc : ChannelConfig.allChannels) {
   			if (tc.getId().equals(tp.getLocalCid())) {
   				trackerServer = tc.getTrackerServer();
   			}
		}
    	// url holds the local channel id. The live URL is the matched tracker server plus "1",
    	// with no PLTV swap.
    	url = tp.getLocalCid();//流地址
    	String liveUrl = trackerServer+"1";
    	System.out.println("###CDN模式 ： 直播url是:"+liveUrl);
		playUrl(sourceUrl(liveUrl));
	}

	@Override
	public void playShifted(String cmsId, int seconds) {
		for (TvChannel tc : ChannelConfig.allChannels) {
			if (tc.getId().equals(cmsId)) {
				trackerServer = tc.getTrackerServer();
			}
    	}
		// seconds is written as a negative offset, e.g. 300 gives "2&npt=-300"; playMode is not
		// changed here.
		String url = trackerServer+"2"+"&npt=-"+seconds;
		String source = sourceUrl(url);
		System.out.println("### url = " + source);
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"时移地址：" + url);
		playUrl(source);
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
		surfaceView.setVisibility(SurfaceView.VISIBLE);
		// The SurfaceView's parent must be a FrameLayout, or this cast throws.
		frameLayout = (FrameLayout) surfaceView.getParent();
		this.listener = listener;
		createPlayer();
		
		// maxShiftSeconds starts at 4 * 60 * 60 = 14400 and is replaced here by the configured
		// window, which getPts returns.
		maxShiftSeconds = ChannelConfig.timeShiftWindowSeconds;
		initListeners();
	}

	
	@Override
	public void setTopmost(boolean isTopmost) {
		if (surfaceView != null) {
			surfaceView.setZOrderOnTop(isTopmost);
		}
	}

	@Override
	public void release() {
		 if (mediaPlayer != null) {
     		System.out.println("#####播放器释放#####");
     		System.out.println("#####播放器stop--release:"+System.currentTimeMillis());
			mediaPlayer.stop();
			mediaPlayer.release();
			surfaceView.setVisibility(SurfaceView.GONE);
			mediaPlayer = null;
			System.out.println("#####播放器release--over:"+System.currentTimeMillis());
		}
		// The surface is hidden only when a player existed, but isConnected is cleared either way.
		ChannelConfig.isConnected = false;
	}

	@Override
	public void seekTo(int msec) {
		Logger.getInstance().info("seek到" + msec + "毫秒");
		mediaPlayer.seekTo(msec);
	}

	@Override
	public void reset() {
		com.ab.f.p.b(TAG5, "重置播放器,释放播放器资源");
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// Once released and nulled, the player makes later playUrl calls return early until
			// mediaPlayer is assigned again.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			System.out.println("###播放器置空了~");
		}
	}
	
	private void clearPauseFlag() {
		paused = false;
	}

	@Override
	public void stop() {
		prepared = false;
		// stop is sent only while the player is playing, but prepared and isConnected are cleared
		// either way.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		ChannelConfig.isConnected = false;
	}

	@Override
	public void pause() {
		paused = true;
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void start() {
		if (mediaPlayer != null) {
			this.clearPauseFlag();
			mediaPlayer.start();
		}
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		System.out.println("PlayVideoCDN->isPrepared="+prepared);
		// Returns 1, not 0, while there is no player or prepared is false; otherwise the duration
		// in milliseconds.
		int i = 1;
		if (mediaPlayer != null && prepared) {
			//getDuration获取当前数据源的时长(单位毫秒)
			System.out.println("PlayVideoCDN->当前的播放时长="+mediaPlayer.getDuration());
			i = mediaPlayer.getDuration();
		}
		return i;
	}
	
	@Override
	public boolean isLive() {
		return ElleTraSettings.playMode == 1001;
	}
	
	@Override
	public long getPts() {
		return maxShiftSeconds;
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
	public String getUrl() {
		return this.url;
	}

	@Override
	public void clearUrl() {
		this.url = "";
	}

	@Override
	public void hideSurface() {
		//Do nothing
	}

	@Override
	public String[] getTracks() {
		return null;
	}
}
