/*
 * Places a LiveMainFragment in a RelativeLayout and moves it between a fixed window and full
 * screen, choosing live or replay playback for a program from its start time and duration. In
 * window mode, focus changes drive playback: losing focus stops and hides the player, and gaining
 * focus stamps focusTimeMillis, which FocusWatchdog watches before ResumePlayHandler restores the
 * last channel. Smart TV broadcasts arrive through SmartTvCommandListener and are resolved to the
 * nearest program from a cached or freshly requested schedule. showLiveFragment must run before
 * any method that uses liveFragment, and exit stops both the watchdog and the receiver.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.api.ProgramListRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.caldenia.tvliveplay.play.LiveMainFragment;
import com.caldenia.tvliveplay.play.brlfViews.popups.ReservePopup;
import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;
import com.caldenia.tvliveplay.subject.SubjectMainBaseFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LivePlayerController implements LiveMainFragment.ReplayCondition, ReservePopup.ReserveListener, com.lidroid.xutils.http.g {
    public static final int MODE_FULLSCREEN = 0;
    public static final int MODE_WINDOW = 1;
    RelativeLayout container = null;
    Context context = null;
    private FragmentActivity activity = null;
    /**
     * Window-mode size and margins in pixels. setScreenMode adds 100 to the top margin, so the
     * window is 620 by 469 and sits at 81 from the left and 181 from the top.
     */
    private int windowWidth = 620;
    private int windowHeight = 469;
    private int windowMarginLeft = 81;
    private int windowMarginTop = 81;
    private boolean fullScreen = false;
    private boolean focused = true;
    LiveMainFragment liveFragment = null;
    private int containerId = 0;
    private ScreenModeListener listener = null;
    /**
     * True while a replay program is playing; canReplay reads it to decide whether to leave replay
     * or allow one.
     */
    boolean replayMode = false;

    public boolean isReplayMode() {
        return replayMode;
    }

    public void setReplayMode(boolean replayMode) {
        this.replayMode = replayMode;
    }

    public ScreenModeListener getListener() {
        return listener;
    }

    public void setListener(ScreenModeListener listener) {
        this.listener = listener;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public interface ScreenModeListener {
        public void onWindowMode();

        public void onFullScreenMode();

        public void onReserve(TvProgram program, int type, boolean remind);
    }

    private ScaleAnimation scaleAnimation = null;

    private ImageView imageView = null;

    /**
     * The handler and watchdog thread fields are built before this body runs, because field
     * initializers come first. The receiver is registered at once, and the same activity serves as
     * both context and fragment host.
     */
    public LivePlayerController(RelativeLayout container, FragmentActivity context, ImageView imageView) {
        this.container = container;
        this.context = context;
        this.activity = context;
        this.imageView = imageView;
        containerId = container.getId();
        registerSmartTvReceiver();
    }

    /**
     * Replaces the container's first child with a new fragment that gets the background drawable
     * and consults this controller through canReplay. The watchdog thread is started here, and
     * Thread.start throws IllegalThreadStateException on a second call, so this runs once per
     * controller.
     */
    public void showLiveFragment(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        liveFragment = new LiveMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("res", R.drawable.dxrm_live_bg);
        liveFragment.setArguments(bundle);
        liveFragment.setReplayCondition(this);
        transaction.replace(container.getChildAt(0).getId(), liveFragment);
        transaction.commit();
        watchdogThread.start();
    }

    /**
     * Full screen takes the device screen size, while window mode uses the fixed window fields;
     * any other mode value changes nothing. The full-screen branch calls the listener directly, so
     * a listener must be set before full screen is requested.
     */
    public void setScreenMode(int mode) {
        if (mode == MODE_FULLSCREEN) {
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);
            System.out.println("#####全屏高 " + height + " #####全屏宽 " + width);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            container.setLayoutParams(params);
            fullScreen = true;
            listener.onFullScreenMode();
        } else if (mode == MODE_WINDOW) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
            params.setMargins(windowMarginLeft, this.windowMarginTop + 100, 0, 0);
            container.setLayoutParams(params);
            fullScreen = false;
            if (listener != null) {
                listener.onWindowMode();
            }
        }

    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * The fragment sees every key first. BACK always returns true here, even when the fragment
     * consumed it. When the fragment did not consume it, the player shrinks to the window, and if
     * focus has already left, the player is also stopped and hidden. Other keys return false
     * whatever the fragment returned.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean keyDown = false;
        boolean result = liveFragment.dispatchKey(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyDown = true;
            if (!result) {
                setScreenMode(MODE_WINDOW);
                if (!isFocused()) {
                    liveFragment.stopPlayer();
                    container.setVisibility(View.INVISIBLE);
                }
            }
        }

        return keyDown;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Time of the last focus gain in window mode, or -1 when none is pending. It is written here
     * and read and reset by FocusWatchdog on its own thread.
     */
    long focusTimeMillis = -1;

    /**
     * In full screen only the flag is recorded. In window mode, gaining focus starts the
     * one-second wait that FocusWatchdog measures, and losing it stops and hides the player right
     * away.
     */
    public void onFocusChanged(boolean focused) {
        this.focused = focused;
        if (focused && !isFullScreen()) {
            System.out.println("##### 获得焦点的时间是： " + System.currentTimeMillis());
            focusTimeMillis = System.currentTimeMillis();
        } else if (!focused && !fullScreen) {
            if (liveFragment != null) liveFragment.stopPlayer();
            container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checked by ResumePlayHandler when the watchdog fires, so playback resumes only if focus is
     * still held and the anchor image is not off screen.
     */
    final boolean canAutoShow() {
        return focused && !isOffScreen();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new ResumePlayHandler(this);

    private Thread watchdogThread = new Thread(new FocusWatchdog(this));

    /**
     * A missing anchor image counts as off screen; otherwise a negative left edge, relative to its
     * parent, does.
     */
    public boolean isOffScreen() {
        if (imageView == null) return true;
        if (imageView.getLeft() < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Status 0 plays live and status 1 plays replay. Status 2, not yet started, does nothing here.
     * An empty source shows a toast only while ChannelConfig.playerMode is 1; for other counts it
     * plays anyway.
     */
    public void playProgram(TvProgram program) {

        int programStatus = this.getProgramStatus(program);
        if (programStatus == 0) {   //直播节目
            if (com.ab.f.x.b(program.getCid()) && ChannelConfig.playerMode == 1) {
                com.ab.f.y.a(context, "直播节目源为空");
            } else {
                // Both playing branches set the shared current program, show the container and go
                // full screen before the fragment switches; the boolean passed is true for live
                // and false for replay.
                ChannelConfig.currentProgram = program;
                replayMode = false;
                container.setVisibility(View.VISIBLE);
                setScreenMode(LivePlayerController.MODE_FULLSCREEN);
                liveFragment.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
                // Live starts are recorded with code "3" and replays with "4", here and in
                // onLookBackChanged.
                UserActionManager.recordPlayback("3", "1", program);
            }
        } else if (programStatus == 1) {
            if (com.ab.f.x.b(program.getPlayId()) && ChannelConfig.playerMode == 1) {
                com.ab.f.y.a(context, "回看节目源为空");
            } else {
                ChannelConfig.currentProgram = program;
                replayMode = true;
                container.setVisibility(View.VISIBLE);
                setScreenMode(LivePlayerController.MODE_FULLSCREEN);
                liveFragment.onChangeChannelOrProgram(ChannelConfig.currentProgram, false);
                UserActionManager.recordPlayback("4", "1", program);
            }
        }
    }

    public void openSubjectActivity() {
        System.out.println("大象新闻==============");
        // Setting isLoading makes a later exit skip stopping the watchdog and unregistering the
        // receiver.
        ChannelConfig.isLoading = true;
        Intent intent = new Intent();
        intent.setClass(context, SubjectMainBaseFragmentActivity.class);
        context.startActivity(intent);
    }

    boolean exiting = false;

    public void showProgramPopup(TvProgram program, int programStatus) {
        ReservePopup popup = null;
        if (popup == null) {
            try {
                popup = new ReservePopup(activity, this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The start string gets ":00" appended before conversion and is compared with the current time
     * in milliseconds. Example: a timeOut of "30" adds 30 * 60 * 1000 = 1,800,000 ms to the start,
     * so the result is 2 before the start, 0 from the start through the end inclusive, and 1 after
     * the end. A timeOut that is not an integer makes parseInt throw NumberFormatException.
     */
    private int getProgramStatus(TvProgram program) {
        long playdtime = com.ab.f.j.a(program.getPlayDtime() + ":00");// 节目的播放时间
        // getTimeInMillis gives the same instant whatever locale the calendar uses.
        Calendar cdr = Calendar.getInstance(Locale.CHINA);
        long nowdatetime = cdr.getTimeInMillis();// 系统当前的时间
        long endtime = com.ab.f.j.a(program.getPlayDtime() + ":00") + (Integer.parseInt(program.getTimeOut()) * 60 * 1000);
        int playtype = 0;
        if (nowdatetime > endtime) {// 以播放过的节目
            playtype = 1;// 回看节目
        } else {
            if (nowdatetime >= playdtime) {// 正在播放的节目&以播放过的节目
                playtype = 0;// 直播节目
            } else {
                playtype = 2;// 预约节目
            }
        }
        return playtype;
    }

    /**
     * While isLoading is set, only the fragment is told to exit. Otherwise the focus stamp is
     * cleared, the exiting flag ends FocusWatchdog's loop within about 100 ms, and the receiver is
     * removed.
     */
    public void exit() {
        if (!ChannelConfig.isLoading) {
            focusTimeMillis = -1;
            exiting = true;
            unregisterSmartTvReceiver();
        }
        if (liveFragment != null) {
            liveFragment.onExit();
        }
    }

    public void suspendLive() {
        if (liveFragment != null) {
            liveFragment.suspendPlayer();
        }
    }

    /**
     * Shows the container full screen only when it is still in window mode. A replay switch also
     * sets ChannelConfig.isSwitching, which canReplay clears when it leaves replay.
     */
    private void switchProgram(TvProgram checkedProgram, boolean live) {
        ChannelConfig.currentProgram = checkedProgram;
        if (!fullScreen) {
            container.setVisibility(View.VISIBLE);
            setScreenMode(LivePlayerController.MODE_FULLSCREEN);
        }
        if (!live) {
            ChannelConfig.isSwitching = true;
        }
        liveFragment.onChangeChannelOrProgram(ChannelConfig.currentProgram, live);
    }

    @Override
    public void onReserveChanged(TvProgram program, boolean remind) {
        listener.onReserve(program, 1, remind);
    }

    @Override
    public boolean canReplay() {

        if (container.getVisibility() == View.VISIBLE) {
            if (replayMode) {
                ChannelConfig.isSwitching = false;
                replayMode = false;
                setScreenMode(LivePlayerController.MODE_WINDOW);
                liveFragment.stopPlayer();
                container.setVisibility(View.INVISIBLE);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放缩圈动画
     */
    public void playZoomAnimation() {
        // Scales from nothing to 1.4 times about the centre over one second. A repeat count of 1
        // runs it twice, and fill-after keeps the 1.4 scale.
        scaleAnimation = new ScaleAnimation(0.0f, 1.4f, // Start and
                // end values for the X axis scaling
                0.0f, 1.4f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X
                // scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y
        // scaling
        scaleAnimation.setDuration(1000); // animation duration
        scaleAnimation.setRepeatCount(1); // animation repeat count
        scaleAnimation.setFillAfter(true); // keep the state after animation
        // start时间
        scaleAnimation.setStartOffset(0);
        container.setAnimation(scaleAnimation);

    }

    private MySmartTVReceiver smartTvReceiver = null;

    /**
     * The null check keeps a single receiver, and commands for the program action are handed to
     * SmartTvCommandListener.
     */
    public void registerSmartTvReceiver() {
        if (smartTvReceiver == null) {
            smartTvReceiver = new MySmartTVReceiver();
            smartTvReceiver.setListener(new SmartTvCommandListener(this));
            IntentFilter filter = new IntentFilter();
            filter.addAction(SmartTVConstants.programAction);
            context.registerReceiver(smartTvReceiver, filter);
        }
    }

    void onSmartTvEvent(String commandCode) {
    }

    /**
     * dtime must be exactly 16 characters: the first 10 are the date used to look up the schedule,
     * and findProgramIndex reads the time from index 11. A cached schedule plays at once.
     * Otherwise the channel and time are kept and a program list is requested for that date, to be
     * finished in onProgramListLoaded.
     */
    void playReplayByTime(String dtime, String channelCode) {
        if (dtime == null || dtime.length() != 16) return;
        String progRemoteId = channelCode;
        String dateString = dtime.substring(0, 10);
        System.out.println("#####灵动收到的日期是： " + dateString);
        List<TvProgram> programs = new ArrayList<TvProgram>();
        TvProgramJson pj = PlayDataStore.getInstance().getProgramJson(progRemoteId, dateString);
        if (pj != null) {
            programs = ChannelParser.parsePrograms(pj);
            int index = findProgramIndex(programs, dtime);
            // findProgramIndex returns 0 for an empty list, so the emptiness check keeps get from
            // throwing IndexOutOfBoundsException.
            if (index != -1 && !programs.isEmpty()) {
                playReplayProgram(programs.get(index));
            }

        } else {
            // A later command overwrites these, and onProgramListLoaded uses whichever pair is
            // current when the response arrives.
            pendingCid = channelCode;
            pendingDtime = dtime;
            new ProgramListRequest(context, this).requestPrograms("", dateString);
        }

    }

    /**
     * Turns the hours and minutes after index 11 into minutes and walks the list. An exact match,
     * a target before the first program, or a target after the last program picks that program
     * directly. Otherwise it stops at the first program starting after the target and picks the
     * closer neighbour, the earlier one on a tie, so the result is nearest only for lists in
     * ascending start order. A playDtime that is null or not 16 characters gives -1, and an empty
     * list gives 0.
     */
    private int findProgramIndex(List<TvProgram> programs, String dtime) {
        int index = 0;
        String timeString = dtime.substring(11);
        int targetTimeMin = 60 * (Integer.parseInt(timeString.split(":")[0])) + Integer.parseInt(timeString.split(":")[1]);
        int diff = 0;
        for (int i = 0; i < programs.size(); i++) {
            if (programs.get(i).getPlayDtime() == null || programs.get(i).getPlayDtime().length() != 16) {
                index = -1;
                break;
            }

            String programTimeString = programs.get(i).getPlayDtime().substring(11);
            int programTimeMin = 60 * (Integer.parseInt(programTimeString.split(":")[0])) + Integer.parseInt(programTimeString.split(":")[1]);
            int tmpDiff = targetTimeMin - programTimeMin;
            // Example: target 20:10 (1210 minutes) with programs at 19:00, 20:00 and 20:30 gives
            // diffs of 70 and 10, then -20 at index 2; since 20 >= 10, index 1 is chosen.
            if (tmpDiff == 0 || (tmpDiff < 0 && i == 0) || (tmpDiff > 0 && (i == programs.size() - 1))) {
                index = i;
                break;
            }

            // diff holds the last positive difference; it starts at 0, and the first pass only
            // sets it.
            if (diff == 0) {
                diff = tmpDiff;
                continue;
            }

            if (tmpDiff > 0) {
                diff = tmpDiff;
                continue;
            }

            if (tmpDiff < 0) {
                diff = Math.abs(diff);
                tmpDiff = Math.abs(tmpDiff);
                if (tmpDiff >= diff) {
                    if (i - 1 >= 0) {
                        index = i - 1;
                    } else {
                        index = 0;
                    }
                    break;
                } else {
                    index = i;
                    break;
                }

            }

        }
        return index;
    }

    /**
     * With focus held, the fragment switches straight to the replay, going full screen if needed.
     * Without focus, it marks replay mode and goes through switchProgram, which also shows the
     * container and sets isSwitching.
     */
    private void playReplayProgram(TvProgram prog) {
        System.out.println("#####找到了这个回看节目：节目内容是： " + prog.toString());
        if (focused) {
            if (!fullScreen) {
                setScreenMode(LivePlayerController.MODE_FULLSCREEN);
            }
            ChannelConfig.currentProgram = prog;
            liveFragment.onChangeChannelOrProgram(prog, false);
        } else {
            replayMode = true;
            switchProgram(prog, false);
        }
    }

    public void unregisterSmartTvReceiver() {
        if (smartTvReceiver != null) {
            context.unregisterReceiver(smartTvReceiver);
            smartTvReceiver = null;
        }
    }

    private String pendingCid = "";
    private String pendingDtime = "";

    /**
     * The response is cached in PlayDataStore under the first program's date and local channel id
     * even when it is not the pending channel. Only a list whose first program's local channel
     * matches pendingCid goes on to playback.
     */
    private void onProgramListLoaded(Object data) {
        TvChannelProgramList programList = (TvChannelProgramList) data;

        if (programList.getmList().size() == 0) {
            return;
        }
        TvProgramJson pj = new TvProgramJson();
        pj.setPlayDate(programList.getmList().get(0).getPlayDtime().substring(0, 10));
        pj.setChannelNum(programList.getmList().get(0).getLocalCid());
        com.a.a.k gson = new com.a.a.k();
        String dataString = gson.b(programList.getmList());
        pj.setDataString(dataString);
        PlayDataStore.getInstance().insertProgramJson(pj);

        if (programList.getmList().size() == 0 || !programList.getmList().get(0).getLocalCid().equals(pendingCid)) {
            return;
        }

        // Each program is copied into a new TvProgram carrying only the listed fields before the
        // nearest one is searched and played.
        List<TvProgram> newProgramList = new ArrayList<TvProgram>();
        for (TvProgram p : programList.getmList()) {
            TvProgram mtp = new TvProgram();
            mtp.setChannelId(p.getChannelId());
            mtp.setChannelName(p.getChannelName());
            mtp.setCid(p.getCid());
            mtp.setId(p.getId());
            mtp.setLocalCid(p.getLocalCid());
            mtp.setPlayDtime(p.getPlayDtime());
            mtp.setProgramName(p.getProgramName());
            mtp.setTimeOut(p.getTimeOut());
            newProgramList.add(mtp);
        }


        int index = findProgramIndex(newProgramList, pendingDtime);
        if (index != -1) {
            playReplayProgram(newProgramList.get(index));
            newProgramList.clear();
        }

    }

    @Override
    public void a(String requestUrl, String paramsJson, Object intentData) {
        onProgramListLoaded(intentData);
    }

    @Override
    public void a(String requestUrl, String paramsJson) {
    }

    @Override
    public void b(String requestUrl, String paramsJson) {
    }

    public void startLive() {
        if (liveFragment != null) {
            liveFragment.applyBlockedChannels();
        }
    }

    public void restoreLive() {
        if (liveFragment != null) {
            liveFragment.onTimerTick();
        }
    }

    @Override
    public void onLookBackChanged(TvProgram checkedProgram, boolean live) {
        if (live) {
            replayMode = false;
            switchProgram(checkedProgram, true);
        } else {
            switchProgram(checkedProgram, false);
            replayMode = true;
            UserActionManager.recordPlayback("4", "1", checkedProgram);
        }
    }
}
