/*
 * Bottom seek-bar popup that shows the program name, total length and current or target time while
 * the user scrubs through playback. show takes an ObjSeek and sets maxDuration; initProgress then
 * lays out the bar, but only on the first show after a hide. Key events and syncProgress move the
 * bar, and updateSeekText and updateThumbPosition keep the time labels in step. A ticker thread
 * started in the constructor hands pending seeks to seekHandler, which calls
 * messageListener.onSeek with getSeekTime. hide stops that thread by setting finished, resets
 * state for the next show and logs the seek direction.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.p;
import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.entities.ObjSeek;

/**
 * seek操作时的界面显示
 */
public class SeekPopup extends PopupBase {

	private static final int ZERO = 0;
	/**
	 * 28,800,000 ms, subtracted from millisecond values before they go to j.a with the "HH:mm:ss"
	 * pattern.
	 */
	private static final int TIME_ZONE_OFFSET_MS = 8 * 60 * 60 * 1000;
	private static final int SEEK_DELAY_MS = 800;

	private Context context = null;
	/**
	 * 时移界面
	 */
	private View contentView = null;
	/**
	 * 时移节目名称和时移时间
	 */
	private TextView titleText = null;
	/**
	 * 当前的时分秒
	 */
	private TextView rightTimeText = null;
	/**
	 * 当前的时分秒
	 */
	private TextView leftTimeText = null;
	/**
	 * 本场节目的最大时间
	 */
	private TextView endTimeText = null;
	/**
	 * 播放进度滚动条
	 */
	SeekBar seekBar = null;

	private String playType = "1";
	/**
	 * 影片最大的时间
	 */
	private long maxDuration = 0L;

	/**
	 * -1 means no pending seek; a positive timestamp makes SeekTicker post message 0 once 800 ms
	 * have passed.
	 */
	long seekRequestTime = -1L;
	/**
	 * Set only by hide, and it ends the SeekTicker loop.
	 */
	boolean finished = false;

	private String startTime = "";
	private String seekTime = "";
	private String zeroTime = "";
	private long lastSeekTime = 0;
	ObjSeek seekInfo = null;

	/**
	 * 时移进度条拖动时每移动一格的pixel数
	 */
	private double pixelsPerStep = 0.43;
	/**
	 * 滚动条上方分钟数字的偏移
	 */
	private double fractionalOffset = 0.0;
	private PopupWindow popup = null;
	private boolean firstShow = true;

	/**
	 * -1 means no scrub since construction, 1 forward and 2 backward; hide logs it only when it is
	 * not -1.
	 */
	private int seekDirection = -1;

	public SeekPopup(Context context) {
		this.context = context;
		initViews();
		// ticker is already non-null here because field initializers run before the constructor
		// body.
		new Thread(ticker).start();
	}

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(
				Resources2.MenuIds.popup_seek, null);
		titleText = (TextView) contentView.findViewById(Resources2.StyleIds.seek_title);

		leftTimeText = (TextView) contentView
				.findViewById(Resources2.StyleIds.seek_time_left);
		rightTimeText = (TextView) contentView
				.findViewById(Resources2.StyleIds.seek_time_right);
		endTimeText = (TextView) contentView.findViewById(Resources2.StyleIds.seek_time_end);

		seekBar = (SeekBar) contentView.findViewById(Resources2.StyleIds.seek_bar);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		popup = new PopupWindow(contentView, ScreenUtils.getScreenWidth(context), (int) context
				.getResources().getDimension(Resources2.StringIds.popup_height));
	}

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(
			this);
	
	
	/**
	 * 初始化进度条
	 */
	private void initProgress() {
		System.out.println("############## mobjseek = " + seekInfo.toString()
				+ " isFirst = " + firstShow);

		// firstShow keeps later shows from resetting the bar until hide sets it back to true.
		if (seekInfo != null && firstShow) {
			firstShow = false;
			titleText.setText(seekInfo.getProgramName());

			startTime = j.a(seekInfo.getMaxTime()
					- TIME_ZONE_OFFSET_MS, "HH:mm:ss");
			endTimeText.setText(startTime);

			// Pixels per progress step: for example, a 43 px dimension over a max of 100 gives
			// 0.43, the field's starting value.
			pixelsPerStep = context.getResources().getDimension(
					Resources2.StringIds.seek_offset_width)
					/ seekBar.getMax();
			String tempTime = j.a(ZERO, "HH:mm:ss");
			zeroTime = tempTime;
			this.leftTimeText.setText(tempTime);
			this.rightTimeText.setText(tempTime);

			// Scales the current time onto the bar: a curTime of 1,800,000 with a maxTime of
			// 3,600,000 and a max of 100 gives progress 50.
			seekBar.setProgress((int) (seekInfo.getCurTime()
					* seekBar.getMax() / seekInfo.getMaxTime()));
			updateTimeText(seekInfo.getCurTime() - TIME_ZONE_OFFSET_MS);
			System.out.println("############## mObjSeek.getCurTime() = "
					+ seekInfo.getCurTime() + " sbSeekProgress.getMax() = "
					+ seekBar.getMax() + " mObjSeek.getMaxTime() = "
					+ seekInfo.getMaxTime());

			updateThumbPosition((double) seekBar.getProgress()
					* context.getResources().getDimensionPixelSize(
							Resources2.StringIds.seek_bar_width) / seekBar.getMax());
		}
	}

	/**
	 * 获取seek的时间
	 */
	final long getSeekTime() {
		// Divides before multiplying: a maxDuration of 3,600,000 at progress 50 gives 36,000 × 50
		// = 1,800,000 ms.
		long curVideoPosition = (maxDuration / 100 * seekBar.getProgress());
		p.b(SeekPopup.class.getSimpleName(), "seek的毫秒数是："
				+ curVideoPosition);
		return curVideoPosition;
	}

	/**
	 * 更新当前时间
	 */
	private void updateTimeText(long millis) {
		String tempTime = j.a(millis, "HH:mm:ss");
		leftTimeText.setText(tempTime);
		rightTimeText.setText(tempTime);
	}

	/**
	 * 更新seek的时间
	 */
	protected void updateSeekText() {
		// The result is kept in seekTime, which hide passes to the replay report.
		long curVideoPosition = maxDuration / seekBar.getMax()
				* seekBar.getProgress();
		seekTime = j
				.a(curVideoPosition - TIME_ZONE_OFFSET_MS, "HH:mm:ss");
		rightTimeText.setText(seekTime);
		leftTimeText.setText(seekTime);
		updateThumbPosition((double) seekBar.getProgress()
				* context.getResources().getDimensionPixelSize(
						Resources2.StringIds.seek_bar_width) / seekBar.getMax());
	}

	@Override
	public void onKeyEvent(int keycode, KeyEvent keyevent) {
		super.onKeyEvent(keycode, keyevent);
		lastActivityTime = System.currentTimeMillis();
		// Keycode 90 steps forward by one and 89 steps back by one, clamped to the bar's range.
		// Other keys go to the SeekBar itself.
		if (keycode == 90) {
			int progress = seekBar.getProgress() + 1;
			if (progress >= seekBar.getMax())
				progress = seekBar.getMax();
			seekBar.setProgress(progress);
			seekDirection = 1;
		} else if (keycode == 89) {
			int progress = seekBar.getProgress() - 1;
			if (progress <= ZERO)
				progress = ZERO;
			seekBar.setProgress(progress);
			seekDirection = 2;
		} else {
			seekBar.dispatchKeyEvent(keyevent);
		}
		// Only the direction is set here; the progress change for codes 21 and 22 comes from
		// dispatchKeyEvent above.
		if (keycode == 21)
			seekDirection = 2;
		else if (keycode == 22)
			seekDirection = 1;
		// Applies the bar and label changes to the showing window.
		popup.update();
	}

	@Override
	public void show(Object parent) {
		super.show(parent);
		seekInfo = (ObjSeek) parent;
		// The -1 marker is paired with SeekHandler's own isAlwaysShow check, which stops
		// always-show popups from seeking.
		if (seekInfo.isAlwaysShow())
			lastActivityTime = -1L;
		// maxDuration is set before initProgress and before any later getSeekTime or
		// updateSeekText call that scales by it.
		maxDuration = seekInfo.getMaxTime();

		initProgress();
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	@Override
	public boolean hide() {
		super.hide();
		// Drops any pending seek, so SeekTicker cannot fire one after the popup closes.
		seekRequestTime = -1L;
		finished = true;
		firstShow = true;
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}

		p.b(TimeShiftPopup.class.getSimpleName(), "Seek弹出框关闭");

		// Logs when a direction exists and both x.b checks on the channel's cid and name are
		// false. It also logs when either check is true but defaultGuideType is "4".
		if (seekDirection != -1)
			if (!x.b(ChannelConfig.currentProgram
					.getLocalCid())
					&& !x.b(ChannelConfig.currentProgram
							.getChannelName()))
				PlayLogReporter.reportReplay(
						ChannelConfig.currentProgram,
						seekDirection,
						"",
						ChannelConfig.defaultGuideType,
						seekTime,
						"0",
						"",
						"");
			else if (ChannelConfig.defaultGuideType.equals("4"))
				PlayLogReporter.reportReplay(
						ChannelConfig.currentProgram,
						seekDirection,
						"",
						ChannelConfig.defaultGuideType,
						seekTime,
						"0",
						"",
						"");
		return true;
	}

	/**
	 * 进度条控制
	 */
	public void syncProgress(int progress) {
		// Called with the player's progress. While seekLocked is set, the bar and labels are left
		// alone, so the user's scrub position is not overwritten.
		if (!seekLocked)
			updateTimeText(messageListener.getCurrentPosition()
					- TIME_ZONE_OFFSET_MS);
		if (progress != seekBar.getProgress()) {
			if (!seekLocked) {
				seekBar.setProgress(progress);
				updateSeekText();
			}
		}
	}

	public void setSeekLocked(boolean locked) {
		seekLocked = locked;
	}

	boolean seekLocked = false;

	/**
	 * 移动thumb的位置
	 * 
	 * @param progress
	 *            进度对应的像素偏移
	 */
	public void updateThumbPosition(double progress) {
		// Carries the fractional pixels between calls: 10.4 then 10.7 give offsets 10 and 11,
		// leaving 0.1 for the next call.
		fractionalOffset += progress - (int) progress;
		int offset = (int) progress + (int) fractionalOffset;
		fractionalOffset -= (int) fractionalOffset;
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Extra left shift for the steps remaining to the end: at max 100, progress 60 and 0.43 px
		// per step, it is (int) 17.2 = 17 px.
		int w = (int) ((seekBar.getMax() - seekBar.getProgress()) * pixelsPerStep);

		layoutParams1.setMargins(offset
				+ context.getResources().getDimensionPixelSize(
						Resources2.StringIds.seek_time_margin_left) + w, 40, 0, 0);
		rightTimeText.setLayoutParams(layoutParams1);
	}

	/**
	 * Built at field initialization, on the thread that constructs the popup.
	 */
	Handler seekHandler = new SeekHandler(this);
	private Runnable ticker=new SeekTicker(this);
}
