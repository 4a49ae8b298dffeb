/*
 * Fashion-style launcher screen that builds a live player, a program card header and two popups.
 * It ignores every key until its ready flag is set. Broadcasts reach it two ways: through a
 * connectivity receiver it registers on the application context, and through the application's
 * RefreshListener slot, which it fills with its own callback. Key events pass through the ready
 * gate, then volume handling, then the player. They reach the normal view hierarchy only when the
 * player is not full screen. Play reporting reads shared ChannelConfig state and runs in both
 * onStop and onDestroy.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ab.f.j;
import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.module.launch.LaunchHeader;
import com.caldenia.tvlivelaunch.module.launch.ProgramList;
import com.caldenia.tvlivelaunch.module.launch2.LaunchHelper;
import com.caldenia.tvlivelaunch.module.main.BaseFragmentActivity;
import com.caldenia.tvlivelaunch.module.main.SafeApplication;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.base.brservice.BrlfLivePlayNetService;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.LivePlayControl;
import com.caldenia.tvliveplay.play.UploadLogTrigger;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.FdLauncherExit;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupManager;
import com.caldenia.tvliveplay.play.brlfViews.popups.ReservePopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.caldenia.tvliveplay.subject.SubjectMainBaseFragmentActivity;
import com.velraNix.log.Logger;

import org.elletra.CAClient;
import org.elletra.ElleTraSettings;

import java.util.List;

public class FashionActivity extends BaseFragmentActivity implements Tickable {
    private BroadcastReceiver connectionReceiver = new FashionConnectivityReceiver(this);
    ProgramList programLoader = null;
    LaunchHeader channelLauncher = null;
    LivePlayControl playerView = null;
    private ReservePopup noticeView = null;
    private VolumePopup keyHandler = null;
    LaunchHelper dataLoader = null;
    long lastPlayTime = -1;
    /**
     * While false, dispatchKeyEvent consumes and drops every key event.
     */
    boolean ready = false;
    /**
     * Created with the activity on the main thread; used only to post startRunnable after
     * onCreate.
     */
    private Handler handler = new Handler();
    /**
     * These listeners are built in field initializers, each holding this activity, so they already
     * exist when onCreate and initPlayer pass them on.
     */
    private Runnable startRunnable = new TimeoutRunnable(this);
    private LaunchHeader.CardListener launchListener = new FashionFocusClickListener(this);
    private SafeApplication.RefreshListener appListener = new FashionAppCallback(this);
    private LivePlayControl.OnScreenModeListener playListener = new NetworkStateListener(this);
    private ReservePopup.ReserveListener noticeListener = new ProgramSelectListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title feature are set before setContentView.
        // requestWindowFeature throws if content has already been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fashion_main);
        startService(new Intent(getApplicationContext(), BrlfLivePlayNetService.class));

        // initPlayer looks up R.id.root and the decor view, so it must come after setContentView.
        initPlayer();
        this.dataLoader = new LaunchHelper(getApplicationContext());

        registerReceivers();
        ((SafeApplication) getApplication()).setListener(appListener);

        PopupManager mgr = PopupManager.getInstance();
        mgr.init(this, this);

        ServiceRequests.sendAction(getApplicationContext(), "com.hndxrm.net.weather");
        ServiceRequests.requestUpdate(this, true);
        // startRunnable fires 2000 ms after creation.
        handler.postDelayed(startRunnable, 2000);
    }

    private void initPlayer() {
        this.programLoader = new ProgramList();
        this.channelLauncher = new LaunchHeader(getApplicationContext(), getWindow().getDecorView(), launchListener);
        // The header is bound to programLoader's programs, which playProgram later reads by row -
        // 1.
        this.channelLauncher.bindPrograms(programLoader.getPrograms());
        CAClient.getInstance().start(ChannelConfig.primaryServer, ChannelConfig.secondaryServer, ElleTraSettings.clientId);
        playerView = new LivePlayControl((RelativeLayout) findViewById(R.id.root), this);
        playerView.showMainFragment(this, R.drawable.dxrm_live_bg);
        playerView.setPlayerBounds(622, 474, 79, 63, 116, 0);
        playerView.setCurrentChannel("", false);
        playerView.setScreenModeListener(playListener);

        this.noticeView = new ReservePopup(this, noticeListener);
        // handleRemoteKey recreates this popup lazily if it is ever null.
        this.keyHandler = new VolumePopup(this);
    }


    public void registerReceivers() {
        // The receiver is registered on the application context, so unregisterReceivers uses the
        // application context too. The abnormal-channel action is also in SafeApplication's
        // filter, so both receivers get it.
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityFilter.addAction("com.hndxrm.data.3aauth");
        connectivityFilter.addAction("com.hndxrm.data.update");
        connectivityFilter.addAction("com.hndxrm.net.abonrmalchannel.return");
        getApplicationContext().registerReceiver(connectionReceiver, connectivityFilter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!this.ready) {
            return true;
        } else if (!dispatchChannelKey(event)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (playerView.handleKeyEvent(event.getKeyCode(), event)) {
                    return true;
                }
            }
            if (!playerView.isFullScreen()) {
                return super.dispatchKeyEvent(event);
            }
        }
        return true;
    }

    /**
     * Every key-down is reported to UploadLogTrigger before anything else, whatever its code. Both
     * the down and the up of the four volume and mute keys are consumed by handleRemoteKey. Any
     * other action, or any other key, returns false.
     */
    private boolean dispatchChannelKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ||
                    event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE ||
                    event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
                return handleRemoteKey(event);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ||
                    event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE ||
                    event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
                return handleRemoteKey(event);
            }
        }

        return false;
    }

    /**
     * Only the two listed codes act. They pass "isAuth" and false to v.a, show AuthErrorDialog
     * with accessToken, MSG_AUTH_INVALID and the code, and release the player. Any other code does
     * nothing. A missing "3adata" extra makes msg null, and msg.equals would then throw.
     */
    void handleAuthError(Intent intent) {
        if (intent != null) {
            String msg = intent.getStringExtra("3adata");
            if (msg.equals("aaa_001")
                    || msg.equals("aaa_002")) {
                Logger.getInstance().info(
                        Thread.currentThread().getStackTrace(),
                        "每隔三小时Http3Aauth返回错误数据->errorMsg:" + msg);
                v.a(getApplicationContext(), "isAuth", false);
                new AuthErrorDialog(getApplicationContext(), R.style.dialog_mainscreen, ChannelConfig.accessToken
                        + ChannelConfig.MSG_AUTH_INVALID + ":" + msg, this).show();
                playerView.release();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player panel is dismissed and the player is released whenever the activity is
        // hidden. onResume re-registers the player's receiver, and reportPlayEvent runs again in
        // onDestroy.
        if (playerView != null) {
            playerView.dismissPanel();
            playerView.release();
        }

        reportPlayEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.dismissPanel();
            playerView.registerReceiver();
            // Both branches switch to screen mode 1 when the player is waiting to play. They
            // differ only in the focus value passed to onFocusChanged, which mirrors isFocused().
            if (playerView.isWaitingForPlay() && playerView.isFocused()) {
                playerView.setScreenMode(1);
                playerView.onFocusChanged(true);
            } else if (playerView.isWaitingForPlay() && !playerView.isFocused()) {
                System.out.println("###It should not be invoked at first time !!!###");
                playerView.setScreenMode(1);
                playerView.onFocusChanged(false);
            }
        }
    }

    /**
     * Anchors the volume popup to the decor view and forwards the key to it. It always returns
     * true, so dispatchKeyEvent consumes the event and the default handling never sees it.
     */
    private boolean handleRemoteKey(KeyEvent event) {
        if (this.keyHandler == null) {
            this.keyHandler = new VolumePopup(this);
        }
        this.keyHandler.show(getWindow().getDecorView());
        this.keyHandler.onKeyEvent(event.getKeyCode(), event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly; it opens the exit dialog and is consumed. onKeyDown only
        // runs when dispatchKeyEvent handed the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        new FdLauncherExit(new ExitClickListener(this)).show(getSupportFragmentManager(), "tag_launcherexit");
    }

    /**
     * row is 1-based: the list index is row - 1, while reports and the tip use row + 1. For
     * example, row 1 reads programs[0] and reports position "2". Fields are copied into a fresh
     * TvProgram, and the tracker server is added only when the local cid maps to a known channel.
     */
    protected void playProgram(int row) {
        TvProgram program = new TvProgram();
        program.setChannelId(programLoader.getPrograms().get(row - 1).getChannelId());
        program.setChannelName(programLoader.getPrograms().get(row - 1).getChannelName());
        program.setLocalCid(programLoader.getPrograms().get(row - 1).getLocalCid());
        program.setProgramName(programLoader.getPrograms().get(row - 1).getProgramName());
        program.setTimeOut(programLoader.getPrograms().get(row - 1).getTimeOut());
        program.setPlayDtime(programLoader.getPrograms().get(row - 1).getPlayDtime());
        TvChannel channel = ChannelConfig.findChannelById(programLoader.getPrograms().get(row - 1).getLocalCid());
        if (channel != null) {
            program.setTrackerServer(channel.getTrackerServer());
        }
        // When x.b holds for the program name, the program plays at once. Otherwise a non-zero
        // play type from ChannelDataManager shows the tip popup instead of playing. Both play
        // branches report only when x.b is false for both the local cid and the channel name.
        if (x.b(program.getProgramName())) {
            playerView.playProgram(program, true);
            if (!x.b(program.getLocalCid())
                    && !x.b(program.getChannelName())) {
                PlayLogReporter.reportProgramPlay(program, "", "",
                        (row + 1) + "", "", "0", "", "", 0);
                UserActionManager.reportClick("4", program.getProgramName(), program.getChannelId(), String.valueOf(row + 1));
                UserActionManager.recordPlayback("3", "3", program);
            }
        } else if (ChannelDataManager.getInstance().getCurProgramPlayType(program) != 0) {
            showProgramTip(programLoader.getPrograms().get(row - 1), row + 1);
        } else {
            playerView.playProgram(program, true);
            if (!x.b(program.getLocalCid())
                    && !x.b(program.getChannelName())) {
                PlayLogReporter.reportProgramPlay(program, "", "",
                        (row + 1) + "", "", "0", "", "", 0);
                UserActionManager.reportClick("4", program.getProgramName(), program.getChannelId(), String.valueOf(row + 1));
                UserActionManager.recordPlayback("3", "3", program);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Reports first, then stops the CA client, releases the player, stops the net service and
        // unregisters receivers, before super.onDestroy. Together with onStop, a stop followed by
        // a destroy reports twice.
        reportPlayEvent();

        CAClient.getInstance().stop();

        playerView.release();
        stopService(new Intent(getApplicationContext(), BrlfLivePlayNetService.class));
        unregisterReceivers();
        super.onDestroy();
    }

    private void unregisterReceivers() {
        // Uses the application context to match the registration in registerReceivers.
        if (this.connectionReceiver != null) {
            getApplicationContext().unregisterReceiver(this.connectionReceiver);
        }
    }

    private void showProgramTip(TvProgram model, int row) {
        // Mode 1 is passed here, while checkUpcomingProgram passes 0 for the same popup.
        this.noticeView.show(getWindow().getDecorView(), model, 1, String.valueOf(row));
    }

    /**
     * Queries today's reservations as of the current minute and appends ":00" seconds to each
     * start time. t goes negative once a start has passed, and a negative t also passes the check,
     * so a reservation that has already started still shows the popup. Only the first match is
     * shown.
     */
    final void checkUpcomingProgram() {
        PlayDataStore store = PlayDataStore.getInstance();
        String now = j.c("yyyy-MM-dd HH:mm");
        final List<TvProgram> reserveModels = store.queryTodayReservedPrograms(now);
        for (TvProgram model : reserveModels) {
            long currentTime = j
                    .a(model.getPlayDtime() + ":00");
            long t = currentTime
                    - j.a(j.c("yyyy-MM-dd HH:mm:ss"));
            // less than two minutes before the reserved program starts
            if (t < 120000L) {
                noticeView.show(getWindow().getDecorView(), model, 0, "0");
                break;
            }
        }
    }

    @Override
    public void tick() {
        if (this.playerView != null) this.playerView.hideChannelBar();
    }

    /**
     * Sets defaultGuideType to "4" and isLoading in the shared ChannelConfig before starting the
     * subject activity. reportPlayEvent's replay branch later reads defaultGuideType.
     */
    public void openBigNews(int row) {
        UserActionManager.reportClick("1", "大象新闻", "", (row + 1) + "");
        ChannelConfig.defaultGuideType = "4";
        PlayLogReporter.reportDaxiang("", "", "大象新闻", "", (row + 1) + "",
                "", "");

        ChannelConfig.isLoading = true;
        Intent subjectIntent = new Intent();
        subjectIntent.setClass(this, SubjectMainBaseFragmentActivity.class);
        startActivity(subjectIntent);
    }


    /**
     * Reports only when x.b is false for the current program's local cid, that cid maps to a
     * channel, and x.b is false for that channel's name too. A currentChannelIndex other than -1
     * gives a time-shift report. -1 with liveMode gives a live report. -1 without liveMode gives a
     * replay report that uses defaultGuideType.
     */
    final void reportPlayEvent() {
        if (!x
                .b(ChannelConfig.currentProgram.getLocalCid())
                && ChannelConfig.findChannelById(
                        ChannelConfig.currentProgram.getLocalCid()) != null
                && !x
                .b(ChannelConfig
                        .findChannelById(
                                ChannelConfig.currentProgram
                                        .getLocalCid())
                        .getChannelName())) {

            UserActionManager.startPlayRecord(ChannelConfig.currentProgram, true);

            if (ChannelConfig.currentChannelIndex != -1) {
                PlayLogReporter.reportTimeShift(
                        ChannelConfig.currentProgram
                                .getLocalCid(),
                        ChannelConfig.findChannelById(
                                ChannelConfig.currentProgram
                                        .getLocalCid())
                                .getChannelName(),
                        0,
                        "",
                        j
                                .b()
                                + ":00", "1", "",
                        "");
            } else if (ChannelConfig.currentChannelIndex == -1
                    && ChannelConfig.liveMode) {
                PlayLogReporter
                        .reportLive(ChannelConfig.currentProgram
                                        .getLocalCid(),
                                ChannelConfig
                                        .findChannelById(
                                                ChannelConfig.currentProgram
                                                        .getLocalCid())
                                        .getChannelName(),
                                "4", "", "1", "", "");
            } else {
                PlayLogReporter.reportReplay(
                        ChannelConfig.currentProgram,
                        0,
                        "",
                        ChannelConfig.defaultGuideType,
                        "00:00:00", "1", "",
                        "");
            }
        }
    }


    final void pausePlayer() {
        // Calls playerView.resumeFragment(). playerView stays null until initPlayer runs, so this
        // needs onCreate to have finished.
        this.playerView.resumeFragment();
    }
}
