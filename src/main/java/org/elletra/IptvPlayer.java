/*
 * Drives a media player on a given SurfaceView for live, time-shifted, catch-up and news playback,
 * and records connection state in ChannelConfig. Each play entry point gets a URL from
 * ChannelUrls, the news item or the caller and hands it to startPlayback, which appends the screen
 * layout, sets the data source and prepares synchronously. playShifted also fills rangeHeader, and
 * only it asks startPlayback to send that value as a Range header. init must run first, since it
 * takes the context, surface and listener and creates the player; release, reset and stop tear it
 * down to different degrees.
 */
package org.elletra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.iptv.ChannelUrls;
import com.caldenia.tvliveplay.iptv.ScreenLayout;
import com.velraNix.log.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class IptvPlayer extends BasePlayer {
	public static final String TAG7 = IptvPlayer.class.getSimpleName();
	private final static String RANGE_HEADER = "Range";
	/**
	 * Set by playShifted as "clock=<start>-<end>" and read by startPlayback only when useRange is
	 * true.
	 */
	private String rangeHeader = "";
	/**
	 * Time-shift window in seconds, four hours by default, replaced in init by
	 * ChannelConfig.timeShiftWindowSeconds and reported by getPts.
	 */
	private long timeLength = 4 * 60 * 60;
	private String lastUrl = "";
	/**
	 * Appended to the time-shift URL, followed by the shift in seconds.
	 */
	private String TIME_LIFE_PARAM = "&TSTVTimeLife=";
	
	private final static String CLOCK_PARAM = "clock=";
	private final static String UTC_BEGIN_PARAM = "&utcprogrambegin=";
	private final static String UTC_END_PARAM = "&utcprogramend=";
	private final static String TZ_OFFSET = "+00";
	
	public IptvPlayer() {
	}

	@Override
	public void init(Context context, Object object, PlayerCallback listener) {
		System.out.println("#####开始初始化播放器#####");
		this.context = context;
		// object must be a SurfaceView whose parent is a FrameLayout, or these casts throw
		// ClassCastException.
		surfaceView = (SurfaceView) object;
		surfaceView.setVisibility(View.VISIBLE);
		frameLayout = (FrameLayout) surfaceView.getParent();
		((BasePlayer) this).listener = listener;
		createPlayer();
		timeLength = ChannelConfig.timeShiftWindowSeconds;
		initListeners();
	}

	@Override
	public void setListener(PlayerCallback listener) {
		((BasePlayer) this).listener = listener;
	}

	@Override
	public void release() {
		// Hides the surface only when a player existed; isConnected is cleared in either case.
		if (null != mediaPlayer) {
			System.out.println("#####播放器释放#####");
			mediaPlayer.release();
			surfaceView.setVisibility(View.GONE);
			mediaPlayer = null;
		}
		ChannelConfig.isConnected = false;
	}

	@Override
	public void seekTo(int time) {
		Logger.getInstance().info("seek到" + time + "毫秒");
		mediaPlayer.seekTo(time);
	}

	@Override
	public void reset() {
		com.ab.f.p.b(TAG7, "重置播放器！");
		prepared = false;
		if (null != mediaPlayer) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			System.out.println("###播放器置空了~");
		}
	}

	private void clearPausedFlag() {
		paused = false;
	}

	@Override
	public void stop() {
		prepared = false;
		if (null != mediaPlayer) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		}
		ChannelConfig.isConnected = false;
	}

	@Override
	public void pause() {
		paused = true;
		if (null != mediaPlayer) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void start() {
		if (null != mediaPlayer) {
			clearPausedFlag();
			mediaPlayer.start();
		}
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	/**
	 * Reports 1 instead of the player's value until prepared is set.
	 */
	@Override
	public int getDuration() {
		return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 1;
	}

	/**
	 * Live and shifted state come only from the shared ElleTraSettings.playMode, matching 1001
	 * here and 1003 in isShifted.
	 */
	@Override
	public boolean isLive() {
		return ElleTraSettings.playMode == 1001;
	}

	@Override
	public long getPts() {
		return timeLength;
	}

	@Override
	public boolean isPlaying() {
		return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
	}

	@Override
	public void setTopmost(boolean topmost) {
		if (surfaceView != null) {
			surfaceView.setZOrderOnTop(topmost);
		}
	}

	/**
	 * Besides the base handling, sends event 6 to the listener; startPlayback also calls this
	 * after a failed setup.
	 */
	@Override
	public void onPlaybackStart() {
		super.onPlaybackStart();
		if (listener != null) {
			listener.onSurfaceEvent(6);
		}
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void clearUrl() {
		url = "";
	}

	@Override
	public String[] getTracks() {
		return null;
	}

	@Override
	public boolean isShifted() {
		return ElleTraSettings.playMode == 1003;
	}

	/**
	 * super.playUrl runs first; the rest of the setup needs both a context and a player.
	 */
	private void startPlayback(String url, boolean useRange) {
		super.playUrl(url);
		if (context != null && mediaPlayer != null) {
			clearPausedFlag();
			
			ChannelUrls.setChannelNum(url);
			// A URL U becomes U&LayoutX=<x>&LayoutY=<y>&LayoutW=<width>&LayoutH=<height>;
			// String.valueOf turns a null url into "null".
			StringBuilder souce = new StringBuilder(String.valueOf(url)).append("&LayoutX=").append(ScreenLayout.getVideoX()).append("&LayoutY=").append(ScreenLayout.getVideoY()).append("&LayoutW=").append(ScreenLayout.getWindowWidth()).append("&LayoutH=").append(ScreenLayout.getWindowHeight());
			try
			{
				if (useRange)
				{
					// The Range header carries the clock range from playShifted, not a byte range.
					Map<String,String> headers = new HashMap<String, String>();
					headers.put(RANGE_HEADER, rangeHeader);
					mediaPlayer.setDataSource(context, Uri.parse(souce.toString()), headers);
				}
				else
				{
					mediaPlayer.setDataSource(context, Uri.parse(souce.toString()));
				}
				System.out.println("#####:"+souce.toString() + "   @@@:"+Uri.parse(souce.toString()).toString());
				Logger.getInstance().info("播放地址：" + souce.toString());
				
				// prepare blocks until the source is ready, and isConnected is set only if it
				// returns normally.
				mediaPlayer.prepare();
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
				System.out.println("####: mediaplaer = " + mediaPlayer);
				e.printStackTrace();
				onPlaybackStart();
			}
		}
	}

	@Override
	public void playStream(String url) {
		this.startPlayback(url, false);
	}

	@Override
	public void hideSurface() {
	}

	@Override
	public void playShifted(String id, int shift) {
		String dateSTB = com.ab.f.j.a(System.currentTimeMillis() - 8 * 3600 * 1000, "yyyyMMdd");
		String timeSTB = com.ab.f.j.a(System.currentTimeMillis() - 8 * 3600 * 1000, "HHmmss");
		String timeLastUpdateSTB = dateSTB + "T" + timeSTB + "Z";
		
		long newTime = System.currentTimeMillis() - shift * 1000 - 8 * 3600 * 1000;
		String shiftDateSTB = com.ab.f.j.a(newTime, "yyyyMMdd");
		String shiftTimeSTB = com.ab.f.j.a(newTime, "HHmmss");
		String shiftLastUpdateSTB = shiftDateSTB + "T" + shiftTimeSTB + "Z";
		
		rangeHeader = CLOCK_PARAM + shiftLastUpdateSTB + "-" + timeLastUpdateSTB;
		System.out.println("qwert: time= " + rangeHeader);
		
		// The time-shift URL for id gets TSTVTimeLife set to the shift in seconds.
		StringBuilder url = new StringBuilder(String.valueOf(ChannelUrls.getTimeShiftUrlById(id))).append(TIME_LIFE_PARAM).append(shift);

		System.out.println("### url = " + url.toString());
		Logger.getInstance().info("时移地址：" + url.toString());
		
		this.startPlayback(url.toString(), true);
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setSurface(Object news) {
		// Setting the mode to 1002 before playing makes both isLive and isShifted return false
		// afterwards.
		ElleTraSettings.playMode = 1002;
		// Swaps the PLTV token for TVOD and passes the result through sourceUrl before playback.
		String url = ((SubjectNewsRes) news).getPlayUrl().replace("PLTV", "TVOD");
		System.out.println("#####新闻资讯URL： " + url);
		this.startPlayback(sourceUrl(url), false);
	}

	@Override
	public void playLive(Object program) {
		String url = null;
		// Uses the RTSP address when ChannelUrls reports ready and the UDP address otherwise, both
		// keyed by the program's local channel id.
		if(ChannelUrls.isReady()){
			url = ChannelUrls.getRtspUrlById(((TvProgram)program).getLocalCid());
		}
		else{
			url = ChannelUrls.getUdpUrlById(((TvProgram)program).getLocalCid());
		}
		System.out.println("###IPTV模式 ： 直播url是:"+url);
		this.startPlayback(url, false);
	}
	
	@Override
	public void playVod(Object program) {
		TvProgram mTvProgram = (TvProgram) program;
		
		// Stores the program id in the shared url field that getUrl returns; playback itself uses
		// the catch-up URL built below.
		url = mTvProgram.getId();
		// Appending ":00" turns the broadcast time into the yyyy-MM-dd HH:mm:ss form both parsers
		// expect.
		String mProgramStartTime = mTvProgram.getPlayDtime() + ":00";
		int programLen = 00;
		// When either check on getTimeOut fails, the passed program itself is changed to hold "5",
		// so later readers of it see that value too.
		if(com.ab.f.x.b(mTvProgram.getTimeOut()) || !(com.ab.f.x.g(mTvProgram.getTimeOut()))){
			// 时长为空或无效时，默认按5分钟回看
			System.out.println("#####回看节目时长返回有误#### 时长是：" + mTvProgram.getTimeOut());
			mTvProgram.setTimeOut("5");
		}
		// programLen is in minutes; Integer.valueOf throws NumberFormatException on text that is
		// not a whole number.
		programLen = Integer.valueOf(mTvProgram.getTimeOut());
		String programEndTime = replayEndTime(mProgramStartTime, programLen);
		String programStartTime = replayStartTime(mProgramStartTime);
		
		String playurl=ChannelUrls.getReseeUrlById(mTvProgram.getLocalCid());
		
		// Both bounds are yyyyMMddHHmmss with "+00" appended, e.g. a 20:30 start and 30 minutes
		// give a begin ending in 123000+00 and an end ending in 130000+00.
		playurl+=UTC_BEGIN_PARAM+programStartTime+TZ_OFFSET+UTC_END_PARAM+programEndTime+TZ_OFFSET;
		System.out.println("#####回看url##### "+playurl);
		this.startPlayback(playurl, false);
	}
	
	/**
	 * Adds timeLen minutes and subtracts eight hours; an unparsable start returns "", leaving the
	 * end parameter empty.
	 */
	private String replayEndTime(String startTime, int timeLen){
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		try {
			date1 = sdf1.parse(startTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return "";
		}
		Date date2 = new Date(date1.getTime() + timeLen*60*1000-8*60*60*1000);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
		String results = sdf2.format(date2);
		System.out.println("####: 回看结束时间："+results);
		return results;
	}
	private String replayStartTime(String startTime){
		// An unparsable start makes parseTime return 0, so the begin time is the epoch moved back
		// eight hours, formatted in the default time zone.
		Date date3 = new Date(parseTime(startTime) - 8*60*60*1000);
		
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyyMMddHHmmss");
		String results = sdf4.format(date3);
		System.out.println("####: 回看开始时间："+results);
		return results;		
	}
	/**
	 * Parses in the default time zone and returns epoch milliseconds, or 0 when the text does not
	 * match the pattern.
	 */
	private long parseTime(String timeStr){  //string转时间戳
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		try {
			date1 = sdf1.parse(timeStr);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return 0;
		}
		return date1.getTime();
	}
}
