/*
 * Bottom reminder bar for one TV program, with a title and two buttons whose current labels decide
 * what a click does. show fills the title for MODE_IMMEDIATE or MODE_SCHEDULED, sets the labels
 * and starts a 10-second auto-dismiss that ReserveFocusListener restarts on focus changes. Clicks
 * and the timer all end in dismiss, which discards the window, so the next show inflates a new
 * view. The primary button reserves, cancels a reservation or accepts an immediate reminder,
 * updating PlayDataStore and notifying ReserveListener. The secondary button can start a
 * LookbackProgramApi request, and the a and b overrides handle a program list or a failure.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.x;
import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.api.LookbackProgramApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvLookBackProgramRes;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.lidroid.xutils.http.g;

import java.util.List;

public class ReservePopup implements g  {
    /**
     * IMMEDIATE announces the program as starting now, with OK and cancel buttons; SCHEDULED gives
     * its play time and offers reserve or cancel-reservation plus look back. Other values leave
     * the title untouched and keep the default labels.
     */
    public static final int MODE_IMMEDIATE = 0;
    public static final int MODE_SCHEDULED = 1;

    public static final int HIDE_DELAY_MS = 10000;

    /**
     * Click handling compares button text with these constants, so every label a button shows must
     * come from here.
     */
    private static final String LABEL_OK = "确定";
    private static final String LABEL_CANCEL = "取消";
    private static final String LABEL_RESERVE = "预定节目";
    private static final String LABEL_CANCEL_RESERVE = "取消预定";
    private static final String LABEL_LOOK_BACK = "往期回看";
    private static final String MSG_NO_LOOK_BACK = "暂无该节目的回看";
    private static final String MSG_NETWORK_ERROR = "网络异常";

    private PopupWindow popupWindow = null;
    private View popupView = null;
    private TextView titleText = null;

    /**
     * Package-visible so ReserveButtonClick can compare click ids with them; initView replaces
     * both on each rebuild.
     */
    Button primaryButton = null;
    Button secondaryButton = null;

    private TvProgram program = null;

    private Context context = null;
    private ReserveListener listener = null;
    private Handler handler = new Handler();
    private String source = "";

    private View.OnClickListener clickListener = new ReserveButtonClick(this);
    private View.OnFocusChangeListener focusListener = new ReserveFocusListener(this);
    private Runnable hideTask = new ReserveHideTask(this);

    @SuppressLint("InflateParams")
    public ReservePopup(FragmentActivity context, ReserveListener listener) {
        this.context = context;
        this.listener = listener;

        initView();
    }

    /**
     * show runs this again after dismiss has cleared popupWindow, and the same listener objects
     * are attached to the new buttons. The window height is a fixed 164 pixels.
     */
    private void initView() {
        popupView = LayoutInflater.from(context).inflate(Resources2.MenuIds.popup_reserve, null);
        titleText = (TextView) popupView.findViewById(Resources2.ViewIds.tv_reserve_title);
        primaryButton = (Button) popupView.findViewById(Resources2.ViewIds.btn_reserve_primary);
        secondaryButton = (Button) popupView.findViewById(Resources2.ViewIds.btn_reserve_secondary);

        primaryButton.setOnFocusChangeListener(focusListener);
        secondaryButton.setOnFocusChangeListener(focusListener);
        primaryButton.setOnClickListener(clickListener);
        secondaryButton.setOnClickListener(clickListener);

        popupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(context), 164);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(Resources2.ColorIds.reserve_background));
    }

    // 回看按钮点击事件
    protected void onLookBackClick() {
        dismiss();

        // In immediate mode the secondary button reads LABEL_CANCEL, so clicking it only closes
        // the popup; without a program no request starts.
        if (program != null && secondaryButton.getText().equals(LABEL_LOOK_BACK))
            requestLookBack(program.getChannelId(), program.getProgramName());
    }

    // 预定按钮点击事件
    protected void onReserveClick() {
        dismiss();

        if (program == null)
            return;

        // The primary label picks the branch: LABEL_CANCEL_RESERVE removes the reservation,
        // LABEL_RESERVE stores it, and any other text, which show sets to LABEL_OK in immediate
        // mode, starts playback of the reminded program.
        if (primaryButton.getText().equals(LABEL_CANCEL_RESERVE)) {
            PlayDataStore.getInstance().deleteReservedProgram(program);
            listener.onReserveChanged(program, false);

            // Reports are sent only when x.b returns false for both the local cid and the channel
            // name; the same gate guards the other two branches.
            if (x.b(program.getLocalCid()) == false
                    && x.b(program.getChannelName()) == false) {
                UserActionManager.reportSequenceAction("4", false, program, source);

                PlayLogReporter.reportReserve(
                        program, "1", "0", "", "");

            }
        } else if (primaryButton.getText().equals(LABEL_RESERVE)) {
            listener.onReserveChanged(program, true);
            PlayDataStore.getInstance().insertReservedProgram(program);
            if (x.b(program.getLocalCid()) == false
                    && x.b(program.getChannelName()) == false) {
                UserActionManager.reportSequenceAction("4", true, program, source);

                PlayLogReporter.reportReserve(
                        program, "0", "0", "", "");
            }
        }
        //点击立即回看按钮
        else {
            if (x.b(program.getLocalCid()) == false
                    && x.b(program.getChannelName()) == false) {
                PlayLogReporter.reportLive(program.getLocalCid(), program.getChannelName(),
                        "8", "", "0", "", "");
            }
            // Playback is requested with true, and then the program's reservation is deleted, so
            // an acted-on reminder is no longer stored.
            listener.onLookBackChanged(program, true);
            PlayDataStore.getInstance().deleteReservedProgram(program);
        }
    }

    // 更新隐藏界面的计时
    protected void resetHideTimer() {
        // Removing first keeps at most one pending hide, so the popup closes HIDE_DELAY_MS after
        // the latest show or focus change.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY_MS);
    }

    public void show(View anchorView, TvProgram program, int mode, String source) {
        if (popupWindow == null) {
            initView();
        }
        this.source = source;
        resetHideTimer();

        this.program = program;


        // These defaults are set before the mode is checked; the mode-specific labels replace them
        // after the window is shown.
        primaryButton.setText(LABEL_RESERVE);
        secondaryButton.setText(LABEL_LOOK_BACK);

        String timeLabel = ChannelDataManager.getInstance().getTodayOrTomorrowLabel(program.getPlayDtime());
        System.out.println("!!! " + mode);
        // 立即提醒
        if (mode == MODE_IMMEDIATE) {
            String readyPlayTip = "您预定的节目  " + program.getChannelName() + "<font color='#87da00'>" + "《" + program.getProgramName() + "》" + "</font>" + "马上播出！";
            titleText.setText(Html.fromHtml(readyPlayTip));
        }
        // 定时提醒
        else if (mode == MODE_SCHEDULED) {
            // The time part is the play time from index 10 on, trimmed and placed after the
            // today-or-tomorrow label; a play time shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            titleText.setText(Html.fromHtml(program.getChannelName()
                    + "<font color='#87da00'>" + "《" + program.getProgramName()
                    + "》" + "</font>" + "将于" + "<font color='#87da00'>"
                    + timeLabel
                    + program.getPlayDtime().substring(10).trim() + "</font>"
                    + "播出"));
        }

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Focus is set after showAtLocation, so update() is what applies it to the open window.
        popupWindow.setFocusable(true);
        popupWindow.update();
        // 是预定提醒
        if (mode == MODE_SCHEDULED) {
            // The primary label reflects whether PlayDataStore already holds this program, and so
            // decides whether the next click reserves or cancels.
            if (!PlayDataStore.getInstance().isReservedProgram(program))
                primaryButton.setText(LABEL_RESERVE);
            else
                primaryButton.setText(LABEL_CANCEL_RESERVE);
            // 是立即播放提醒
        } else if (mode == MODE_IMMEDIATE) {
            primaryButton.setText(LABEL_OK);
            secondaryButton.setText(LABEL_CANCEL);
        }
    }

    public void requestLookBack(String channelId, String programNameOrPlayId) {
        LookbackProgramApi api = new LookbackProgramApi(context, this);
        api.requestLookbackPrograms(channelId, programNameOrPlayId);
    }

    // 销毁预定窗体
    public void dismiss() {
        // A dismiss while the window is not showing leaves any pending hide posted and keeps the
        // window. Clearing popupWindow forces the next show to build a new view.
        if (popupWindow != null && popupWindow.isShowing() && this.context != null) {
            handler.removeCallbacks(hideTask);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The boolean means different things in each method: for onReserveChanged, true is reserve and
     * false is cancel; onLookBackChanged gets true from an accepted immediate reminder and false
     * with a program from look-back results.
     */
    public interface ReserveListener {
        void onReserveChanged(TvProgram program, boolean toReserve);

        void onLookBackChanged(TvProgram program, boolean toReserve);
    }

    @Override
    public void a(String API, String tag, Object data) {
        // Only the last program in the list is used: size holds its index, so three results give
        // index 2, and an empty list gives -1 and MSG_NO_LOOK_BACK.
        TvLookBackProgramRes looks = (TvLookBackProgramRes) data;
        List<TvProgram> programs = looks.getPrograms();

        int size = programs.size() - 1;

        if (size < 0) {
            y.a(context, MSG_NO_LOOK_BACK);
        } else {
            if (listener != null) {
                // The listener is told to play programs.get(size) only when x.b returns false for
                // its playId; otherwise, or when there is no listener, MSG_NO_LOOK_BACK goes to
                // y.a.
                if (x.b(programs.get(size).getPlayId()) == false) {
                    listener.onLookBackChanged(programs.get(size), false);

                    TvProgram program = new TvProgram();
                    program.setChannelId(programs.get(size).getChannelId());
                    program.setChannelName(programs.get(size).getChannelName());
                    program.setLocalCid(programs.get(size).getLocalCid());
                    program.setProgramName(programs.get(size).getProgramName());
                    program.setTimeOut(programs.get(size).getTimeOut());
                    program.setPlayDtime(programs.get(size).getPlayDtime());
                    program.setId(programs.get(size).getId());

                    TvChannel channel = ChannelConfig.findChannelById(programs.get(size).getLocalCid());
                    if (channel != null) {
                        program.setTrackerServer(channel.getTrackerServer());
                    }

                    if (x.b(programs.get(size).getLocalCid()) == false
                            && x.b(programs.get(size).getChannelName()) == false) {
                        // 设置默认的节目单类型
                        ChannelConfig.defaultGuideType = "1";

                        PlayLogReporter.reportProgramPlay(
                                programs.get(size), "", "",
                                source, "", "0", "", "", 1);

                        // 记录点击
                        UserActionManager
                                .reportClick(
                                        "4",
                                        programs.get(size)
                                                .getProgramName(),
                                        programs.get(size)
                                                .getChannelId(), source);

                        UserActionManager.recordPlayback("4",
                                "3", programs.get(size));
                    }
                } else {
                    y.a(context, MSG_NO_LOOK_BACK);

                }
            } else {
                y.a(context, MSG_NO_LOOK_BACK);
            }
        }
    }

    @Override
    public void a(String API, String tag) {
        y.a(context, MSG_NETWORK_ERROR);

    }

    @Override
    public void b(String API, String tag) {
        y.a(context, MSG_NO_LOOK_BACK);
    }
}
