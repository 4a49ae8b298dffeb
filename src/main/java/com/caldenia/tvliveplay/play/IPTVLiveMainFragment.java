/*
 * Drives IPTV playback for the main live fragment through onChangeChannelOrProgram, which checks
 * ChannelConfig's block lists, re-initialises the player against the video container and starts
 * the source. Number entry, the 3513 player error and the panel toggle all re-enter that method
 * with the current program. Player callbacks then toggle the loading indicator, the controls and
 * the seek lock. ChannelConfig statics such as the current program, live mode and the
 * replay-finished flag are written here and read back by later callbacks. Once stopAndRelease
 * clears playbackEnabled, a surface event of 1 returns false until an allowed
 * onChangeChannelOrProgram request sets it again.
 */
package com.caldenia.tvliveplay.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.iptv.ChannelUrls;
import com.caldenia.tvliveplay.iptv.ScreenLayout;
import com.caldenia.tvliveplay.play.brlfViews.popups.ChannelDigitPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.SeekPopup;

import org.elletra.ElleTraSettings;
import org.elletra.PlayerCallback;

public class IPTVLiveMainFragment extends LiveMainFragment implements IDialogMessage,
		com.lidroid.xutils.http.g, PlayerCallback {
	public static final String TAG4 = IPTVLiveMainFragment.class.getSimpleName();

	private int pendingState = 0;

	@Override
	public void onVideoSizeChanged(int width, int height) {

	}

	@Override
	public boolean onSurfaceEvent(int what) {
		// Event 2 hides the loader and, for non-live playback with the seek popup open, unlocks
		// seeking; events 1 and 6 are handled below, while 0 and any other value fall through to
		// return true.
		if (what == 2) {
			setLoadingVisible(false);
			if (!player.isLive() && overlayManager.currentPopup instanceof SeekPopup) {
				((SeekPopup) overlayManager.currentPopup).setSeekLocked(false);
			}
		} else if (what != 0) {
			if (what == 1) {
				setLoadingVisible(false);
				// Returns false while playback is disabled, so after stopAndRelease a surface
				// event neither saves the channel nor hides the controls.
				if (!playbackEnabled) {
					return false;
				}
				if (player.isLive()) {
					// Only live playback records the current channel as the last one watched.
					ChannelConfig.saveLastChannel(this.context, ChannelConfig.currentProgram.getLocalCid());
					setControlsVisible(false);
				}
			} else if (what == 6) {
				setLoadingVisible(false);
				player.reset();
				setControlsVisible(true);
			}
		}
		return true;
	}

	@Override
	public void onPlayerInfo(int what, int extra) {
		// Buffering start and end info toggle the loading indicator; other info codes are ignored.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			setLoadingVisible(true);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setLoadingVisible(false);
		}
	}

	@Override
	public void onPlayerError(int what, int extra) {
		System.out.println("######:错误：" + what + "    " + extra);
		// Error 3513 marks ChannelUrls ready, passes a message to y.a and replays the current
		// program as a channel change; every other error is only printed.
		if (what == 3513) {
			y.a(this.context, "组播不可达");
			ChannelUrls.setReady(true);
			onChangeChannelOrProgram(ChannelConfig.currentProgram, true);

		}
	}

	@Override
	public void onBufferingUpdate(int percent) {

	}

	@Override
	public boolean dispatchKey(int keyCode, KeyEvent event) {

		// Key code 9 (KeyEvent.KEYCODE_2) clears ChannelUrls' ready flag and is consumed here; all
		// other keys go to the base fragment.
		if (keyCode == 9) {
			ChannelUrls.setReady(false);
			return true;
		}
		return super.dispatchKey(keyCode, event);
	}

	@Override
	public void onPanelToggle(boolean shown) {
		// The shown argument picks layout mode 0 or 1, but the replay below is gated separately by
		// isPanelShown().
		if (shown) {
			ScreenLayout.applyMode(0);
		} else {
			ScreenLayout.applyMode(1);
		}
		if (isPanelShown()) {
			onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
		}
	}

	@Override
	public void onTimeShift(String url, int position) {
		// Stop and reset run only when a media player exists; init then rebinds the player to the
		// video container in either case before the shifted URL plays from position.
		if (player.getMediaPlayer() != null) {
			player.stop();
			player.reset();
		}

		player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);

		setLoadingVisible(true);
		setProgramInfoVisible(true);
		player.playShifted(url, position);
	}

	@Override
	public void onSeek(int msec) {
		{
			player.seekTo(msec);
		}
	}

	@Override
	public void onChangeChannelOrProgram(TvProgram program, boolean channelChanged) {
		// Any open channel program dialog is hidden before switching.
		if (channelProgramDialog != null) {
			if (channelProgramDialog.getDialog() != null)
				channelProgramDialog.getDialog().hide();
		}
		if (channelChanged) {
			// For a blocked channel, the player keeps the channel's local id as its URL but is
			// stopped, and the maintenance view replaces the info views. The early return leaves
			// playbackEnabled unchanged.
			if (!ChannelConfig.isNotBlocked(program.getChannelId())) {
				setLoadingVisible(false);
				ChannelConfig.liveMode = true;
				ElleTraSettings.playMode = 1001;
				player.setUrl(program.getLocalCid());
				player.stop();

				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				setMaintenanceVisible(true, true);
				return;
			} else {
				setMaintenanceVisible(false, true);
			}
			// Restarts only when the local id differs from the player's URL, or when the program
			// name is "resume", which forces the same channel to restart; otherwise playback
			// continues and only the info below is refreshed.
			if (!program.getLocalCid().equals(player.getUrl()) || program.getProgramName().equals("resume")) {
				if (player.getMediaPlayer() != null) {
					player.stop();
				}
				player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);
				ChannelConfig.liveMode = true;
				setLoadingVisible(true);
				lastKeyTime = -1;
				programEnded = false;
				System.out.println("isReseeProgramPlayComplete===" + ChannelConfig.replayFinished);
				ChannelConfig.replayFinished = false;
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				// Resets the channel index to -1 and records this channel as the last one before
				// playSource is called with true.
				ChannelConfig.currentChannelIndex = -1;
				ChannelConfig.saveLastChannel(this.context, program.getLocalCid());
				player.playSource(program, true);
			}

		} else {
			// Replay path: the program id, not the channel's local id, becomes the player's URL; a
			// disallowed program is stopped behind the maintenance view and returns early.
			if (!ChannelConfig.isNotAllowed(program.getId())) {
				ElleTraSettings.playMode = 1002;
				ChannelConfig.liveMode = false;
				player.setUrl(program.getId());
				setMaintenanceVisible(true, false);
				player.stop();
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				return;
			} else {
				setMaintenanceVisible(false, true);
				setChannelInfoVisible(true);
			}
			// A request for the program already playing skips the restart. Unlike the live path,
			// there is no "resume" override and no last channel is saved.
			if (!program.getId().equals(player.getUrl())) {
				if (player.getMediaPlayer() != null) {
					player.stop();
				}
				player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);
				ChannelConfig.liveMode = false;

				setLoadingVisible(true);
				lastKeyTime = -1;
				programEnded = false;
				ChannelConfig.replayFinished = false;

				setProgramInfoVisible(false);

				ChannelConfig.currentChannelIndex = -1;
				player.playSource(program, false);
			}

		}
		// Reached only by allowed requests, whether or not the player restarted, which re-enables
		// the surface-event handling gated on playbackEnabled.
		playbackEnabled = true;
		updatePlayInfo(program.getChannelName(), program.getProgramName(), channelChanged);
		// A pending channel-number popup is dropped once the change has been applied.
		if (overlayManager.currentPopup instanceof ChannelDigitPopup) {
			overlayManager.currentPopup = null;
		}

	}

	@Override
	public void stopAndRelease() {
		// Clears the URL before stopping and releasing, then drops playbackEnabled so later
		// surface events return early.
		if (player != null) {

			player.clearUrl();
			player.stop();
			player.release();
			playbackEnabled = false;
			releasePlayer();
		}
	}

	@Override
	public Bundle getMenuUsedChannelInfo() {
		Bundle b = new Bundle();
		// Reports the current channel's local id under "channelid" and, under "issaved", whether
		// PlayDataStore has it saved.
		String channelId = ChannelConfig.currentProgram.getLocalCid();
		b.putBoolean("issaved", PlayDataStore.getInstance().isChannelSaved(channelId));
		b.putString("channelid", channelId);
		return b;
	}

	@Override
	public int getDuration() {
		return player != null ? player.getDuration() : 0;
	}

	@Override
	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}

	@Override
	public void onExit() {
		// Dismisses the overlay first, if one exists, then clears the URL and stops through the
		// inherited stopPlayer.
		if (overlay != null) {
			overlay.dismiss();
		}
		player.clearUrl();
		stopPlayer();
	}

	@Override
	public void a(String type, String key, Object value) {

	}

	@Override
	public void a(String type, String key) {

	}

	@Override
	public void b(String key, String msg) {

	}

	@Override
	public void changeChannelByNumber(String cid) {
		// A known id switches the channel and reports the live play; an unknown id shows overlay 0
		// with -1 as its argument.
		if (selectChannelById(cid)) {
			onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
			UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
			PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(),
					ChannelConfig.currentProgram.getChannelName(), "2", "", "0", "", "");
		} else {
			overlayManager.show(0, Integer.valueOf(-1));
		}

	}

	@Override
	public void closeAndHide() {
		// Pauses rather than stops, then reports the replay position. 8 hours (28,800,000 ms) are
		// subtracted from the position before it reaches com.ab.f.j.a with the pattern HH:mm:ss;
		// for example, 9,000,000 ms becomes -19,800,000.
		player.pause();
		replayCondition.canReplay();
		PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType,
				com.ab.f.j.a(player.getCurrentPosition() - 8 * 60 * 60 * 1000, "HH:mm:ss"),
				"1", "", "");
		System.out.println("reseeback===========" + player.getCurrentPosition());
	}

	@Override
	public void onReplayFinished() {
		// Marks the end of replay both in the fragment and in ChannelConfig, stops the player,
		// shows the controls and clears the URL.
		programEnded = true;
		ChannelConfig.replayFinished = true;
		player.stop();
		setControlsVisible(true);
		player.clearUrl();
		// The replay list is re-shown only if replay is allowed, the dialog already exists and no
		// switch is in progress; hideDialogs runs in every case.
		if (replayCondition.canReplay()) {
			if (channelProgramDialog.getDialog() != null && !ChannelConfig.isSwitching) {
				System.out.println("##############AAA显示回看列表");
				channelProgramDialog.showDialog();
			}
		}
		hideDialogs();
		// Reports the position read after stop(), shifted by 8 hours as in closeAndHide.
		PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType,
				com.ab.f.j.a(player.getCurrentPosition() - 8 * 60 * 60 * 1000, "HH:mm:ss"),
				"1", "", "");
		System.out.println("onReplayFinished===========" + player.getCurrentPosition());
	}

}
