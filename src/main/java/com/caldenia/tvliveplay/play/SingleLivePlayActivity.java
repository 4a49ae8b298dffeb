/*
 * Full-screen activity that plays one stream URL from its launching intent and lets the up and
 * down keys cycle through UrlStore.urlList. Each key event first reaches handleRemoteKey, which on
 * build type 0 captures volume keys for a VolumePopup. Keys it leaves alone reach
 * handleChannelKey, which picks the neighbouring URL and posts mSwitchRunnable 500 ms later,
 * restarting that delay on each press. playUrl resets or initialises the CdnVideoPlayer, wraps
 * icpid or DRM-tagged URLs in a local proxy query, and plays the result. Player callbacks drive
 * the loading spinner, and surface event 1987 plays mUrl.
 */
package com.caldenia.tvliveplay.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.elletra.CdnVideoPlayer;
import org.elletra.PlayerCallback;
import org.elletra.PlayerControl;

public class SingleLivePlayActivity extends FragmentActivity implements IDialogMessage, Tickable, PlayerCallback {
	private static final String TAG = SingleLivePlayActivity.class.getSimpleName();

	/**
	 * The currently selected URL: set from the intent, moved by the up and down keys, and matched
	 * by findCurrentIndex.
	 */
	String mUrl = "";

	private String mName = "";
	private PlayerControl mPlayer = null;
	private ImageView ivLoading = null;
	private Animation loadingAnimation = null;
	private LinearLayout layoutLoading = null;

	// 按键盘
	private VolumePopup mKeyPanel = null;
	private Handler mHandler = new Handler();
	/**
	 * Posted 500 ms after each up or down press, and cancelled by the next press and in onDestroy.
	 */
	private Runnable mSwitchRunnable = new ShowActivityTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Resources2.MenuIds.activity_single_live_play);

		// Must precede initViews, which calls init on the player created here.
		readIntentExtras();
		initViews();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (handleRemoteKey(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private boolean handleChannelKey(KeyEvent event) {
		boolean eventTriggered = false;
		// Up moves to the next URL and wraps to index 0; with three URLs and the current one at
		// index 2, it picks index 0. An empty list still consumes the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			if (UrlStore.urlList.size() == 0) {
				eventTriggered = true;
			} else {
				eventTriggered = true;
				// Cancelling the pending switch before re-posting means a burst of presses applies
				// only the last selection, 500 ms after the last key.
				mHandler.removeCallbacks(mSwitchRunnable);
				int index = findCurrentIndex();
				if (index + 1 < UrlStore.urlList.size()) {// 没有超过列表
					index = index + 1;
				} else {
					index = 0;
				}
				mUrl = UrlStore.urlList.get(index);
				mHandler.postDelayed(mSwitchRunnable, 500);
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (UrlStore.urlList.size() == 0) {
				eventTriggered = true;
			} else {
				eventTriggered = true;
				mHandler.removeCallbacks(mSwitchRunnable);
				int index = findCurrentIndex();
				// Down wraps from index 0 to the last entry, for example to index 2 in a list of
				// three.
				if (index - 1 >= 0) {// 没有小于列表
					index = index - 1;
				} else {
					index = UrlStore.urlList.size() - 1;
				}
				mUrl = UrlStore.urlList.get(index);
				mHandler.postDelayed(mSwitchRunnable, 500);
			}
		}
		return eventTriggered;
	}

	/**
	 * Linear search for mUrl. An unlisted URL falls back to index 0, so in a list of several, up
	 * then selects index 1 and down the last entry.
	 */
	private int findCurrentIndex() {
		for (int i = 0; i < UrlStore.urlList.size(); i++) {
			if (mUrl.equals(UrlStore.urlList.get(i))) {
				return i;
			}
		}
		return 0;

	}

	/**
	 * 使用音量加减键显示音量框
	 */
	private boolean handleRemoteKey(KeyEvent event) {
		boolean forceUseVolumePopup = false;
		// 需要截获音量键调节音量
		if (ChannelConfig.getBuildType() == 0) {
			// Only build type 0 intercepts keys here; on other builds nothing is consumed and
			// normal dispatch continues.
			int keyCode = event.getKeyCode();
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Every key-down on this build is passed to UploadLogTrigger, not just volume
				// keys.
				UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
						|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_MUTE) {
					// Key down is consumed for volume keys, unless operator 2 leaves them to the
					// system; the popup is shown on key up.
					forceUseVolumePopup = !"2".equals(SystemProperties.get("ro.build.operator"));
				}
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
						|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_MUTE) {
					// Key-up is consumed only when showKeyPanel actually showed the popup.
					forceUseVolumePopup = showKeyPanel(event);
				}
			}
		}
		return forceUseVolumePopup;
	}

	/**
	 * 显示音量键盘
	 */

	private boolean showKeyPanel(KeyEvent keyEvent) {
		// 运营商为 2 时不显示音量框
		if ("2".equals(SystemProperties.get("ro.build.operator"))) {
			return false;
		}

		// The popup is created once and reused; onDestroy lock-hides it.
		if (mKeyPanel == null) {
			mKeyPanel = new VolumePopup(this);
		}
		mKeyPanel.show(this.getWindow().getDecorView());
		mKeyPanel.onKeyEvent(keyEvent.getKeyCode(), keyEvent);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void playUrl(String url) {
		if (this.mPlayer != null) {
			this.mPlayer.reset();
		}
		// Binds the player to player_view only when it has no media player yet.
		if (mPlayer.getMediaPlayer() == null) {
			mPlayer.init(this, this.findViewById(Resources2.StyleIds.player_view), this);
		}
		setLoadingVisible(true);
		StringBuilder sb = new StringBuilder();
		// The icpid check runs first, so a URL holding both markers gets "1" appended and keeps
		// "###DRM" inside the encoded proxy query.
		if (url.contains("icpid")) {
			url = url + "1";
			sb.append("http://127.0.0.1:18022?url=");
			try {
				sb.append(URLEncoder.encode(url, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (url.contains("###DRM")) {
			// The marker is stripped and the rest is UTF-8 URL-encoded into the proxy query; for
			// example, x/y###DRM yields the prefix followed by x%2Fy.
			url = url.replace("###DRM", "");
			sb = new StringBuilder();
			sb.append("http://127.0.0.1:18022?url=");
			try {
				sb.append(URLEncoder.encode(url, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Other URLs are played exactly as given.
			sb.append(url);
		}

		System.out.println("@@@:播放地址是：" + sb.toString());
		mPlayer.playStream(sb.toString());
		// y.a receives the URL after the icpid or DRM edit, not the proxied address.
		y.a(this, url);
	}

	/**
	 * Initializes the player and the loading views.
	 */
	private void initViews() {
		mPlayer.init(this, this.findViewById(Resources2.StyleIds.player_view), this);

		ivLoading = (ImageView) this.findViewById(Resources2.StyleIds.iv_loading);
		loadingAnimation = AnimationUtils.loadAnimation(this, Resources2.LayoutIds.loading_rotate);
		layoutLoading = (LinearLayout) this.findViewById(Resources2.StyleIds.layout_loading);
		// Later calls to setLoadingVisible toggle only ivLoading, so this container stays
		// invisible.
		layoutLoading.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (handleChannelKey(event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// The player is released whenever the activity stops.
		mPlayer.release();
		super.onStop();
	}

	private boolean stopAndFinish() {
		stopPlayer();
		finish();
		return false;
	}

	@Override
	protected void onDestroy() {
		if (mKeyPanel != null) {
			mKeyPanel.lockHide();
		}
		// Keeps a queued channel switch from running after destruction.
		mHandler.removeCallbacks(mSwitchRunnable);
		super.onDestroy();
	}

	private void setLoadingVisible(boolean show) {
		if (show) {
			// The visibility check avoids restarting the rotation while it is already running;
			// hiding clears the animation in every case.
			if (ivLoading.getVisibility() != View.VISIBLE) {
				ivLoading.setVisibility(View.VISIBLE);
				ivLoading.bringToFront();
				ivLoading.startAnimation(loadingAnimation);
			}
		} else {
			ivLoading.clearAnimation();
			ivLoading.setVisibility(View.GONE);
		}

	}

	private void readIntentExtras() {
		// Reads the name and url extras set by TestPlayActivity.startPlay, and creates the player
		// that initViews and playUrl rely on.
		mName = this.getIntent().getStringExtra("name");
		mUrl = this.getIntent().getStringExtra("url");
		mPlayer = new CdnVideoPlayer();

	}

	public void stopPlayer() {
		if (mPlayer != null) {
			mPlayer.release();
		}
	}

	@Override
	public boolean onSurfaceEvent(int type) {
		// Events 1 and 2 hide the loader, 6 also resets the player, 1987 plays mUrl, and other
		// values do nothing; true is always returned.
		if (type == 2) {
			setLoadingVisible(false);
		} else if (type != 0) {
			if (type == 1) {
				setLoadingVisible(false);
			} else if (type == 6) {
				setLoadingVisible(false);
				mPlayer.reset();
			} else if (type == 1987) {
				playUrl(mUrl);
			}
		}
		return true;
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
	}

	@Override
	public void onPlayerError(int what, int extra) {

	}

	@Override
	public void onPlayerInfo(int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			setLoadingVisible(true);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setLoadingVisible(false);
		}
	}

	@Override
	public void onBufferingUpdate(int percent) {

	}

	@Override
	public void onChangeChannelOrProgram(TvProgram program, boolean channelChanged) {

	}

	@Override
	public void onSeek(int msec) {
		// Shows the loader before seeking; buffering-end info or a surface event hides it again.
		setLoadingVisible(true);
		mPlayer.seekTo(msec);
	}

	@Override
	public void onTimeShift(String url, int msec) {

	}

	@Override
	public int getDuration() {
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		return 0;
	}

	@Override
	public void onExit() {

	}

	@Override
	public Bundle getMenuUsedChannelInfo() {
		return null;
	}

	@Override
	public void changeChannelByNumber(String cid) {

	}

	@Override
	public void closeAndHide() {
		// Releases the player and finishes the activity; stopAndFinish's false result is ignored.
		stopAndFinish();
	}

	@Override
	public void onReplayFinished() {
		// When replay ends, the player is stopped before stopAndFinish releases it.
		mPlayer.stop();
		stopAndFinish();
	}

	@Override
	public void tick() {

	}

}
