/*
 * Hosts the video player for subject replay and links it to remote-control keys, on-screen panels
 * and replay reporting. The player class depends on ChannelConfig.playerMode, and the player
 * reports surface, info and buffering events back through this fragment's PlayerCallback methods.
 * Those events show or hide a loading spinner and a background image. Keys reach handleKey from
 * outside and are tried in turn as play/pause/back keys, then as seek direction keys. The fragment
 * shares the PlayerManager singleton's currentPanel with other code and opens the seek panel (id
 * 7) there. When playback ends it calls FinishListener, and it records replay actions through
 * PlayLogReporter.
 */
package com.caldenia.tvliveplay.subject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.entities.ObjSeek;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.LiveMainFragment;
import com.caldenia.tvliveplay.play.brlfViews.popups.SeekPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.umeng.analytics.MobclickAgent;

import org.elletra.CdnVideoPlayer;
import org.elletra.IptvPlayer;
import org.elletra.PlayerCallback;
import org.elletra.PlayerControl;

public class SubjectLiveMainFragment extends Fragment implements IDialogMessage,
		PlayerCallback {

	public static final String TAG = LiveMainFragment.class.getSimpleName();

	private PlayerControl player = null;

	/**
	 * Shared singleton whose currentPanel holds whichever popup is open. The checks in this
	 * fragment test that panel's type to decide what a key does.
	 */
	private PlayerManager playbackController = null;

	private Context context = null;

	private ImageView loadingView = null;

	private Animation loadingAnimation = null;

	private View rootView = null;

	/**
	 * Called when replay ends or is closed. handleEndOfProgram does nothing while the listener is
	 * null, but closeAndHide and onReplayFinished call it unconditionally.
	 */
	private FinishListener finishListener = null;

	/**
	 * Cleared by stopPlayback and set again by startPlayback. While it is false, surface state 1
	 * returns false and leaves the background alone.
	 */
	private boolean controlsReady = true;
	private LinearLayout seekLayout = null;
	private FrameLayout messageLayout = null;
	private TextView messageText = null;
	private ImageView backgroundView = null;
	/**
	 * Background drawable id taken from the "res" argument. The default of -1, or any value <= 0,
	 * hides the background view.
	 */
	private int initialResId = 0;

	public FinishListener getFinishListener() {
		return finishListener;
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.context = activity;
		PlayDataStore.getInstance().initDb(context);
		// The fragment must be created with an arguments bundle. Only the "res" key is optional.
		initialResId = getArguments().getInt("res", -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				Resources2.MenuIds.fragment_subject_live,
				container, false);
		initViews(rootView);
		return rootView;
	}

	public void hideControls() {
		hideSeek();
		seekLayout.setVisibility(View.INVISIBLE);
		setBackgroundShown(false);
	}

	private void initViews(View view) {
		messageLayout = (FrameLayout) view
				.findViewById(Resources2.StyleIds.message_frame);
		messageText = (TextView) view
				.findViewById(Resources2.StyleIds.message_text);

		// The controller is fetched before the player so that callbacks arriving during init can
		// already read currentPanel.
		playbackController = PlayerManager.getInstance();

		// Only playerMode values 0 and 2 create a player; any other value leaves player null, and
		// init below then throws.
		if (ChannelConfig.playerMode == 0) {
			player = new CdnVideoPlayer();
		} else if (ChannelConfig.playerMode == 2) {
			player = new IptvPlayer();
		}

		// This fragment is passed as the PlayerCallback, so player events come back to the on*
		// methods below.
		player.init(context,
				view.findViewById(Resources2.StyleIds.player_view), this);

		loadingView = (ImageView) view
				.findViewById(Resources2.StyleIds.loading_image);
		loadingAnimation = AnimationUtils
				.loadAnimation(context,
						Resources2.LayoutIds.loading_anim);

		seekLayout = (LinearLayout) view
				.findViewById(Resources2.StyleIds.seek_layout);
		seekLayout.setVisibility(View.INVISIBLE);

		backgroundView = (ImageView) view
				.findViewById(Resources2.StyleIds.background_image);
		// Runs after backgroundView is looked up, so setBackgroundImage sees a non-null view here.
		setBackgroundImage(initialResId);
	}

	public void setBackgroundImage(int resId) {
		// A positive id sets the drawable but leaves the visibility as it is. Any other id hides
		// the view with GONE.
		if (backgroundView != null && resId > 0) {
			backgroundView.setBackgroundDrawable(context.getApplicationContext().getResources().getDrawable(resId));
		} else {
			backgroundView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
	}

	@Override
	public boolean onSurfaceEvent(int state) {
		// The state values are the player's own codes. State 2 hides the spinner and, for non-live
		// content, unlocks seeking in an open SeekPopup.
		if (state == 2) {
			setLoadingVisible(false);

			if (!player.isLive()
					&& playbackController.currentPanel instanceof SeekPopup) {
				((SeekPopup) (playbackController.currentPanel)).setSeekLocked(false);
			}
		} else if (state == 0) {
		} else if (state == 1) {
			setLoadingVisible(false);

			// After stopPlayback, a late state-1 event is ignored and reported as not handled.
			if (!controlsReady) {
				return false;
			}

			if (player.isLive()) {
				setBackgroundVisible(false);
			}
		} else if (state == 6) {
			// State 6 resets the player and brings the background back over the video area.
			setLoadingVisible(false);
			player.reset();

			setBackgroundVisible(true);
		}

		return true;
	}

	@Override
	public void onPlayerInfo(int what, int extra) {
		// Only these two info codes toggle the spinner. Every other code is ignored.
		if (what == 701) {
			setLoadingVisible(true);
		} else if (what == 702) {
			setLoadingVisible(false);
		}
	}

	@Override
	public void onPlayerError(int errorno, int extra) {
	}

	@Override
	public void onBufferingUpdate(int percent) {
		if (!player.isLive()) {
			boolean isSeekLayoutShown = playbackController.currentPanel instanceof SeekPopup;
		}
	}

	// --------- handle key operation ----------
	public boolean handleKey(int keyCode, KeyEvent event) {
		// Seek and play keys are tried first, then direction keys. Back falls through to
		// dismissAndConsume, which returns false so the caller can still act on it. Every other
		// key is reported as handled.
		boolean ok;

		ok = handleSeekKey(keyCode, event);
		if (!ok) {
			ok = handleDirectionKey(keyCode, event);

			if (!ok) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					ok = dismissAndConsume(keyCode, event);
				} else {
					ok = true;
				}
			}
		}

		return ok;
	}

	private boolean handleSeekKey(int keyCode, KeyEvent event) {
		boolean validKey = false;

		if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
			// Play/pause acts only when no panel is open or the open panel is the seek panel, so
			// another open popup keeps the key.
			if (!playbackController.isShowing()
					|| playbackController.currentPanel instanceof SeekPopup) {
				// Pausing opens the seek panel with the current position and duration. alwaysShow
				// keeps it up while paused, and this fragment is registered as its message
				// listener so that onSeek reaches the player.
				if (player.isPlaying()) {
					player.pause();
					seekLayout.setVisibility(View.VISIBLE);
					ObjSeek seek = new ObjSeek();
					seek.setProgramName(ChannelConfig.currentProgram
							.getProgramName());
					seek.setMaxTime(player.getDuration());
					seek.setCurTime(player.getCurrentPosition());
					seek.setAlwaysShow(true);

					if (playbackController.currentPanel == null) {
						playbackController.showPanel(7, seek);
						playbackController.currentPanel
								.setMessageListener(this);
					}
					// The report is skipped when x.b returns true for the program name. The second
					// argument is 3 when pausing and 0 when resuming.
					if (!x.b(ChannelConfig.currentProgram
							.getProgramName())) {
						PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 3, "", "4", j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"),"0",  "", "");
					}
				} else {
					if (!x.b(ChannelConfig.currentProgram
							.getProgramName())) {
						PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", "4", j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"),"0",  "", "");
					}
					player.start();
					hideSeek();
					seekLayout.setVisibility(View.GONE);
				}

				validKey = true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the seek layout is showing, Back resumes a paused player, closes the panel and
			// is consumed.
			if (seekLayout.getVisibility() == View.VISIBLE) {
				if (!player.isPlaying()) {
					if (!x.b(ChannelConfig.currentProgram
							.getProgramName())) {
						PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", "3", j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"),"0",  "", "");
					}
					player.start();
				}

				seekLayout.setVisibility(View.GONE);
				hideSeek();
				validKey = true;
			} else {// 这是从正常播放的情况下点击back键要取消掉其他可能显示出来的界面
				// Back during normal playback closes any open panel but still returns false, so
				// handleKey goes on to the later steps.
				if (playbackController.isShowing()) {
					hideSeek();
				}
			}
		}

		return validKey;
	}
	
	public void pausePlayback() {
		if(player != null)
			player.pause();
	}

	private boolean handleDirectionKey(int keyCode, KeyEvent event) {
		boolean validKey = false;

		// Any key that reaches this method closes an open volume popup first.
		if (PlayerManager.getInstance().currentPanel instanceof VolumePopup) {
			hideSeek();
		}

		if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_MEDIA_REWIND == keyCode
				|| KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_MEDIA_FAST_FORWARD == keyCode) {
			// Left/right and rewind/fast-forward keys are always consumed, but they seek only
			// while no message is on screen.
			if (messageLayout.getVisibility() != View.VISIBLE) {
				seekByKey(keyCode, event);
			}

			validKey = true;
		}

		return validKey;
	}

	private void seekByKey(int keyCode, KeyEvent event) {
		// Seeking works only while playing. When paused, these keys are swallowed without effect.
		if (player.isPlaying()) {
			ObjSeek seek = new ObjSeek();
			seek.setProgramName(ChannelConfig.currentProgram.getProgramName());
			System.out.println("#####要播放的回看节目是#####  "+ChannelConfig.currentProgram.getProgramName());
			System.out.println("回看节目的总时长是： "+player.getDuration()+"  回看节目的当前位置是："+player.getCurrentPosition()
			+" EPG时长是："+ChannelConfig.currentProgram.getTimeOut());
			seek.setMaxTime(player.getDuration());
			seek.setCurTime(player.getCurrentPosition());

			if (playbackController.currentPanel == null) {
				playbackController.showPanel(7,
						seek);
				playbackController.currentPanel.setMessageListener(this);
			}

			// The key is forwarded only after the seek panel exists, so the panel handles the
			// actual step.
			playbackController.dispatchKey(keyCode, event);
		}
	}

	private boolean dismissAndConsume(int keyCode, KeyEvent event) {
		hideSeek();
		return false;
	}

	private void hideSeek() {
		if (playbackController != null) {
			// A null check is needed because hideControls can run before initViews has fetched the
			// controller.
			playbackController.releaseIdle();
		}
	}

	// ---------handle event in control panel ------------
	@Override
	public void onTimeShift(String clock, int maxProgress) {
		setLoadingVisible(true);
	}

	@Override
	public void onSeek(int percent) {
		setLoadingVisible(true);
		// The value from the seek panel goes to the player unchanged.
		player.seekTo(percent);
	}
	

	@Override
	public void onChangeChannelOrProgram(TvProgram program, boolean liveToReplay) {
	}

	public void startPlayback(Object source) {
		// The player is initialised again when it reports no underlying media player, before a new
		// source is set.
		if (player.getMediaPlayer() == null) {
			player.init(context,
					rootView.findViewById(Resources2.StyleIds.player_view), this);
		}

		// A true value hides the background so the video is visible, and the spinner stays up
		// until a surface or info event clears it.
		setBackgroundShown(true);

		setLoadingVisible(true);
		player.setSurface(source);

		controlsReady = true;
	}
	
	@Override
	public Bundle getMenuUsedChannelInfo() {
		Bundle bundle = new Bundle();
		// Gives the menu the current channel id and whether PlayDataStore has it saved.
		String cid = ChannelConfig.currentProgram.getLocalCid();
		bundle.putBoolean("issaved", PlayDataStore.getInstance()
				.isChannelSaved(cid));
		bundle.putString("channelid", cid);

		return bundle;
	}
	
	
	@Override
	public int getDuration() {
		// Reports 0 instead of failing when no player was created.
		return player != null ? player.getDuration() : 0;
	}

	@Override
	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}
	

	@Override
	public void changeChannelByNumber(String number_string) {
	}

	@Override
	public void onExit() {
		release();
	}

	public void release() {
		if (player != null) {
			player.release();
		}
	}

	public void stopPlayback() {
		if (player != null) {
			// The order matters: the URL is cleared and controlsReady is set to false before stop
			// and reset, so surface events fired during teardown are ignored.
			player.clearUrl();
			controlsReady = false;
			player.stop();
			player.reset();
			stopPlayer();
		}
	}

	public void stopPlayer() {
		player.clearUrl();
	}

	public void suspendPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * Only true acts, and it hides the background. A false value changes nothing.
	 */
	private void setBackgroundShown(boolean shown) {
		if (shown)
			setBackgroundVisible(false);
	}

	private void setBackgroundVisible(boolean visible) {
		if (visible) {
			backgroundView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the background's layout space, unlike the GONE used by
			// setBackgroundImage.
			backgroundView.setVisibility(View.INVISIBLE);
		}
	}

	private void setLoadingVisible(boolean visible) {
		if (visible) {
			// The guard keeps repeated buffering events from restarting the animation.
			if (loadingView.getVisibility() != View.VISIBLE) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.bringToFront();
				loadingView.startAnimation(loadingAnimation);
			}
		} else {
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}

	public void handleEndOfProgram() {
		if (messageLayout == null || player == null || finishListener == null) {
			return;
		}

		// Playback counts as finished when the position has reached the duration. A visible
		// message blocks the finish.
		if (messageLayout.getVisibility() != View.VISIBLE
				&& player.getCurrentPosition() >= player.getDuration()) {
			player.stop();
			setBackgroundVisible(true);
			player.clearUrl();
			hideSeek();
			finishListener.onFinish();
		}
	}

	public interface FinishListener {
		void onFinish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng page start here is paired with the page end in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void closeAndHide() {
		// Pauses instead of stopping, then notifies the listener and sends a report with "1" as
		// the sixth argument.
		player.pause();
		finishListener.onFinish();
		if(!x.b(ChannelConfig.currentProgram.getProgramName())){
			PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"), "1", "", "");
		}
	}

	@Override
	public void onReplayFinished() {
		// Follows the same teardown order as handleEndOfProgram but skips its null and position
		// checks, then sends a report.
		player.stop();
		setBackgroundVisible(true);
		player.clearUrl();
		hideSeek();
		finishListener.onFinish();
		if(!x.b(ChannelConfig.currentProgram.getProgramName())){
			PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"), "1", "", "");
		}
	}

	public void showMessage(String message) {
		// Once the message layout is visible, direction-key seeking and end-of-program handling
		// stay disabled.
		messageLayout.setVisibility(View.VISIBLE);
		messageText.setTextSize(30);
		messageText.setText(message);
	}

	public boolean canPlay() {
		// True only for content that is neither live nor time-shifted.
		return !player.isLive() && !player.isShifted();
	}
}
