/*
 * Plays a single replay stream full screen, taking the program name and URL from the launching
 * intent's "name" and "url" extras. onCreate builds the CdnVideoPlayer in readIntentExtras before
 * initViews initialises it against the video container, so that order must hold. Playback starts
 * when the player reports surface event 1987, which also sets resumePlay so onResume restarts the
 * URL after onStop has released the player. Volume keys go to a VolumePopup from dispatchKeyEvent;
 * play/pause and seek keys go through PlayerManager panels, which call back into onSeek,
 * closeAndHide and onReplayFinished.
 */
package com.caldenia.tvliveplay.olympic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.entities.ObjSeek;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.UploadLogTrigger;
import com.caldenia.tvliveplay.play.brlfViews.popups.SeekPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.caldenia.tvliveplay.subject.PlayerManager;
import com.velraNix.brapplication.BrBaseApplication;

import org.elletra.CdnVideoPlayer;
import org.elletra.PlayerCallback;
import org.elletra.PlayerControl;

public class SingleReplayActivity extends FragmentActivity
		implements
				IDialogMessage,
				Tickable,PlayerCallback{
	private static final String TAG = SingleReplayActivity.class.getSimpleName();
	
	/**
	 * Stream address from the intent; onResume replays it only when it is non-empty.
	 */
	private String url = "";

	private String programName = "";
	private PlayerControl player = null;

	private ImageView loadingImage = null;
	private Animation loadingAnimation = null;
	private LinearLayout seekBarLayout = null;
	private PlayerManager manager = null;
	private VolumePopup keyHandler = null;
	/**
	 * Set by surface event 1987; until then onResume does not start playback.
	 */
	private boolean resumePlay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Resources2.MenuIds.single_replay);
		readIntentExtras();
		initViews();
		((BrBaseApplication) getApplication()).addActivity(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Volume keys are consumed here for both press and release, so they never reach onKeyDown
		// or the default handling.
		return handleVolumeKey(event) ? true : super.dispatchKeyEvent(event);
	}

	private boolean handleVolumeKey(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Every key press is reported to the log trigger before the volume filter, including
			// keys handled elsewhere.
			UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());
			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
					event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ||
					event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE ||
					event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
				return showVolumePanel(event);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
					event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ||
					event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE ||
					event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
				return showVolumePanel(event);
			}
		}
		return false;
	}

	/**
	 * The popup is created on first use and reused; it is shown on the window's decor view and
	 * then given the key, and the key always counts as handled.
	 */
	private boolean showVolumePanel(KeyEvent event) {
		if (keyHandler == null) {
			keyHandler = new VolumePopup(this);
		}
		keyHandler.show(getWindow().getDecorView());
		keyHandler.onKeyEvent(event.getKeyCode(), event);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped on the first resume after onCreate, since playback there waits for surface event
		// 1987.
		if (resumePlay && !url.equals("")) {
			playUrl(url);
		}
	}
	
	/**
	 * Resets any current playback, re-initialises the player when it has no MediaPlayer, shows the
	 * loading spinner and hands the URL and program name to the player as a SubjectNewsRes; the
	 * spinner is hidden again by surface events 1, 2 or 6 or by buffering end.
	 */
	public void playUrl(String url) {
		if (player != null) {
			player.reset();
		}
		if (player.getMediaPlayer() == null) {
			player.init(this, findViewById(Resources2.StyleIds.video_container), this);
		}
		setLoadingVisible(true);
		SubjectNewsRes res = new SubjectNewsRes();
		res.setPlayUrl(url);
		res.setNewsName(programName);
		player.setSurface(res);
	}

	/**
	 * PlayerManager is a shared instance set up with this activity; the seek bar layout starts
	 * hidden and appears only while paused.
	 */
	private void initViews() {
		manager = PlayerManager.getInstance();
		manager.init(this, this);
		player.init(this, findViewById(Resources2.StyleIds.video_container), this);
		loadingImage = (ImageView) findViewById(Resources2.StyleIds.loading_image);
		loadingAnimation = AnimationUtils.loadAnimation(this,
				Resources2.LayoutIds.loading_rotate);
		seekBarLayout = (LinearLayout) findViewById(Resources2.StyleIds.seek_bar_layout);
		seekBarLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Play/pause is tried first; if it declines, seek keys are tried, and only then the
		// default handling.
		return handlePlayPauseKey(keyCode, event) ? true : (handleSeekKey(
				keyCode, event) ? true : super.onKeyDown(keyCode, event));
	}

	@Override
	protected void onStop() {
		// Releasing here is why onResume must restart the stream.
		player.release();
		super.onStop();
	}

	/**
	 * Clears PlayerManager panels and releases the player through pausePlayer; the returned false
	 * is ignored by both callers.
	 */
	private boolean stopReplay() {
		hideSubject();
		pausePlayer();
		return false;
	}

	@Override
	protected void onDestroy() {
		if (keyHandler != null) {
			keyHandler.lockHide();
		}
		if (manager != null) {
			// The volume popup and the manager are both locked before the shared manager instance
			// is destroyed.
			manager.lock();
			PlayerManager.destroy();
		}
		super.onDestroy();
	}

	private boolean handleSeekKey(int keyCode, KeyEvent event) {
		// An open volume popup is released first, since seekByKey opens the seek panel only when
		// no panel is current.
		if (PlayerManager.getInstance().currentPanel instanceof VolumePopup) {
			hideSubject();
		}
		if (KeyEvent.KEYCODE_MEDIA_REWIND == keyCode
				|| KeyEvent.KEYCODE_MEDIA_FAST_FORWARD == keyCode
				|| KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
				|| KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
			seekByKey(keyCode, event);
			// These four keys are consumed even when seekByKey returns early because nothing is
			// playing.
			return true;
		}
		return false;
	}
	
	/**
	 * Fills an ObjSeek with the player's duration and position, opens panel 7 with it when no
	 * panel is current and registers this activity as its message listener, then forwards the key
	 * to the panel through the manager.
	 */
	private void seekByKey(int keyCode, KeyEvent event) {
		if (!player.isPlaying()) {
			return;
		}
		ObjSeek obj = new ObjSeek();
		obj.setProgramName(programName);
		System.out.println("#####要播放的回看节目是#####  "+programName);
		System.out.println("回看节目的总时长是： "+player.getDuration()+"  回看节目的当前位置是："+player.getCurrentPosition()+" EPG时长是："+ChannelConfig.currentProgram.getTimeOut());
		obj.setMaxTime(player.getDuration());
		obj.setCurTime(player.getCurrentPosition());
		if (manager.currentPanel == null) {
			manager.showPanel(7, obj);
			manager.currentPanel.setMessageListener(this);
		}
		manager.dispatchKey(keyCode, event);
	}
	
	private boolean handlePlayPauseKey(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER ||
				keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
				keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
			// Acts only when no panel is showing or the showing one is the seek panel; otherwise
			// the key falls through to handleSeekKey.
			if (!manager.isShowing() ||
					manager.currentPanel instanceof SeekPopup) {
				if (player.isPlaying()) {
					System.out.println("!@#:xxxxxx");
					player.pause();
					seekBarLayout.setVisibility(View.VISIBLE);
					seekBarLayout.bringToFront();
					ObjSeek obj = new ObjSeek();
					obj.setProgramName(programName);
					obj.setMaxTime(player.getDuration());
					obj.setCurTime(player.getCurrentPosition());
					// The panel is marked always-show while paused; resuming hides it through
					// hideSubject.
					obj.setAlwaysShow(true);
					if (manager.currentPanel == null) {
						manager.showPanel(7, obj);
						manager.currentPanel.setMessageListener(this);
					}
				} else {
					player.start();
					hideSubject();
					seekBarLayout.setVisibility(View.GONE);
				}
				handled = true;
			}
		}
		return handled;
	}

	private void hideSubject() {
		if (manager != null) {
			manager.releaseIdle();
		}
	}

	private void setLoadingVisible(boolean visible) {
		if (visible) {
			// The animation starts only on the hidden-to-visible change, so repeated calls during
			// buffering do not restart it.
			if (loadingImage.getVisibility() != View.VISIBLE) {
				loadingImage.setVisibility(View.VISIBLE);
				loadingImage.bringToFront();
				loadingImage.startAnimation(loadingAnimation);
			}
		} else {
			loadingImage.clearAnimation();
			loadingImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs before initViews, which uses the player created here; missing extras leave name and url
	 * null.
	 */
	private void readIntentExtras() {
		programName = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("url");
		player = new CdnVideoPlayer();
	}

	public void pausePlayer() {
		if (player != null) {
			player.release();
		}
	}

	@Override
	public boolean onSurfaceEvent(int event) {
		if (event == 2) {
			setLoadingVisible(false);
			if (!player.isLive()
					&& manager.currentPanel instanceof SeekPopup) {
				((SeekPopup) manager.currentPanel).setSeekLocked(false);
			}
		} else if (event == 0) {
		} else if (event == 1) {
			setLoadingVisible(false);
		} else if (event == 6) {
			setLoadingVisible(false);
			player.reset();
		} else if (event == 1987) {
			resumePlay = true;
			playUrl(url);
		}
		return true;
	}

	@Override
	public void onPlayerError(int what, int extra) {
	}

	@Override
	public void onPlayerInfo(int what, int extra) {
		// Buffering start and end toggle the spinner; other info codes are ignored.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			setLoadingVisible(true);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setLoadingVisible(false);
		}
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
	}

	@Override
	public void onBufferingUpdate(int percent) {
	}

	@Override
	public void onChangeChannelOrProgram(TvProgram channelProgram,
			boolean isChangeProgram) {
	}

	@Override
	public void onSeek(int seekMs) {
		// The spinner is shown before seeking and is hidden by a later surface or buffering-end
		// callback.
		setLoadingVisible(true);
		player.seekTo(seekMs);
	}

	@Override
	public void onTimeShift(String time, int type) {
	}

	/**
	 * The activity's own duration and position always report 0; the seek panels get real values
	 * from the player in seekByKey and handlePlayPauseKey.
	 */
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
	public void changeChannelByNumber(String channelNo) {
	}

	@Override
	public void closeAndHide() {
		stopReplay();
	}

	@Override
	public void onReplayFinished() {
		// Stops the player before stopReplay releases it, whereas closeAndHide only releases.
		player.stop();
		stopReplay();
	}

	@Override
	public void tick() {
		// Ends the activity once the player's position reaches its duration, stopping playback and
		// hiding panels first.
		if (player.getCurrentPosition() >= player.getDuration()) {
			player.stop();
			hideSubject();
			finish();
		}
	}
}
