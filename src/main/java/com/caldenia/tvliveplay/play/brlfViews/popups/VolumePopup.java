/*
 * Bottom volume bar whose icon, seek bar and number mirror VolumeController's level. The
 * constructor sets the seek bar range, reads the current volume and seeds
 * ChannelConfig.volumeBeforeMute. show opens the window without focus and schedules a 1.5-second
 * hide that each key-down restarts. onKeyEvent applies volume keys on key-down, toggles mute on
 * mute-key key-up with volumeBeforeMute as the level to restore, and refreshes the display after
 * every event. A null context makes the constructor return with every view left null.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.content.Context;
import android.os.Handler;
import android.os.SystemProperties;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.velraNix.log.VolumeController;

public class VolumePopup extends PopupBase
{
    private ImageView volumeIcon = null;
    private SeekBar volumeSeekBar = null;
    private TextView volumeText = null;
    private int currentVolume = 0;

    private Handler handler = new Handler();
    private Context context = null;
    private PopupWindow popupWindow = null;
    private View volumeView = null;

    private Runnable hideTask = new VolumeHideTask(this);

    /**
     * When set, hide still cancels the pending task but leaves the window open; nothing in this
     * class clears it.
     */
    private boolean hideLocked = false;

    public VolumePopup(Context context)
    {
        if (context == null)
            return;

        this.context = context;

        // 加载局部布局
        volumeView = LayoutInflater.from(this.context).inflate(
                Resources2.MenuIds.popup_volume, null);
        volumeIcon = (ImageView) volumeView.findViewById(Resources2.ViewIds.iv_volume);

        volumeSeekBar = (SeekBar) volumeView.findViewById(Resources2.ViewIds.sb_volume);
        volumeText = (TextView) volumeView.findViewById(Resources2.ViewIds.tv_volume);

        // The range is set before refreshVolume so that setProgress is not clamped to the SeekBar
        // default maximum of 100.
        volumeSeekBar.setMax(VolumeController.getInstance().getMaxVolume(context));
        refreshVolume();

        currentVolume = VolumeController.getInstance().getVolume(
                this.context);

        // -1 means no level is stored yet. The current volume seeds volumeBeforeMute so that unmute
        // has a level to restore.
        if (ChannelConfig.volumeBeforeMute == -1)
            ChannelConfig.volumeBeforeMute = currentVolume;

        popupWindow = new PopupWindow(
                volumeView,
                ScreenUtils.getScreenWidth(this.context),
                (int) this.context.getResources().getDimension(Resources2.StringIds.popup_height)
        );
        popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(Resources2.DrawableIds.popup_background));
    }

    @Override
    public void show(Object anchorView)
    {
        // anchorView must be a View. The window is non-focusable, and setFocusable on an open
        // window takes effect only through the following update().
        popupWindow.showAtLocation(
                (View) anchorView,
                Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(false);
        popupWindow.update();
        scheduleHide();
    }

    public boolean hide()
    {
        handler.removeCallbacks(hideTask);
        if (popupWindow != null && popupWindow.isShowing() && hideLocked == false)
            popupWindow.dismiss();

        // Always true, so PopupManager drops this popup as current even when hideLocked kept the
        // window open.
        return true;
    }

    // 刷新音量显示
    public void refreshVolume()
    {
        currentVolume = VolumeController.getInstance().getVolume(context);

        volumeText.setText(String.valueOf(currentVolume));
        volumeSeekBar.setProgress(currentVolume);
        updateIcon(currentVolume);
    }

    private void updateIcon(int volume)
    {
        // Any positive level shows the on icon; 0 or below shows the mute icon.
        if (volume > 0)
            volumeIcon.setImageDrawable(context.getResources().getDrawable(Resources2.DrawableIds.ic_volume_on));

        else
            volumeIcon.setImageDrawable(context.getResources().getDrawable(Resources2.DrawableIds.ic_volume_mute));
    }

    private void scheduleHide()
    {
        // Removing first leaves one pending hide, so the bar closes 1500 ms after the last show or
        // key-down.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 1500);
    }

    // 锁定音量条显示时间
    public void lockHide()
    {
        hideLocked = true;
    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        System.out.println("@@@:" + keyCode + " ###: " + event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key-down, not just a volume key, postpones the hide.
            this.scheduleHide();

            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                VolumeController.getInstance().volumeUp(context);

            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                VolumeController.getInstance().volumeDown(context);

            }

            currentVolume = VolumeController.getInstance().getVolume(
                    context);
            System.out.println("@@@:curVol:  " + currentVolume);

            // Every key-down except the mute keys records the new level as the restore point; for
            // example, volume up from 5 to 6 stores 6.
            if (keyCode != KeyEvent.KEYCODE_MUTE
                    && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE)
                ChannelConfig.volumeBeforeMute = currentVolume;

        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Mute toggles on key-up. At 0 or below the stored level is restored; otherwise the
            // level read on key-down is saved and the volume is set to 0. For example, at 8 one
            // press saves 8 and mutes, and the next press restores 8.
            if (keyCode == KeyEvent.KEYCODE_MUTE
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                // 判断某些设备不处理
                if (isSpecialDevice() == false) {
                    if (VolumeController.getInstance().getVolume(
                            context) <= 0) {
                        VolumeController.getInstance().setVolume(
                                ChannelConfig.volumeBeforeMute,
                                context);

                    } else {
                        ChannelConfig.volumeBeforeMute = currentVolume;

                        VolumeController.getInstance().setVolume(
                                0, context);
                    }

                    currentVolume = VolumeController
                            .getInstance().getVolume(context);
                    System.out.println("@@@按了静音键:curVol:  " + currentVolume);
                }

            }

        }

        // Refreshing after every event, including ACTION_UP of non-mute keys, keeps the number,
        // bar and icon in step with VolumeController.
        refreshVolume();
        popupWindow.update();
    }

    /**
     * 判断是否是某些运营商设备
     */
    private boolean isSpecialDevice() {
        // Returns true, which skips mute toggling, only when ro.build.operator isn't "2" and
        // ro.build.equipment is empty or contains one of three listed model strings; each match
        // also re-reads currentVolume.
        if ("2"
                .equals(SystemProperties.get("ro.build.operator")) == false) {
            String equipment = SystemProperties
                    .get("ro.build.equipment");

            if (equipment.contains("IPBS7200") || equipment.equals("")) {
                currentVolume = VolumeController.getInstance()
                        .getVolume(context);
                System.out.println("#####:移动浪潮双核");
                return true;

            } else if (equipment.contains("ZXV10")) {
                currentVolume = VolumeController.getInstance()
                        .getVolume(context);
                System.out.println("#####:移动中兴");
                return true;

            } else if (equipment.contains("IPBS8400")) {
                currentVolume = VolumeController.getInstance()
                        .getVolume(context);
                System.out.println("#####:移动浪潮4核");
                return true;
            }

        }

        return false;
    }
}
