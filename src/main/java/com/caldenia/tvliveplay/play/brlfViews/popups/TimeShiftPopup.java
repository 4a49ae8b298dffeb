/*
 * Shows a full-width popup with a seek bar for moving playback back in time, tracks the chosen
 * offset and reports it. Field initializers create the seek listener, handler and ProgressTicker
 * before the constructor body runs, so initViews can register the listener and the constructor can
 * start the ticker thread. show stores the ObjTimeShift and calls refreshTimes, which restores the
 * previous position from ChannelConfig.currentChannelIndex; hide writes the position back, using
 * -1 at the far right. getTimeShiftLength turns progress into seconds behind now, updateSeekTime
 * formats that time and moves its label, and updateProgramTitle stores the program at that time in
 * ChannelConfig.currentProgram, which other code reads.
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

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.ObjTimeShift;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时移控制popupwindow
 *
 */
public class TimeShiftPopup extends PopupBase {

    private final static int SECOND_MILLIS = 1000;
    private final static int ZERO = 0;
    private Context context = null;
    private View popupView = null;

    /**
     * 时移的节目单名称
     */
    private TextView programTitleView = null;
    private TextView startTimeView = null;
    // 时移到的时间
    private TextView currentTimeView = null;
    private TextView endTimeView = null;
    SeekBar seekBar = null;

    /**
     * 默认-1表示未激活
     */
    long lastSeekTime = -1;

    /**
     * 摧毁标识
     */
    boolean closed = false;
    private String nowTimeText = "";
    /**
     * 拖动后显示的时间
     */
    private String seekTimeText = "";
    private String endTimeText = "";
    private long nowMillis = 0;
    /**
     * Pixel width of one seek-bar step used to position the time label; refreshTimes recomputes it
     * as a dimension divided by the seek-bar max.
     */
    private double pixelsPerUnit = 0.43;
    /**
     * Carries the sub-pixel remainder between updateLabelPosition calls so rounding does not
     * drift.
     */
    private double fractionalOffset = 0.0;

    private PopupWindow popupWindow = null;

    ObjTimeShift timeShift = null;

    private KeyEvent lastKeyEvent = null;

    private boolean firstShow = true;

    /**
     * 1 for forward and 2 for backward; hide passes it to reportTimeShift.
     */
    private int direction = 1;

    public TimeShiftPopup(Context context) {
        this.context = context;
        initViews();
        // timeUpdateTask is a field initializer, so it is already set when this thread starts.
        new Thread(timeUpdateTask).start();
    }

    private void initViews() {
        this.popupView = LayoutInflater.from(context).inflate(
                Resources2.MenuIds.Z, null);
        this.programTitleView = (TextView) popupView
                .findViewById(Resources2.ViewIds.bY);
        this.startTimeView = (TextView) popupView
                .findViewById(Resources2.ViewIds.bW);
        this.currentTimeView = (TextView) popupView
                .findViewById(Resources2.ViewIds.bX);
        this.endTimeView = (TextView) popupView
                .findViewById(Resources2.ViewIds.bZ);

        seekBar = (SeekBar) popupView.findViewById(Resources2.ViewIds.aY);
        seekBar.setOnSeekBarChangeListener(seekListener);
        popupWindow = new PopupWindow(popupView, ScreenUtils
                .getScreenWidth(context), (int) context.getResources()
                .getDimension(Resources2.StringIds.y));

    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        super.onKeyEvent(keyCode, event);

        if (timeShift != null) {
            // Activity time is refreshed only while a time shift is loaded; otherwise keys are
            // ignored here.
            lastActivityTime = System.currentTimeMillis();
            // Media fast-forward and rewind keys move one step, clamped to the range 0 to max.
            if (keyCode == 90)// 快进
            {
                int tmp = seekBar.getProgress() + 1;
                if (tmp >= seekBar.getMax())
                    tmp = seekBar.getMax();
                seekBar.setProgress(tmp);
                direction = 1;
            } else if (keyCode == 89)// 快退
            {
                int tmp = seekBar.getProgress() - 1;
                if (tmp <= 0)
                    tmp = 0;
                seekBar.setProgress(tmp);
                direction = 2;
            } else {
                // Other keys go to the seek bar; D-pad left and right then set the direction
                // below.
                seekBar.dispatchKeyEvent(event);
            }
            popupWindow.update();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                direction = 2;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                direction = 1;
            }
            System.out.println(keyCode + "---------------onPopWindowKeyDown:"
                    + lastActivityTime);
        }
    }

    /**
     * 设置更新后的时间
     */
    private void refreshTimes() {
        if (timeShift != null) {
            // One timestamp is captured and reused by updateSeekTime so all labels share the same
            // reference time.
            nowMillis = System.currentTimeMillis();
            nowTimeText = com.ab.f.j.a(nowMillis, "HH:mm");
            // The start label shows the earliest reachable time: with getMax() of 3600 s it reads
            // one hour before now.
            endTimeText = formatTime(timeShift.getMax(), nowMillis);
            currentTimeView.setText(nowTimeText);
            startTimeView.setText(endTimeText);
            pixelsPerUnit = context.getResources().getDimension(
                    Resources2.StringIds.ak)
                    / seekBar.getMax();
            // -1 means no earlier position, leaving the seek bar where it is.
            if (ChannelConfig.currentChannelIndex != -1) {
                seekBar.setProgress(ChannelConfig.currentChannelIndex);
                updateSeekTime();
            }

            if (firstShow) {
                firstShow = false;
            }
            updateProgramTitle();
            updateLabelPosition(((double) seekBar.getProgress()
                    * context.getResources().getDimensionPixelSize(
                            Resources2.StringIds.aK) / (double) seekBar
                    .getMax()));
        }
    }

    @Override
    public void show(Object object) {
        super.show(object);
        timeShift = (ObjTimeShift) object;
        refreshTimes();
        popupWindow.showAtLocation(((Activity) this.context).getWindow()
                .getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public boolean hide() {
        super.hide();
        // A bar at its max is stored as -1, which updateProgramTitle treats as following the
        // current clock.
        if (seekBar.getProgress() == seekBar.getMax()) {
            ChannelConfig.currentChannelIndex = -1;
        } else {
            ChannelConfig.currentChannelIndex = seekBar.getProgress();
        }
        lastSeekTime = -1;
        closed = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        com.ab.f.p.b(TimeShiftPopup.class.getSimpleName(), "时移弹出框关闭");

        // Recording and reporting happen only when neither com.ab.f.x.b check on the local channel
        // id and its channel name passes.
        if (!com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid())
                && !com.ab.f.x.b(ChannelConfig.findChannelById(
                        ChannelConfig.currentProgram.getLocalCid())
                        .getChannelName())) {
            UserActionManager.recordPlayback("7", "",
                    ChannelConfig.currentProgram);
            PlayLogReporter.reportTimeShift(ChannelConfig.currentProgram
                    .getLocalCid(), ChannelConfig.currentProgram
                    .getChannelName(), direction, "",
                    seekTimeText + ":00", "0", "", "");
        }
        return true;
    }

    private String formatTime(int turn, long nowMillis) {
        // turn * 1000 is int arithmetic, so it wraps for turn above 2,147,483 seconds before being
        // subtracted from the long.
        return com.ab.f.j.a(nowMillis - turn * 1000, "HH:mm");
    }

    final int getTimeShiftLength() {
        int gap = 0;
        if (timeShift == null) {
            gap = ZERO;
        } else {
            // 当前的时移进度为，是以seekBar的位置得到的。
            gap = ((100 - seekBar.getProgress()) * timeShift.getMax()) / 100;
            System.out.println("#####当前时移的长度是#####  " + gap + "秒");
        }
        return gap;
    }

    protected void updateSeekTime() {
        seekTimeText = formatTime(getTimeShiftLength(), nowMillis);

        currentTimeView.setText(seekTimeText);

        updateLabelPosition(((double) seekBar.getProgress()
                * context.getResources().getDimensionPixelSize(
                        Resources2.StringIds.aK)) / (double) seekBar.getMax());
    }

    /**
     * 拖动滚动条进行时移
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new TimeShiftSeekListener(this);

    Handler handler = new PlaybackProgressHandler(this);

    public void updateLabelPosition(double offsetInPixels) {
        // Example: two calls with 10.6 px give 10 then 11 px, as the 0.6 remainders add up to 1.2
        // on the second call.
        fractionalOffset += offsetInPixels - (int) offsetInPixels;
        int offsetRound = ((int) offsetInPixels) + ((int) fractionalOffset);
        fractionalOffset -= (int) fractionalOffset;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin adds a fixed dimension and (max - progress) * pixelsPerUnit to the
        // rounded offset; the top margin is fixed at 40.
        lp.setMargins(
                (int) (offsetRound
                        + context.getResources().getDimensionPixelSize(
                                Resources2.StringIds.ae) + (seekBar.getMax() - seekBar
                        .getProgress()) * pixelsPerUnit), 40, 0, 0);

        this.currentTimeView.setLayoutParams(lp);
    }

    private Runnable timeUpdateTask = new ProgressTicker(this);

    /**
     * 更新时移窗当前时间下的节目单信息
     */
    final void updateProgramTitle() {
        long curMilis = 0;
        // At -1 the current clock is used and the shift is reported with direction 0.
        if (ChannelConfig.currentChannelIndex == -1) {
            curMilis = Calendar.getInstance(Locale.CHINA).getTimeInMillis();

            if (!com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid())
                    && !com.ab.f.x.b(ChannelConfig.findChannelById(
                            ChannelConfig.currentProgram.getLocalCid())
                            .getChannelName())) {
                PlayLogReporter.reportTimeShift(ChannelConfig.currentProgram
                        .getLocalCid(), ChannelConfig.currentProgram
                        .getChannelName(), 0, "", com.ab.f.j.b()
                        + ":00", "0", "", "");
            }

        } else {
            // Otherwise the time comes from today's date joined with the time-label text and
            // ":00", so it depends on updateSeekTime having set that label.
            curMilis = com.ab.f.j.a(com.ab.f.j.a(Calendar
                    .getInstance(Locale.CHINA))
                    + " "
                    + currentTimeView.getText().toString() + ":00");
        }
        TvProgramJson json = PlayDataStore.getInstance().getTodayProgramJson(
                ChannelConfig.currentProgram.getLocalCid());
        if (json != null) {
            List<TvProgram> ps = ChannelParser.parsePrograms(json);
            String timeStr = null;
            long progTime = 0;

            // Every program is scanned and each one starting at or before curMilis overwrites the
            // title, so in a start-ordered list the last match wins; if none matches, title and
            // currentProgram stay unchanged.
            for (int i = 0; i < ps.size(); i++) {
                timeStr = ps.get(i).getPlayDtime();
                progTime = com.ab.f.j.a(timeStr + ":00");
                if (curMilis >= progTime) {
                    programTitleView.setText("时移："
                            + com.ab.f.x.c(
                                    ps.get(i).getProgramName(), 18));
                    ChannelConfig.currentProgram = ps.get(i);
                }
            }
        } else {
            programTitleView.setText("暂未获取到节目名称");
        }
    }
}
